/*
 * Configures and inspects TLS sockets through Android's SSLSockets and SSLSocket ALPN APIs,
 * available only on Android at API level 29 or higher. The companion's create returns null unless
 * isAvailable holds, so an adapter exists only where these APIs can be called. configureTls turns
 * on session tickets and sets the ALPN list before the handshake, and getSelectedProtocol reads
 * the negotiated protocol afterwards.
 */
package app.net.platform

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val result = sslSocket.applicationProtocol
            // A null or empty negotiated protocol is reported as null, meaning no ALPN protocol
            // was agreed.
            if (result.isNullOrEmpty()) null else result
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    @SuppressLint("NewApi")
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            val sslParameters = sslSocket.sslParameters

            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()

            // The edited parameters are set back on the socket so the ALPN list takes effect.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // The platform's IllegalArgumentException is rethrown as IOException so callers handle
            // it like other socket failures.
            throw IOException("Android internal error", e)
        }
    }

    override fun isSupported(): Boolean {
        return isAvailable()
    }

    companion object {
        fun isAvailable(): Boolean {
            return Platform.isAndroid &&
                    Build.VERSION.SDK_INT >= 29
        }

        fun create(): SocketAdapter? {
            if (!isAvailable()) return null
            return AndroidSocketAdapter()
        }
    }
}
