/*
 * Helpers for 16-byte CMAC blocks. pad fills a partial block with 0x80 followed by zeros; for 3
 * bytes, 0x80 lands at index 3. doubleBlock shifts the block left by one bit and folds the carried
 * top bit back in.
 */
package app.crypto;

import java.util.Arrays;

public final class CmacUtil {
	public static byte[] pad(byte[] x) {
		if (x.length >= 16) {
			throw new IllegalArgumentException("x must be smaller than a block.");
		}
		byte[] padded = Arrays.copyOf(x, 16); 

		padded[x.length] = (byte) 0x80;
		return padded;
	}

	public static byte[] doubleBlock(byte[] value) {
		if (value.length != 16) {
			throw new IllegalArgumentException("value must be a block.");
		}
		byte[] ans = new byte[16];
		// Shifting the signed byte right gives -1 when the top bit is set, so the mask yields 0x87
		// to XOR into the last byte; otherwise it yields 0.
		byte carry = (byte) (value[0] >> 7 & 0x87);
		for (int i = 0; i < 16; i++) {
			byte c = (byte) (value[i] << 1 & 0xFE);
			ans[i] = c;
			if (i < 15) {
				c = (byte) (value[i + 1] >> 7 & 1);
				ans[i] |= c;
			}
		}
		ans[15] ^= carry;
		return ans;
	}
}
