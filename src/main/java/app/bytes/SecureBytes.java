package app.bytes;

import binary.BinaryObject;

import org.bouncycastle.util.Arrays;

public final class SecureBytes extends BinaryObject {
    public final byte[] data;
    public SecureBytes(byte[] b) {
        // Stores a copy made by Arrays.clone rather than the caller's array.
        this.data = Arrays.clone(b);
    }
    public final byte[] copyBytes() {
        // Returns a copy made by Arrays.clone, not the field itself.
        return Arrays.clone(this.data);
    }
}
