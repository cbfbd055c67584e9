/*
 * Wraps a MacKey as a MacPrimitive, but the constructor throws GeneralSecurityException whenever
 * the fixed compatibility setting reports it cannot be used.
 */
package app.crypto;

import java.security.GeneralSecurityException;

import fips.FipsUtil;

import mac.MacKey;
import mac.MacPrimitive;

public final class AesCmac implements MacPrimitive {
	private final MacKey cipher;
	private static final FipsUtil.Compatibility algorithmMode = FipsUtil.Compatibility.ALGORITHM_NOT_FIPS;

	public AesCmac(MacKey cipher) throws GeneralSecurityException {
		if (!algorithmMode.isCompatible()) {
			throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
		}
		this.cipher = cipher;
	}
}
