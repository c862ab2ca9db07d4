/*
 * Holds a key's version and value, which start at 0 and an empty sequence. The static setters
 * change whatever message they are given, so a built message stays unchanged only when callers
 * copy it first. copy() gives a new message that shares the same immutable value.
 */
package app.crypto.keys;

/**
 * A symmetric key message: its version and its key value. Changed only through a
 * {@link SymmetricKeyBuilder} before it is built.
 */
public final class SymmetricKey {
    private int version;
    private ByteSequence keyValue = ByteSequence.copyFrom(new byte[0], 0, 0);

    public static SymmetricKeyBuilder newBuilder() {
        return new SymmetricKeyBuilder(new SymmetricKey());
    }

    public static void resetVersion(SymmetricKey key) {
        key.version = 0;
    }

    public static void setKeyValue(SymmetricKey key, ByteSequence value) {
        key.keyValue = value;
    }

    public int getVersion() {
        return version;
    }

    public ByteSequence getKeyValue() {
        return keyValue;
    }

    SymmetricKey copy() {
        SymmetricKey copy = new SymmetricKey();
        copy.version = version;
        copy.keyValue = keyValue;
        return copy;
    }
}
