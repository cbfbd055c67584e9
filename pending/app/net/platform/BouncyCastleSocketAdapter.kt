/*
 * Provides ALPN setup and lookup for BouncyCastle JSSE sockets (BCSSLSocket).
 * BOUNCY_CASTLE_AVAILABLE probes once, without initializing the class, whether the BouncyCastle
 * JSSE provider can be loaded, and the adapter and the shared FACTORY both consult it. The factory
 * lets a DeferredSocketAdapter choose this adapter per socket, accepting only BCSSLSocket
 * instances and only when the provider is present.
 */
package app.net.platform

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
	override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
		return sslSocket is BCSSLSocket
	}

	override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
		// Precondition: the socket must pass isSupportedSocket, since the cast throws
		// ClassCastException for any other socket.
		val result = (sslSocket as BCSSLSocket).applicationProtocol
		return if (result.isNullOrEmpty()) null else result
	}

	override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
		// Sockets from other providers are left unchanged rather than rejected.
		if (isSupportedSocket(sslSocket)) {
			with(sslSocket as BCSSLSocket) {
				val sslParameters = parameters

				sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()

				parameters = sslParameters
			}
		}
	}

	override fun isSupported(): Boolean {
		return Companion.isAvailable()
	}

	companion object {
		fun getFactory(): DeferredSocketAdapter.Factory {
			return FACTORY
		}

		fun isAvailable(): Boolean {
			return BOUNCY_CASTLE_AVAILABLE
		}
	}
}

private val FACTORY: DeferredSocketAdapter.Factory =
	object : DeferredSocketAdapter.Factory {
		override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
			// Both checks must pass; create then ignores the socket it is given and returns a
			// fresh adapter.
			return BouncyCastleSocketAdapter.isAvailable() && sslSocket is BCSSLSocket
		}

		override fun create(sslSocket: SSLSocket): SocketAdapter {
			return BouncyCastleSocketAdapter()
		}
	}

private val BOUNCY_CASTLE_AVAILABLE: Boolean =
	try {
		// Trying to load BouncyCastle Provider class to check if it's available
		Class.forName(
			"org.bouncycastle.jsse.provider.BouncyCastleJsseProvider",
			false,
			BouncyCastleSocketAdapter::class.java.classLoader,
		)
		// Loading is done with initialize set to false and the value is computed once, when this
		// file's top-level properties are initialized.
		true
	} catch (e: ClassNotFoundException) {
		false
	}
