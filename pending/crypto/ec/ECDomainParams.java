/*
 * Stores a curve, generator, order, cofactor and seed as an AlgorithmParameterSpec, and keeps the
 * generator as returned by its s() call rather than the object passed in.
 */
package crypto.ec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

import xf.c_2;
import xf.f_2;

public class ECDomainParams implements AlgorithmParameterSpec {
    private c_2 curve;
    private f_2 generator;
    private BigInteger order;
    private BigInteger cofactor;
    private byte[] seed;

    public ECDomainParams(c_2 curve, f_2 generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.generator = generator.s();
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }

    public c_2 getCurve() {
        return this.curve;
    }

    public f_2 getGenerator() {
        return this.generator;
    }

    public BigInteger getOrder() {
        return this.order;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ECDomainParams)) {
            return false;
        }
        ECDomainParams other = (ECDomainParams) obj;
        // Only the curve and generator are compared, through i and d. Order, cofactor and seed are
        // ignored, so instances that differ only in those are equal and share a hashCode.
        return getCurve().i(other.getCurve()) && getGenerator().d(other.getGenerator());
    }

    @Override
    public int hashCode() {
        return getCurve().hashCode() ^ getGenerator().hashCode();
    }
}
