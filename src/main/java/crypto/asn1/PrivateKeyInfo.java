package crypto.asn1;

import androidx.lifecycle.p_2;

import java.io.IOException;
import java.util.Enumeration;

import algorithm.AlgorithmId;
import encoding.DerOctetString;
import encoding.Encodable;
import encoding.EncodableObject;
import encoding.EncodedSequence;
import encoding.IntegerValue;
import encoding.OctetString;
import encoding.Primitive;
import encoding.Sequence;
import encoding.SetValue;
import encoding.TaggedObject;
import encoding.TaggedValue;

// PKCS#8 PrivateKeyInfo structure
public final class PrivateKeyInfo
    extends EncodableObject
{
    public OctetString privateKey;
    public AlgorithmId              algorithmId;
    public SetValue         attributes;

    /**
     * Returns the same instance when already parsed and null for null. Any other value is parsed
     * as a sequence.
     */
    public static PrivateKeyInfo getInstance(
        Object  obj)
    {
        if (obj instanceof PrivateKeyInfo)
        {
            return (PrivateKeyInfo)obj;
        }
        else if (obj != null)
        {
            return new PrivateKeyInfo(Sequence.getInstance(obj));
        }

        return null;
    }

    public PrivateKeyInfo(
            AlgorithmId algId,
            Encodable privateKeyData) throws IOException{
        // Stores the DER encoding of the key data, which getPrivateKeyStream parses back. No
        // attributes are set.
        this.privateKey = new DerOctetString(privateKeyData.toAsn1Primitive().getEncoded("DER"));
        this.algorithmId = algId;
        this.attributes = null;
    }

    // Parses version, algorithm, key and the optional attributes from the sequence.
    public PrivateKeyInfo(
        Sequence  seq)
    {
        Enumeration e = seq.getObjects();
        // Elements are read in fixed order: version, algorithm, key. Only version 0 is accepted.
        IntegerValue version = (IntegerValue)e.nextElement();
        int versionVal = version.getValue().intValue();
        if (versionVal != 0)
        {
            throw new IllegalArgumentException("wrong version for private key info");
        }
        this.algorithmId = AlgorithmId.getInstance(e.nextElement());
        this.privateKey = OctetString.getInstance(e.nextElement());
        if (e.hasMoreElements())
        {
            // A fourth element must be a tagged object. Any elements after it are ignored.
            this.attributes = SetValue.getInstance((TaggedObject)e.nextElement());
        }
    }

    // Encodes as SEQUENCE { version 0, algorithm, private key, [0] attributes (optional, implicit) }.
    @Override
    public Primitive toAsn1Primitive() {
        p_2 v = new p_2(2);
        // Version is always written as 0, the only value the parsing constructor accepts.
        v.a(new IntegerValue(0L));
        v.a(this.algorithmId);
        v.a(this.privateKey);
        if (this.attributes != null)
        {
            v.a(new TaggedValue(false, 0, this.attributes));
        }
        return new EncodedSequence(v);
    }

    // Parses the private key octets back into an encodable object.
    public Encodable getPrivateKeyStream() throws IOException {
        return Primitive.fromByteArray(this.privateKey.getOctets());
    }
}
