/*
 * Holds a public key as the raw bit-string bytes of a SubjectPublicKeyInfo and rebuilds that
 * structure when encoded. equals and hashCode both go through the wrapped bytes, so keys compare
 * by content, not by identity.
 */
package app.crypto.keys;

import arrays.ByteArrayWrapper;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.util.Arrays;

public final class CompactPublicKey
    implements Key, PublicKey
{
    public final ByteArrayWrapper params;

    public CompactPublicKey(
        SubjectPublicKeyInfo    info)
    {
        // Only the bit string's bytes are kept, and the algorithm identifier in info is not
        // stored.
        this.params = new ByteArrayWrapper(info.getPublicKeyData().getBytes());
    }

    @Override
    public String getAlgorithm()
    {
        return "NH";
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public byte[] getEncoded()
    {
        // Uses the same algorithm identifier, PQCObjectIdentifiers.newHope, as the private key. Returns null on
        // IOException.
        try
        {
            SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(new AlgorithmIdentifier(PQCObjectIdentifiers.newHope), params.getBytes());

            return info.getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public boolean equals(
        Object o)
    {
        if (o == null || !(o instanceof CompactPublicKey))
        {
            return false;
        }

        CompactPublicKey other = (CompactPublicKey)o;

        // Arrays.areEqual treats two null arrays as equal and otherwise compares lengths and then
        // each byte.
        return Arrays.areEqual(this.params.getBytes(), other.params.getBytes());
    }

    public int hashCode()
    {
        // Consistent with equals, because equal byte contents always give the same hash.
        return Arrays.hashCode(params.getBytes());
    }
}
