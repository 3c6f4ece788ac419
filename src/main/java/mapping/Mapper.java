package mapping;

/** Mapping of one value to another. */
public final class Mapper {
    private Mapper() {
    }

    /** A mapping function. */
    public interface Function {
        Object apply(Object input);
    }
}
