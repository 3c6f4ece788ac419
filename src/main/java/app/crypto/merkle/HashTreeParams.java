/*
 * Derives hash tree parameters from a height and a digest. The digest is wrapped in WotsParameters
 * and a HashTreeEngine, a layer count is chosen from the height, and an AlgorithmRegistry entry is
 * looked up by algorithm name, signature length, Winternitz parameter, len and height.
 */
package app.crypto.merkle;

import org.bouncycastle.crypto.Digest;

import java.util.Map;
import java.util.Objects;

/**
 * Parameters of a hash tree: its hashing engine, its height and its number of layers.
 */
public final class HashTreeParams
{
    public final HashTreeEngine engine;
    public final int height;
    public final int layers;

    public HashTreeParams(int height, Digest digest)
    {
        if(height < 2)
        {
            throw new IllegalArgumentException("height must be >= 2");
        }
        WotsParameters wotsParameters = new WotsParameters(digest);
        engine = new HashTreeEngine(wotsParameters);
        this.height = height;
        // Smallest layer count from 2 up that leaves an even difference to the height.
        int found = -1;
        // Example: height 5 tries i=2 (difference 3, odd), then i=3 (difference 2), so layers is
        // 3. Height 4 stops at i=2. Any height of 2 or more finds a value, so the -1 case is
        // unreachable.
        for(int i = 2; i <= height; i++)
        {
            if((height - i) % 2 == 0)
            {
                found = i;
                break;
            }
        }
        if(found == -1)
        {
            throw new IllegalStateException("should never happen...");
        }
        layers = found;
        String algo = engine.parameters.digest.getAlgorithmName();
        int sigLen = getSignatureLength();
        WotsParameters parameters = engine.parameters;
        int winternitzParameter = parameters.winternitzParameter;
        int len = parameters.len;
        final Map<String, AlgorithmRegistry> algorithms = AlgorithmRegistry.algorithms;
        Objects.requireNonNull(algo, "algorithmName == null");
        AlgorithmRegistry algorithm = algorithms.get(AlgorithmRegistry.create(algo, sigLen, winternitzParameter, len, height));
    }

    public final int getSignatureLength()
    {
        // The signature length is the digest size held in the engine's parameters.
        return engine.parameters.digestSize;
    }
}
