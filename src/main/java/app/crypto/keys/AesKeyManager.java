/*
 * Creates symmetric keys for the key-manager base: format bytes are parsed into a format, format
 * validation is empty, and each created key holds 32 fresh random bytes with its version reset.
 */
package app.crypto.keys;

public final class AesKeyManager extends KeyManagerBase<SymmetricKey, SymmetricKeyFormat> {
    public AesKeyManager(KeyTypeManager keyFactory, Class<SymmetricKey> keyClass) {
        super(keyClass);
    }

    @Override
    public final void validateKeyFormat(SymmetricKeyFormat format) {
        // the format carries no parameters to check
    }

    @Override
    public final SymmetricKeyFormat parseKeyFormat(ByteSequence formatBytes) {
        return SymmetricKeyFormat.parseFrom(formatBytes, ParseRegistry.empty());
    }

    @Override
    public final SymmetricKey createKey(SymmetricKeyFormat format) {
        SymmetricKeyBuilder keyBuilder = SymmetricKey.newBuilder();
        // When the builder is already built, copyOnWrite runs and isBuilt is cleared before
        // instance is changed; the same check repeats before every mutation.
        if (keyBuilder.isBuilt) {
            keyBuilder.copyOnWrite();
            keyBuilder.isBuilt = false;
        }
        SymmetricKey.resetVersion(keyBuilder.instance);
        // 32 bytes is a 256-bit key, and the format is never read, so every key has this length.
        byte[] keyBytes = RandomBytes.generate(32);
        ByteSequence keyValue = ByteSequence.copyFrom(keyBytes, 0, keyBytes.length);
        if (keyBuilder.isBuilt) {
            keyBuilder.copyOnWrite();
            keyBuilder.isBuilt = false;
        }
        SymmetricKey.setKeyValue(keyBuilder.instance, keyValue);
        return keyBuilder.build();
    }
}
