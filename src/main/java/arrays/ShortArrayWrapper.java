package arrays;

import base.WrapperBase;

import util.ArrayCopier;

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
        this.shorts = ArrayCopier.copyShorts(values);
    }

    public final short[] getShorts() {
        return ArrayCopier.copyShorts(this.shorts);
    }
}
