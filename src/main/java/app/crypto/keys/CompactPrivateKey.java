/*
 * Holds a private key as an array of 16-bit values that is read from a PKCS#8 PrivateKeyInfo and
 * written back in the same form. The constructor unpacks the key's octet string two bytes at a
 * time into shorts kept in a ShortArrayWrapper. getEncoded reverses that packing under the
 * PQCObjectIdentifiers.newHope algorithm identifier. equals and hashCode both work on the unpacked
 * shorts, so two keys built from the same octets are equal.
 */
package app.crypto.keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import arrays.ShortArrayWrapper;

import crypto.asn1.PrivateKeyInfo;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.util.Arrays;

public final class CompactPrivateKey
    implements Key, PrivateKey
{
    public final ShortArrayWrapper params;

    public CompactPrivateKey(
        PrivateKeyInfo    info)
        throws IOException
    {
        // The private key field must hold a DER octet string, and its raw content octets are taken
        // as the packed key.
        byte[] keyEnc = ASN1OctetString.getInstance(info.parsePrivateKey()).getOctets();

        // key bytes are stored as little-endian 16-bit values
        short[] shorts = new short[keyEnc.length / 2];
        // Integer division drops a trailing odd byte, so a 5-byte key yields two shorts.
        for (int i = 0; i != shorts.length; i++)
        {
            // Example: bytes 0x34, 0x12 give 0x1234, and masking with 0xff stops sign extension
            // from filling the high bits.
            shorts[i] = (short)(((keyEnc[i * 2 + 1] & 0xff) << 8) | (keyEnc[i * 2] & 0xff));
        }

        this.params = new ShortArrayWrapper(shorts);
    }

    public String getAlgorithm()
    {
        return "NH";
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public byte[] getEncoded()
    {
        try
        {
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PQCObjectIdentifiers.newHope);

            short[] shorts = params.getShorts();
            byte[] encoded = new byte[shorts.length * 2];
            for (int i = 0; i != shorts.length; i++)
            {
                // The (byte) cast keeps the low eight bits first and the unsigned shift brings the
                // high eight down, so 0x1234 is written as 0x34, 0x12, matching the constructor.
                encoded[i * 2] = (byte)shorts[i];
                encoded[i * 2 + 1] = (byte)(shorts[i] >>> 8);
            }

            PrivateKeyInfo info = new PrivateKeyInfo(algorithm, new DEROctetString(encoded));

            return info.getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure is reported to the caller as null rather than thrown.
            return null;
        }
    }

    public boolean equals(
        Object o)
    {
        if (o == null || !(o instanceof CompactPrivateKey))
        {
            return false;
        }

        CompactPrivateKey other = (CompactPrivateKey)o;

        short[] a = params.getShorts();
        short[] b = other.params.getShorts();

        // The same array, or both null, counts as equal before any length or element check.
        if (a == b)
        {
            return true;
        }

        if (a == null || b == null)
        {
            return false;
        }

        if (a.length != b.length)
        {
            return false;
        }

        for (int i = 0; i != a.length; i++)
        {
            if (a[i] != b[i])
            {
                return false;
            }
        }

        return true;
    }

    public int hashCode()
    {
        return Arrays.hashCode(params.getShorts());
    }
}
