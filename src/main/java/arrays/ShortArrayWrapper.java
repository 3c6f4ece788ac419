package arrays;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

/**
 * A wrapper for short arrays.
 */
public final class ShortArrayWrapper extends AsymmetricKeyParameter {
    /**
     * The short array
     */
    public  final short[] shorts;

    /**
     * Stores a copy made by Arrays.clone; shorts is public and final, but its elements
     * stay writable.
     */
    public ShortArrayWrapper(short[] values) {
        super(true);
        this.shorts = Arrays.clone(values);
    }

    public final short[] getShorts() {
        return Arrays.clone(this.shorts);
    }
}
