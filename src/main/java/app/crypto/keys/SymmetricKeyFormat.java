/*
 * Checks that bytes are well-formed protobuf wire data and yields an empty format, because no
 * field is kept.
 */
package app.crypto.keys;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * The format a symmetric key is made from. It carries no parameters: parsing reads the protobuf wire
 * format and skips every field.
 */
public final class SymmetricKeyFormat {
    /** @throws IllegalArgumentException when the bytes are not a well-formed message */
    public static SymmetricKeyFormat parseFrom(ByteSequence bytes, ParseRegistry registry) {
        CodedInputStream input = CodedInputStream.newInstance(bytes.toByteArray());
        try {
            // readTag returns 0 at the end of input, which ends the loop, so empty bytes parse to
            // a format; skipField throws an IOException on truncated data or an unknown wire type,
            // and every such failure surfaces as IllegalArgumentException.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // skipField is false only at an end-group tag, which no group opened.
                if (!input.skipField(tag)) {
                    throw new IOException("end-group tag outside a group");
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("malformed key format", e);
        }
        return new SymmetricKeyFormat();
    }
}
