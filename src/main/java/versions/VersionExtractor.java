package versions;

/** Reads a library version from a context object. */
public interface VersionExtractor {
    String extract(Object input);
}
