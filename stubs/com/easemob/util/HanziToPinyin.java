// Stand-in for the EaseMob chat SDK 2.x (com.easemob.util.HanziToPinyin), built on pinyin4j.
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * In this stub each character becomes its own token, whose target is the first reading pinyin4j
 * gives, upper-case and toneless with ü written as v. Any character with no reading keeps itself
 * as its target.
 */
public class HanziToPinyin {

    public static class Token {
        public String source;
        // the upper-case pinyin of a Chinese character, else the character itself
        public String target;

        Token(String source, String target) {
            this.source = source;
            this.target = target;
        }
    }

    private static final HanziToPinyin instance = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    // one token for each character of input
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        for (int i = 0; i < input.length(); i++) {
            String source = input.substring(i, i + 1);
            String[] pinyin;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(input.charAt(i), format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyin = null;
            }
            tokens.add(new Token(source, pinyin != null && pinyin.length > 0 ? pinyin[0] : source));
        }
        return tokens;
    }
}
