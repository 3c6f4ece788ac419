package arrays;

import base.WrapperBase;

import org.bouncycastle.util.Arrays;

/**
 * A wrapper for byte arrays.
 */
public final class ByteArrayWrapper extends WrapperBase {
    /**
     * The byte array.
     */
    public  final byte[] bytes;

    public ByteArrayWrapper(byte[] values) {
        this.bytes = Arrays.clone(values);
    }

    /**
     * Hands back the result of ArrayCopier.copyBytes, while the public bytes field gives direct
     * access.
     */
    public final byte[] getBytes() {
        return Arrays.clone(this.bytes);
    }
}
