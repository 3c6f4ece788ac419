package app.bytes;

import binary.BinaryObject;

import org.bouncycastle.util.Arrays;

public final class SecureBytesCopy extends BinaryObject {
    public final byte[] data;
    public SecureBytesCopy(byte[] b) {
        // Stores the result of cloneArray rather than the caller's array.
        this.data = Arrays.clone(b);
    }
    public final byte[] copyBytes() {
        // Returns what cloneArray gives back, not the field itself.
        return Arrays.clone(this.data);
    }
}
