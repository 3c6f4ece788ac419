package providers;

/** Gives a value when asked. */
public interface ValueProvider {
    Object get();
}
