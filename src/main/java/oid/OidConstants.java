package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Object identifiers under the OIW arc 1.3.14.
 */
public interface OidConstants {

    /**
     * Field initializers of an interface are implicitly static and final, so createOiwAlgorithms
     * runs once when OidConstants is initialized.
     */
    ASN1ObjectIdentifier oiwAlgorithms = createOiwAlgorithms();

   static ASN1ObjectIdentifier createOiwAlgorithms(){
       // only the last identifier is kept, the others are created and discarded
       new ASN1ObjectIdentifier("1.3.14.3.2.2");
       new ASN1ObjectIdentifier("1.3.14.3.2.3");
       new ASN1ObjectIdentifier("1.3.14.3.2.4");
       new ASN1ObjectIdentifier("1.3.14.3.2.6");
       return new ASN1ObjectIdentifier("1.3.14.3.2.7");
    }

    ASN1ObjectIdentifier oiwHashes = createOiwHashes();


    static ASN1ObjectIdentifier createOiwHashes(){
        // only the last identifier is kept, the others are created and discarded
        new ASN1ObjectIdentifier("1.3.14.3.2.8");
   new ASN1ObjectIdentifier("1.3.14.3.2.9");
    new ASN1ObjectIdentifier("1.3.14.3.2.17");
       // Returns 1.3.14.3.2.26, so oiwHashes always holds that identifier.
       return new ASN1ObjectIdentifier("1.3.14.3.2.26");
    }


    ASN1ObjectIdentifier oiwSignatures = new ASN1ObjectIdentifier("1.3.14.3.2.27");



    ASN1ObjectIdentifier oiwMisc = new ASN1ObjectIdentifier("1.3.14.3.2.29");
    
    /**
     * Always true; the field exists to run initialize, whose identifier is built and then dropped.
     */
    boolean initialized = initialize();

    static boolean initialize(){
       new ASN1ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }
}
