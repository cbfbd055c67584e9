/*
 * Converts the curve and generator types used by ECDomainParams into a JDK ECParameterSpec that
 * also carries a curve name. The field, both coefficients and the generator point are each rebuilt
 * in their java.security form.
 */
package crypto.ec;

import Cf.e_2;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import xf.c_2;
import xf.f_2;

public class NamedCurveSpec extends ECParameterSpec {
    private String curveName;

    public NamedCurveSpec(String name, c_2 curve, f_2 generator, BigInteger order) {
        // The cofactor is always 1 and the seed always null here, whatever the source curve
        // carries.
        super(buildCurve(curve, null), buildPoint(generator), order, 1);
        this.curveName = name;
    }

    private static EllipticCurve buildCurve(c_2 curve, byte[] seed) {
        ECField buildField = buildField(curve.o());
        BigInteger coefficientA = curve.k().r();
        BigInteger coefficientB = curve.l().r();
        return new EllipticCurve(buildField, coefficientA, coefficientB, seed);
    }

    private static ECField buildField(Cf.a_2 field) {
        if (xf.a_2.d(field)) {
            return new ECFieldFp(field.b());
        }
        e_2 polynomial = ((Cf.f_2) field).c();
        int[] exponents = polynomial.a();
        // Any field that fails the xf.a_2.d test is cast to Cf.f_2, so a field of another type
        // throws ClassCastException here.
        return new ECFieldF2m(polynomial.b(), Ef.a_2.l(Ef.a_2.f(exponents, 1, exponents.length - 1)));
    }

    private static ECPoint buildPoint(f_2 point) {
        f_2 normalized = point.s();
        return new ECPoint(normalized.e().r(), normalized.f().r());
    }
}
