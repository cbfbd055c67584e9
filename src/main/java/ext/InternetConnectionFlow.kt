package ext

import androidx.fragment.app.Fragment
import app.networkstatus.NetworkConnectivityObserver
import app.networkstatus.NetworkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** True while the device has a network connection, false once it is lost. */
fun Fragment.internetConnectionFlow(): Flow<Boolean> =
    NetworkConnectivityObserver(requireContext().applicationContext).observe()
        .map { state -> state == NetworkState.Connected }
