/*
 * Declares the steps of making a key of one type: a subclass turns bytes into a format, checks
 * that format and creates a key message from it, and keyClass names the message type it makes.
 */
package app.crypto.keys;

/**
 * Makes and reads the key material of one key type: K is the key message, F the format it is made
 * from.
 */
public abstract class KeyManagerBase<K, F> {
    public final Class<K> keyClass;

    protected KeyManagerBase(Class<K> keyClass) {
        this.keyClass = keyClass;
    }

    public abstract void validateKeyFormat(F format);

    public abstract F parseKeyFormat(ByteSequence bytes);

    public abstract K createKey(F format);
}
