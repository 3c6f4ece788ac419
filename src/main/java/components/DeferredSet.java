package components;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of values that are provided later: until the set is built the providers are kept, and
 * after that each new provider's value goes straight into the set.
 */
public final class DeferredSet {
    public volatile Set<Object> actualSet;
    public final Set<Object> providers = new HashSet<>();
}
