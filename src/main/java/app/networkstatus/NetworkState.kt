package app.networkstatus

/**
 * The device's connection as NetworkConnectivityObserver reports it: a default network is up
 * (Connected), it was lost (Disconnected), or there is no connectivity service to ask (Unknown).
 */
sealed class NetworkState {
    object Connected : NetworkState()
    object Disconnected : NetworkState()
    object Unknown : NetworkState()
}
