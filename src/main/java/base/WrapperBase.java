package base;

/** Base of the key-parameter wrappers in arrays: a holder of key material. */
public abstract class WrapperBase {
}
