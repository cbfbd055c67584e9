/*
 * Holds one shared ObjectIdentifier constant, built from a dotted OID string.
 */
package app.oid;

import asn1.ObjectIdentifier;

public interface OidConstants {

    public static final ObjectIdentifier policyOid = new ObjectIdentifier(
            "1.2.250.1.223.101.256.1");
}
