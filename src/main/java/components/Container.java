package components;

/** The components a factory can take its dependencies from. */
public interface Container {
    Object get(Class<?> type);
}
