/*
 * Extends ECDomainParams with a curve name that is stored but never read, and that plays no part
 * in the inherited equals or hashCode.
 */
package crypto.ec;

import java.math.BigInteger;

import xf.c_2;
import xf.f_2;

public class NamedDomainParams extends ECDomainParams {
    private String curveName;

    public NamedDomainParams(String name, c_2 curve, f_2 generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        super(curve, generator, order, cofactor, seed);
        this.curveName = name;
    }
}
