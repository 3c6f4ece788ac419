/*
 * Holds a PKCS#8 private key: an algorithm identifier, the key's DER bytes wrapped in an octet
 * string, and optional attributes. It is either built from key data to encode, or parsed from an
 * ASN.1 sequence. toASN1Primitive writes the same element order that the sequence constructor
 * reads, so the algorithm, key and attributes all survive an encode-and-parse round trip.
 */
package crypto.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERTaggedObject;

// PKCS#8 PrivateKeyInfo structure
public final class PrivateKeyInfo
    extends ASN1Object
{
    public ASN1OctetString privateKey;
    public AlgorithmIdentifier              algorithmId;
    public ASN1Set         attributes;

    /**
     * Returns obj itself if it is already a PrivateKeyInfo, and null for null; anything else is
     * parsed as a sequence, and ASN1Sequence.getInstance throws IllegalArgumentException when it
     * cannot do that.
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
            return new PrivateKeyInfo(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public PrivateKeyInfo(
            AlgorithmIdentifier algId,
            ASN1Encodable privateKeyData) throws IOException{
        // Stores the DER encoding of the key data, which parsePrivateKey parses back. No
        // attributes are set.
        this.privateKey = new DEROctetString(privateKeyData.toASN1Primitive().getEncoded("DER"));
        this.algorithmId = algId;
        this.attributes = null;
    }

    // Parses version, algorithm, key and the optional attributes from the sequence.
    public PrivateKeyInfo(
        ASN1Sequence  seq)
    {
        Enumeration e = seq.getObjects();
        // Elements are read in order with no count check. A sequence with fewer than three
        // elements throws NoSuchElementException, and a first element that is not an integer
        // throws ClassCastException.
        ASN1Integer version = (ASN1Integer)e.nextElement();
        int versionVal = version.getValue().intValue();
        if (versionVal != 0)
        {
            throw new IllegalArgumentException("wrong version for private key info");
        }
        this.algorithmId = AlgorithmIdentifier.getInstance(e.nextElement());
        this.privateKey = ASN1OctetString.getInstance(e.nextElement());
        if (e.hasMoreElements())
        {
            // The fourth element must be a tagged object, and its contents are read as an
            // implicitly tagged set, matching the false flag used when encoding; any later
            // elements are ignored.
            this.attributes = ASN1Set.getInstance((ASN1TaggedObject)e.nextElement(), false);
        }
    }

    // Encodes as SEQUENCE { version 0, algorithm, private key, [0] attributes (optional, implicit) }.
    @Override
    public ASN1Primitive toASN1Primitive() {
        // The 2 is only an initial capacity; the vector grows to hold three or four entries.
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(new ASN1Integer(0L));
        v.add(this.algorithmId);
        v.add(this.privateKey);
        if (this.attributes != null)
        {
            v.add(new DERTaggedObject(false, 0, this.attributes));
        }
        return new DERSequence(v);
    }

    // Parses the private key octets back into an encodable object.
    public ASN1Encodable parsePrivateKey() throws IOException {
        // Returns the ASN.1 object that the stored octets decode to, for example the structure
        // given to the first constructor.
        return ASN1Primitive.fromByteArray(this.privateKey.getOctets());
    }
}
