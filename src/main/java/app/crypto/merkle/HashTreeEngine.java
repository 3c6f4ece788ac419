package app.crypto.merkle;

/** The hashing engine of a tree: the one-time signature scheme with its parameters. */
public final class HashTreeEngine {
    public final WotsParameters parameters;

    public HashTreeEngine(WotsParameters parameters) {
        this.parameters = parameters;
    }
}
