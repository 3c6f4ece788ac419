package binary;

/** Base of the byte key-parameter holders in app.bytes. */
public abstract class BinaryObject {
}
