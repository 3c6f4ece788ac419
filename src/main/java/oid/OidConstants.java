package oid;

import asn1.ObjectIdentifier;

/**
 * Object identifiers under the OIW arc 1.3.14.
 */
public interface OidConstants {

    /**
     * Field initializers of an interface are implicitly static and final, so createOiwAlgorithms
     * runs once when OidConstants is initialized.
     */
    ObjectIdentifier oiwAlgorithms = createOiwAlgorithms();

   static ObjectIdentifier createOiwAlgorithms(){
       // only the last identifier is kept, the others are created and discarded
       new ObjectIdentifier("1.3.14.3.2.2");
       new ObjectIdentifier("1.3.14.3.2.3");
       new ObjectIdentifier("1.3.14.3.2.4");
       new ObjectIdentifier("1.3.14.3.2.6");
       return new ObjectIdentifier("1.3.14.3.2.7");
    }

    ObjectIdentifier oiwHashes = createOiwHashes();


    static ObjectIdentifier createOiwHashes(){
        // only the last identifier is kept, the others are created and discarded
        new ObjectIdentifier("1.3.14.3.2.8");
   new ObjectIdentifier("1.3.14.3.2.9");
    new ObjectIdentifier("1.3.14.3.2.17");
       // Returns 1.3.14.3.2.26, so oiwHashes always holds that identifier.
       return new ObjectIdentifier("1.3.14.3.2.26");
    }


    ObjectIdentifier oiwSignatures = new ObjectIdentifier("1.3.14.3.2.27");



    ObjectIdentifier oiwMisc = new ObjectIdentifier("1.3.14.3.2.29");
    
    /**
     * Always true; the field exists to run initialize, whose identifier is built and then dropped.
     */
    boolean initialized = initialize();

    static boolean initialize(){
       new ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }
}
