// Replacement for the Fast MD5 library's MD5 class (twmacinta.util.MD5, not served by any registry
// here), with the members the app calls: f feeds a text, k gives the digest as hex, c as bytes.
// The digest is Java's own MD5.
package twmacinta.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private final MessageDigest digest;
    private byte[] result;

    public MD5() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the text in the given charset (UTF-8 when null). */
    public void f(String text, String charsetName) throws UnsupportedEncodingException {
        digest.update(text.getBytes(charsetName == null ? "UTF-8" : charsetName));
    }

    /** The digest of everything added so far. */
    public byte[] c() {
        if (result == null) {
            result = digest.digest();
        }
        return result.clone();
    }

    /** The digest as 32 lower-case hex digits. */
    public String k() {
        StringBuilder hex = new StringBuilder();
        for (byte b : c()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
