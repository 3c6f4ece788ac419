package arrays;

import base.WrapperBase;

import util.ArrayCopier;

/**
 * A wrapper for byte arrays.
 */
public final class ByteArrayWrapper extends WrapperBase {
    /**
     * The byte array.
     */
    public  final byte[] bytes;

    public ByteArrayWrapper(byte[] values) {
        this.bytes = ArrayCopier.copyBytes(values);
    }

    /**
     * Hands back the result of ArrayCopier.copyBytes, while the public bytes field gives direct
     * access.
     */
    public final byte[] getBytes() {
        return ArrayCopier.copyBytes(this.bytes);
    }
}
