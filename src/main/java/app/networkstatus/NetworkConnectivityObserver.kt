/*
 * Turns the connectivity service's default-network callbacks into a Flow of NetworkState. Each
 * collection registers its own callback and unregisters it when collection ends.
 * distinctUntilChanged drops repeated states, such as onAvailable firing for a new network while
 * the flow is already Connected.
 */
package app.networkstatus

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches the device's default network: Connected while there is one, Disconnected once it is
 * lost. The first value is the state at the time of collecting.
 */
class NetworkConnectivityObserver(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun observe(): Flow<NetworkState> = callbackFlow {
        val manager = connectivityManager
        // Without the service, Unknown is emitted once and the flow stays open until cancelled
        // instead of completing.
        if (manager == null) {
            trySend(NetworkState.Unknown)
            awaitClose()
            return@callbackFlow
        }
        trySend(if (manager.activeNetwork != null) NetworkState.Connected else NetworkState.Disconnected)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkState.Connected)
            }

            override fun onLost(network: Network) {
                trySend(NetworkState.Disconnected)
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the flow open until the collector cancels, then unregisters the
        // callback so it does not outlive collection.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
