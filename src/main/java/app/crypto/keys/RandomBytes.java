/*
 * Fills a new array of the asked size from one SecureRandom shared by all callers; a size of zero
 * gives an empty array.
 */
package app.crypto.keys;

import java.security.SecureRandom;

/**
 * Random bytes from a secure source.
 */
public final class RandomBytes {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generate(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
