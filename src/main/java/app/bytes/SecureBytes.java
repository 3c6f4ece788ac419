package app.bytes;

import binary.BinaryObject;

import util.ByteArrays;

public final class SecureBytes extends BinaryObject {
    public final byte[] data;
    public SecureBytes(byte[] b) {
        // Stores the result of cloneArray rather than the caller's array.
        this.data = ByteArrays.cloneArray(b);
    }
    public final byte[] copyBytes() {
        // Returns what cloneArray gives back, not the field itself.
        return ByteArrays.cloneArray(this.data);
    }
}
