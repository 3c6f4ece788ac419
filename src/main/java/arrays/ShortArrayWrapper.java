package arrays;

import base.WrapperBase;

import org.bouncycastle.util.Arrays;

/**
 * A wrapper for short arrays.
 */
public final class ShortArrayWrapper extends WrapperBase {
    /**
     * The short array
     */
    public  final short[] shorts;

    /**
     * Stores whatever ArrayCopier.copyShorts returns; shorts is public and final, but its elements
     * stay writable.
     */
    public ShortArrayWrapper(short[] values) {
        this.shorts = Arrays.clone(values);
    }

    public final short[] getShorts() {
        return Arrays.clone(this.shorts);
    }
}
