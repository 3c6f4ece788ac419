package arrays;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

/**
 * A wrapper for byte arrays.
 */
public final class ByteArrayWrapper extends AsymmetricKeyParameter {
    /**
     * The byte array.
     */
    public  final byte[] bytes;

    public ByteArrayWrapper(byte[] values) {
        super(false);
        this.bytes = Arrays.clone(values);
    }

    /**
     * Hands back a copy made by Arrays.clone, while the public bytes field gives direct
     * access.
     */
    public final byte[] getBytes() {
        return Arrays.clone(this.bytes);
    }
}
