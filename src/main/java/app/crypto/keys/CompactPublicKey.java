package app.crypto.keys;

import aa.f_2;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import sa.e_2;

public final class CompactPublicKey
    implements Key, PublicKey
{
    public final ua.b_2 params;

    public CompactPublicKey(
        f_2    info)
    {
        this.params = new ua.b_2(info.v.t());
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
        // Uses the same algorithm identifier, e_2.e, as the private key. Returns null on
        // IOException.
        try
        {
            f_2 info = new f_2(new aa.a_2(e_2.e), params.l());

            return info.i();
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

        // Equality and hashCode both depend only on params.l().
        return fb.a_2.a(this.params.l(), other.params.l());
    }

    public int hashCode()
    {
        return fb.a_2.e(params.l());
    }
}
