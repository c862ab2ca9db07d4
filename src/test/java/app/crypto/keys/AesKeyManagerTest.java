/*
 * Tests the AES key manager through its format and key calls, and checks that the builder's
 * copy-on-write rule leaves a built key unchanged.
 */
package app.crypto.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class AesKeyManagerTest {
    private final AesKeyManager manager = new AesKeyManager(null, SymmetricKey.class);

    private static ByteSequence bytes(int... values) {
        // Each int is narrowed to its low 8 bits, so values above 127, such as 0x96, become
        // negative bytes.
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return ByteSequence.copyFrom(data, 0, data.length);
    }

    @Test
    public void createKeyGivesAFreshKeyOfVersionZero() {
        // Empty bytes are a valid format with no fields.
        SymmetricKeyFormat format = manager.parseKeyFormat(bytes());
        SymmetricKey first = manager.createKey(format);
        SymmetricKey second = manager.createKey(format);
        assertEquals(0, first.getVersion());
        assertEquals(32, first.getKeyValue().toByteArray().length);
        // Two keys from one format must differ, which holds unless the random source repeats all
        // 32 bytes.
        assertFalse(Arrays.equals(first.getKeyValue().toByteArray(), second.getKeyValue().toByteArray()));
    }

    @Test
    public void parseKeyFormatSkipsUnknownFieldsAndRefusesMalformedBytes() {
        // A well-formed message whose fields the format ignores must parse and then pass
        // validation.
        manager.validateKeyFormat(manager.parseKeyFormat(bytes(0x08, 0x96, 0x01, 0x12, 0x01, 0x41)));
        // truncated, wire type 7, an end-group tag outside a group
        for (ByteSequence bad : new ByteSequence[] {bytes(0x12, 0x05, 0x41), bytes(0x0f), bytes(0x0c)}) {
            assertThrows(IllegalArgumentException.class, () -> manager.parseKeyFormat(bad));
        }
    }

    @Test
    public void aBuiltKeyStaysAsItIs() {
        SymmetricKeyBuilder builder = SymmetricKey.newBuilder();
        SymmetricKey built = builder.build();
        // Without this copy, setKeyValue would change the message already returned as built,
        // because build hands out the builder's own instance.
        builder.copyOnWrite();
        SymmetricKey.setKeyValue(builder.instance, bytes(1, 2));
        assertArrayEquals(new byte[0], built.getKeyValue().toByteArray());
    }
}
