/*
 * Extension functions on OkHttpClient.Builder shape how the app's HTTP clients connect. They set
 * certificate pins for a fixed list of API hosts, add a Referer header to every request, choose
 * TLS connection specs with an extra trust store on older Android, and report failures of requests
 * to the CDN host. Each function returns the same builder so calls can chain, and interceptors run
 * in the order they are added. The reporting interceptor passes responses and exceptions through
 * unchanged. It logs non-2xx responses and I/O errors to CrashLog only when CdnFailureTelemetry
 * hands back a suffix for that failure key.
 */
package app.api

import android.os.Build

import app.utils.CrashLog
import app.utils.DeviceId

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor

import java.io.IOException
import java.security.KeyStore
import java.security.cert.CertificateFactory

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Only requests whose URL host equals this string exactly are reported; subdomains and other hosts
 * pass through unobserved.
 */
private const val CDN_HOST = "cdn.storyapp.example"

/**
 * caller.value becomes part of both the telemetry key and the log line, so the same failure seen
 * through different callers gets separate keys.
 */
fun OkHttpClient.Builder.addCdnLogging(
    caller: HttpLibrary,
): OkHttpClient.Builder {
    // This is an application interceptor. Through addCommonHeadersForCDN it runs after the Referer
    // interceptor, so it sees requests that already carry that header.
    addInterceptor(Interceptor { chain ->
        val request = chain.request()
        if (request.url.host != CDN_HOST) {
            chain.proceed(request)
        } else {
            try {
                // The response is returned as-is even when it is an error, and reporting reads
                // only its code and message, never its body.
                val response = chain.proceed(request)
                // runCatching keeps an exception thrown while reporting from replacing the real
                // response.
                runCatching { reportHttpFailure(request, caller, response) }
                response
            } catch (e: IOException) {
                // The original IOException is rethrown after reporting, so the call fails just as
                // it would without this interceptor.
                runCatching { reportIoFailure(chain, request, caller, e) }
                throw e
            }
        }
    })
    return this
}

/**
 * Each listed host is pinned to three SHA-256 public-key hashes, and OkHttp accepts a connection
 * when any one of them matches a certificate in the chain. Hosts not listed are not pinned at all.
 * Calling this replaces any pinner set earlier on the builder.
 */
fun OkHttpClient.Builder.addCertificatePinnings(): OkHttpClient.Builder {
    return this
        .certificatePinner(
            CertificatePinner.Builder()
                .add("api.bookshop.example", "sha256/aHM9VCgVMNGYLUifNBQTLaABZv/OmxhIotZjotI2raY=")
                .add("api.bookshop.example", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("api.bookshop.example", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("api-uat.bookshop.example", "sha256/aHM9VCgVMNGYLUifNBQTLaABZv/OmxhIotZjotI2raY=")
                .add("api-uat.bookshop.example", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("api-uat.bookshop.example", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("api.comicapp.example", "sha256/s2hlNY6kdFv6VOoDoDs7288asS0s812abFAk/+TUDmg=")
                .add("api.comicapp.example", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("api.comicapp.example", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("api.storyapp.example", "sha256/RAByppmaDFxhKT6XZJz1Z1jk7taJchM9aLuoxdTd3dk=")
                .add("api.storyapp.example", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("api.storyapp.example", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("api-uat.storyapp.example", "sha256/RAByppmaDFxhKT6XZJz1Z1jk7taJchM9aLuoxdTd3dk=")
                .add("api-uat.storyapp.example", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("api-uat.storyapp.example", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("api.fictionapp.example", "sha256/dyxJ6UIVzIyIgS6f6le51HKCd12LFEXE9DrObpfz9lo=")
                .add("api.fictionapp.example", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("api.fictionapp.example", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("uat.fictionapp.example", "sha256/dyxJ6UIVzIyIgS6f6le51HKCd12LFEXE9DrObpfz9lo=")
                .add("uat.fictionapp.example", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("uat.fictionapp.example", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .build(),
        )
}

/**
 * The headers and the failure reporting that every client of the app's servers gets.
 */
fun OkHttpClient.Builder.addCommonHeadersForCDN(caller: HttpLibrary): OkHttpClient.Builder =
    addRefererHeader().addCdnLogging(caller)

fun OkHttpClient.Builder.addRefererHeader(): OkHttpClient.Builder {
    // addHeader appends rather than replaces, so a request that already has a Referer is sent with
    // two, and the value is the same for every host.
    addInterceptor(Interceptor { chain ->
        val request = chain.request().newBuilder().addHeader("Referer", "https://www.storyapp.example").build()
        chain.proceed(request)
    })
    return this
}

/**
 * Offers a modified copy of ConnectionSpec.MODERN_TLS followed by ConnectionSpec.COMPATIBLE_TLS as the
 * connection specs.
 */
fun OkHttpClient.Builder.addTLSCompat(): OkHttpClient.Builder {
    // OkHttp tries these specs in order and falls back to COMPATIBLE_TLS when a handshake under
    // the first one fails. No CLEARTEXT spec is listed, so plain http URLs are refused.
    this.connectionSpecs(
        listOf(
            ConnectionSpec
                .Builder(ConnectionSpec.MODERN_TLS)
                .allEnabledTlsVersions()
                .build(),
            ConnectionSpec.COMPATIBLE_TLS,
        ),
    )
    // Only API level 23 and below get a socket factory whose trust store also holds the bundled
    // ISRG Root X1 certificate.
    if (Build.VERSION.SDK_INT <= 23) {
        try {
            val trustManagerFactory = buildIsrgTrustManager()
            val sslContext =
                SSLContext
                    .getInstance("TLS")
                    .apply {
                        // Null key managers and a null random source leave the platform defaults
                        // in place, so only the trust managers are replaced.
                        init(null, trustManagerFactory.trustManagers, null)
                    }
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            // OkHttp needs the matching X509TrustManager alongside the factory, and the first
            // trust manager is taken as that one.
            this.sslSocketFactory(sslSocketFactory, trustManagerFactory.trustManagers[0] as X509TrustManager)
        } catch (exception: Exception) {
            // On any failure the builder keeps the platform's default socket factory, so the
            // client still works but without the bundled root.
            exception.printStackTrace()
        }
    }
    return this
}

/** Combine the bundled ISRG Root X1 certificate with the system's accepted issuers. */
private fun buildIsrgTrustManager(): TrustManagerFactory {
    val cf = CertificateFactory.getInstance("X.509")
    // use closes the raw resource stream once the certificate has been parsed.
    val cert = DeviceId.getInstance().context.resources.openRawResource(R.raw.isrgrootx1).use { cf.generateCertificate(it) }
    // load(null, null) creates an empty in-memory keystore, which the following lines fill by
    // hand.
    val keystore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    keystore.setCertificateEntry("isrg_root_x1", cert)

    val system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes this factory use the system's default CAs. Each of them is then copied
    // in with its index as alias, such as "0" or "1", which cannot clash with isrg_root_x1.
    system.init(null as KeyStore?)
    (system.trustManagers[0] as X509TrustManager).acceptedIssuers.forEachIndexed { i, ca -> keystore.setCertificateEntry(i.toString(), ca) }

    // The returned factory trusts exactly the keystore's entries: the bundled root plus every
    // system CA copied above.
    return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keystore) }
}

private fun reportHttpFailure(
    request: Request,
    caller: HttpLibrary,
    response: Response,
) {
    // isSuccessful covers codes 200 to 299, so redirects and errors go on to be reported.
    if (response.isSuccessful) return
    val path = request.url.encodedPath
    // 403s on profile and cover pictures are not reported.
    if (response.code == 403 && (path.contains("/profile_picture/") || path.contains("/cover_picture/"))) return
    // A null from tryRecordHttp ends reporting without a log line; otherwise its text is appended
    // to the message. The key is the code plus the caller, for example 404/ followed by
    // caller.value, so different paths with the same code share one key.
    val suffix = CdnFailureTelemetry.tryRecordHttp("${response.code}/${caller.value}") ?: return
    // The IOException is built only to carry a message and stack trace for CrashLog and is never
    // thrown.
    CrashLog.logError(
        "CDN HTTP ${response.code} | ${caller.value} | ${request.method} $path | net=${NetworkUtils.currentTransportName()}$suffix",
        IOException("HTTP ${response.code} ${response.message} ${request.url}"),
    )
}

private fun reportIoFailure(
    chain: Interceptor.Chain,
    request: Request,
    caller: HttpLibrary,
    exception: IOException,
) {
    // Cancelled calls are not reported.
    if (chain.call().isCanceled()) return
    // The key uses the exception's simple class name, such as SocketTimeoutException, rather than
    // its message, so failures of one kind from one caller share a key.
    val exceptionNameTag = exception.javaClass.simpleName
    val suffix = CdnFailureTelemetry.tryRecordNetwork("$exceptionNameTag/${caller.value}") ?: return
    // The message is cut to 200 characters, and a null message prints as msg=null; the original
    // exception is logged so its stack trace is kept.
    CrashLog.logError(
        "CDN ${exceptionNameTag} | ${caller.value} | ${request.method} ${request.url.encodedPath} | " +
            "net=${NetworkUtils.currentTransportName()} | msg=${exception.message?.take(200)}" +
            suffix,
        exception,
    )
}
