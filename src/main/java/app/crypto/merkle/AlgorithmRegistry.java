/*
 * Builds, when the class loads, a fixed read-only table of twelve hash-tree parameter sets: four
 * digests, each at heights 10, 16 and 20, numbered 1 to 12 in that order. Each key is the string
 * made by create, so a lookup must build its key the same way.
 */
package app.crypto.merkle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The registered hash-tree parameter sets (the XMSS sets of RFC 8391), by their key. */
public final class AlgorithmRegistry {
    public static final Map<String, AlgorithmRegistry> algorithms;

    public final int oid;
    public final String name;

    private AlgorithmRegistry(int oid, String name) {
        this.oid = oid;
        this.name = name;
    }

    static {
        Map<String, AlgorithmRegistry> map = new HashMap<>();
        String[][] sets = {{"SHA-256", "32", "SHA2_%d_256"}, {"SHA-512", "64", "SHA2_%d_512"},
            {"SHAKE128", "32", "SHAKE_%d_256"}, {"SHAKE256", "64", "SHAKE_%d_512"}};
        int oid = 1;
        for (String[] set : sets) {
            int n = Integer.parseInt(set[1]);
            // len is 67 for 32-byte digests and 131 for 64-byte ones, the same values
            // WotsParameters derives with w = 16.
            int len = n == 32 ? 67 : 131;
            for (int height : new int[]{10, 16, 20}) {
                // For example, SHA-256 at height 10 gets key "SHA-256-32-16-67-10", oid 1 and name
                // XMSS_SHA2_10_256; SHAKE256 at height 20 gets oid 12.
                map.put(create(set[0], n, 16, len, height), new AlgorithmRegistry(oid++, "XMSS_" + String.format(set[2], height)));
            }
        }
        // Wrapped as unmodifiable, so the table cannot change after loading.
        algorithms = Collections.unmodifiableMap(map);
    }

    /** The key of a parameter set. */
    public static String create(String algorithmName, int digestSize, int winternitzParameter, int len, int height) {
        return algorithmName + "-" + digestSize + "-" + winternitzParameter + "-" + len + "-" + height;
    }
}
