/*
 * Checks a WebView's SSL certificate against one trust manager that holds a bundled root
 * certificate together with the system's accepted issuers. getInstance hands out a single shared
 * store, and its trust manager is built lazily on the first check. That first build reads the raw
 * resource through DeviceId's context, so that context must exist before any check runs. check
 * turns the certificate into X.509 form (through its saved state before SDK 29). It returns
 * Rejected when the certificate can't be read or fails validation.
 */
package app.security

import android.net.http.SslCertificate
import android.os.Build
import app.utils.DeviceId
import com.dorvoza.readawrite.R
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The roots the app trusts for pages its web views load: the bundled ISRG Root X1 (older systems
 * lack it, so their WebView calls such sites untrusted) and the system's own roots.
 */
class CertStore2 private constructor() {

    /**
     * Built once and reused for every later check; if the build throws, the lazy value stays unset
     * and the next check tries again.
     */
    private val trustManager: X509TrustManager by lazy { buildTrustManager() }

    fun check(certificate: SslCertificate): ChapterOrderItem {
        val x509 = certificate.toX509Certificate() ?: return ChapterOrderItem.Rejected
        return try {
            // The chain passed holds only the site's own certificate, and the auth type is its key
            // algorithm name, e.g. "RSA" or "EC".
            trustManager.checkServerTrusted(arrayOf(x509), x509.publicKey.algorithm)
            ChapterOrderItem.Trusted
        } catch (e: CertificateException) {
            // Covers a certificate that doesn't chain to any held root or that has expired.
            ChapterOrderItem.Rejected
        } catch (e: IllegalArgumentException) {
            // The trust manager throws this for an empty chain or an empty auth type.
            ChapterOrderItem.Rejected
        }
    }

    private fun buildTrustManager(): X509TrustManager {
        val factory = CertificateFactory.getInstance("X.509")
        // load(null, null) starts an empty store; setting entries on a store that was never loaded
        // fails.
        val keystore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        DeviceId.getInstance().context.resources.openRawResource(R.raw.isrgrootx1).use {
            keystore.setCertificateEntry("isrg_root_x1", factory.generateCertificate(it))
        }
        val system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default roots.
        system.init(null as KeyStore?)
        // Copies each system issuer under system_0, system_1 and so on; without an X509 manager
        // only the bundled root remains.
        system.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()?.acceptedIssuers
            ?.forEachIndexed { i, ca -> keystore.setCertificateEntry("system_$i", ca) }
        val combined = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keystore) }
        // first() throws if the factory yields no X509 manager.
        return combined.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    companion object {
        private val shared by lazy { CertStore2() }

        @JvmStatic
        fun getInstance(): CertStore2 = shared
    }
}

/** The X.509 form of a WebView certificate (kept in its saved state before SDK 29). */
private fun SslCertificate.toX509Certificate(): X509Certificate? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return x509Certificate
    // Before SDK 29 the X.509 bytes are only reachable through the saved-state bundle; a missing
    // entry gives null, so check rejects.
    val bytes = SslCertificate.saveState(this).getByteArray("x509-certificate") ?: return null
    return runCatching {
        CertificateFactory.getInstance("X.509").generateCertificate(bytes.inputStream()) as X509Certificate
    }.getOrNull()
}
