/*
 * Checks that SmileUtils replaces known emoji codes in a string with ImageSpans, leaving the text
 * itself unchanged, and that containsKey accepts only a whole known code.
 */
package com.elvirio.teamgo.utils.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spannable;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmileUtilsTest {

    @Test
    public void emojiCodesBecomeImages() {
        // The string has two known codes and two that have no image; only the known ones get a
        // span.
        String text = "好[:ee_1]a[:ee_125][:ee_126][:ee_0]";
        Spannable smiled = SmileUtils.getSmiledText(RuntimeEnvironment.getApplication(), text);
        // The spans lie over the text without replacing it, so the string reads as before.
        assertEquals(text, smiled.toString());
        ImageSpan[] spans = smiled.getSpans(0, smiled.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        // Offsets: "好" is at 0, "[:ee_1]" covers 1 up to 8 (seven characters), "a" is at 8, and
        // "[:ee_125]" covers 9 up to 18.
        assertEquals(1, smiled.getSpanStart(spans[0]));
        assertEquals(8, smiled.getSpanEnd(spans[0]));
        assertEquals(9, smiled.getSpanStart(spans[1]));
        assertEquals(18, smiled.getSpanEnd(spans[1]));

        // the emoji panels' delete key removes a whole code only when it is one
        assertTrue(SmileUtils.containsKey("[:ee_125]"));
        assertFalse(SmileUtils.containsKey("[:ee_126]"));
        // A known code followed by more text is not a key, so the delete key removes one character
        // there instead of the whole code.
        assertFalse(SmileUtils.containsKey("[:ee_1]a"));
    }
}
