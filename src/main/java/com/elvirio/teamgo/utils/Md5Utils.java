package com.elvirio.teamgo.utils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public final class Md5Utils {


    /**
     * md5 digest of a string as lowercase hex
     */
    public static String md5Hex(String data) {

        // DigestUtils.md5(String) hashes the UTF-8 bytes. The 16-byte digest becomes 32 lowercase
        // hex characters.
        return new String(Hex.encodeHex(DigestUtils.md5(data)));
    }

}
