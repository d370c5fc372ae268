/*
 * Wraps a non-null byte array as a DataResource: the size is the array length, recycling does
 * nothing, and get hands back the same array instance.
 */
package app.bytes;

import resource.DataResource;

import java.util.Objects;

public class ByteArrayResource implements DataResource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array fails here with a NullPointerException carrying this message.
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /**
     * Returns {@code byte[].class}.
     */
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {}

    /**
     * Returns {@link #bytes}.
     */
    @Override
    public byte[] get() {
        return bytes;
    }
}
