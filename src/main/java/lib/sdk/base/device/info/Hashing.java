/*
 * Encodes the text as UTF-8 and digests it with MD5 into 16 bytes, each written as two hex digits.
 * Any failure, including a null text, comes out as IllegalStateException.
 */
package lib.sdk.base.device.info;

import java.security.MessageDigest;

/**
 * MD5 of a text as 32 lower-case hex digits.
 */
public class Hashing {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops a negative byte such as -1 from sign-extending, so it
                // prints as ff. The %02x pattern pads small values, so 10 prints as 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
