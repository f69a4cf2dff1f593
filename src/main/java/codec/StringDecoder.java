/*
 * Decodes Base64 text into a UTF-8 string; input that is not valid Base64 makes Base64.decode
 * throw IllegalArgumentException.
 */
package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Remote config values are Base64 of UTF-8 text. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
