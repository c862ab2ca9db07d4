/*
 * Offers a single shared empty registry; the private constructor leaves empty() as the only way to
 * get one.
 */
package app.crypto.keys;

/**
 * The extensions a parser may meet; key formats use none.
 */
public final class ParseRegistry {
    private static final ParseRegistry EMPTY = new ParseRegistry();

    private ParseRegistry() {
    }

    public static ParseRegistry empty() {
        return EMPTY;
    }
}
