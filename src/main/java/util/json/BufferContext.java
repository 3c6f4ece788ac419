/*
 * Holds a Jackson BufferRecycler together with a ValueHolder source and checks the buffers handed
 * back to it; of the release methods, only releaseByteBuffer returns a buffer to the recycler.
 */
package util.json;

import com.fasterxml.jackson.core.util.BufferRecycler;

public final class BufferContext {
    @Deprecated
    public final Object _rawPayload;
    public final BufferRecycler context;
    public byte[] byteBuffer;
    public char[] charBuffer;
    public char[] concatBuffer;
    public char[] nameCharBuffer;
    public final ValueHolder ioContext;
    public final boolean recycleEnabled;

    public BufferContext(BufferRecycler bufferRecycler, ValueHolder ioContext, boolean dir) {
        this.context = bufferRecycler;
        this.ioContext = ioContext;
        // Copies the holder's value at construction, so ioContext must not be null.
        this._rawPayload = ioContext.value;
        this.recycleEnabled = dir;
    }

    /**
     * Throws when the given slot still holds a buffer, meaning an earlier allocation has not been
     * released.
     */
    public final void verifyNoOutstanding(Object o) {
        if (o != null) {
            throw new IllegalStateException("Trying to call same allocXxx() method second time");
        }
    }

    public final void releaseCharBuffer(char[] array, char[] array2) {
        if (array != array2 && array.length < array2.length) {
            throw new IllegalArgumentException("Trying to release buffer smaller than original");
        }
    }

    /**
     * A different array that is shorter than the held byteBuffer is rejected. Otherwise the field
     * is cleared and the array goes back to the recycler's BYTE_BASE64_CODEC_BUFFER slot.
     */
    public final void releaseByteBuffer(byte[] array) {
        if (array != this.byteBuffer && array.length < this.byteBuffer.length) {
            throw new IllegalArgumentException("Trying to release buffer smaller than original");
        }
        this.byteBuffer = null;
        this.context.releaseByteBuffer(BufferRecycler.BYTE_BASE64_CODEC_BUFFER, array);
    }
}
