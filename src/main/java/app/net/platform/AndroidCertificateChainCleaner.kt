/*
 * Validates and cleans server certificate chains by delegating to
 * X509TrustManagerExtensions.checkServerTrusted, which returns the chain it verified for the
 * hostname. Any CertificateException becomes an SSLPeerUnverifiedException with the original kept
 * as its cause. Equality and hashing rest on the identity of the wrapped trust manager, so
 * cleaners built from the same instance compare equal.
 */
package app.net.platform

import okhttp3.internal.tls.CertificateChainCleaner
import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/** Cleans certificate chains with Android's X509TrustManagerExtensions.  */
class AndroidCertificateChainCleaner(
	private val trustManager: X509TrustManager,
	private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

	/** Returns a cleaned chain for `chain`.  */
	@Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(
		chain: List<Certificate>,
		hostname: String
	): List<Certificate> {
		// The unchecked cast assumes every entry is an X509Certificate; checkServerTrusted takes
		// them as an array.
		val certificates = (chain as List<X509Certificate>).toTypedArray()
		try {
			// The auth type is always passed as RSA.
			return extensions.checkServerTrusted(certificates, "RSA", hostname)
		} catch (e: CertificateException) {
			val error = SSLPeerUnverifiedException(e.message)
			error.initCause(e)
			throw error
		}
	}

	override fun equals(other: Any?): Boolean {
		return other is AndroidCertificateChainCleaner
				&& other.trustManager === trustManager
	}

	override fun hashCode(): Int {
		// Consistent with equals, which compares the trust manager by reference.
		return System.identityHashCode(trustManager)
	}

	companion object {

		/**
		 * Returns null if X509TrustManagerExtensions rejects the given trust manager.
		 */
		fun buildIfSupported(trustManager: X509TrustManager): AndroidCertificateChainCleaner? {
			return try {
				AndroidCertificateChainCleaner(trustManager,
					X509TrustManagerExtensions(trustManager))
			} catch (e: IllegalArgumentException) {
				null
			}
		}
	}
}
