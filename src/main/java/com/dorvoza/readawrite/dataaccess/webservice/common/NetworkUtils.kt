/*
 * Reports the device's connection type and turns HTTP codes and exceptions into failed Status
 * objects with localized descriptions. On API 29+ one InternetConnectionStatus instance caches the
 * capabilities pushed by the default-network callback once registerNetworkCallback has run, and
 * getNetworkCapabilities returns that cached value before querying the active network. Below API
 * 29 the NetworkInfo path is used instead, so getNetworkInfo and getNetworkCapabilities each
 * return null on the SDK levels the other serves. The error builders read their text from the
 * string resources of the context held by AppContextHolder.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import app.utils.AppContextHolder
import com.google.gson.stream.MalformedJsonException
import com.dorvoza.readawrite.R
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.internal.http2.StreamResetException
import org.json.JSONException

object NetworkUtils {

    /**
     * getBaseErrorStatusFromThrowable gives this type the error_no_internet text, and its code
     * falls to CONNECTION_FAILURE_STATUS_CODE.
     */
    class NoInternetException : IOException()

    // Default network state tracked through a registered callback, only on API 29+
    private val status = if (Build.VERSION.SDK_INT >= 29) {
        InternetConnectionStatus()
    } else {
        // With no instance below API 29, every status?. access short-circuits to null there.
        null
    }

    /**
     * When several transport flags are set, the first matching branch wins, so VPN together with
     * Wi-Fi gives "vpn". Any exception thrown while reading connectivity gives "unknown".
     */
    @JvmStatic
    fun currentTransportName(): String =
        try {
            val networkCapabilities = getNetworkCapabilities()
            if (networkCapabilities != null) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                    else -> "other"
                }
            } else {
                // Below API 29 capabilities are always null, so this branch runs there. On API 29+
                // it runs only when no capabilities are found, and getNetworkInfo then returns
                // null, so the result is "none".
                val networkInfo = getNetworkInfo()
                when {
                    networkInfo == null || !networkInfo.isConnected -> "none"
                    networkInfo.type == ConnectivityManager.TYPE_WIFI -> "wifi"
                    networkInfo.type == ConnectivityManager.TYPE_MOBILE -> "cellular"
                    networkInfo.type == ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                    else -> "other"
                }
            }
        } catch (ignore: Exception) {
            "unknown"
        }

    /**
     * The system service is looked up again on each access, and the safe cast yields null rather
     * than throwing if the service is not a ConnectivityManager.
     */
    private val connectivityManager: ConnectivityManager?
        get() {
            val context = AppContextHolder.instance.context
            val service = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            return service as? ConnectivityManager
        }

    /**
     * Below API 29 status is null, so the cached check is skipped and the SDK check below returns
     * null.
     */
    private fun getNetworkCapabilities(): NetworkCapabilities? {
        val networkCallbackStatus = status?.capabilities
        if (networkCallbackStatus != null) {
            return networkCallbackStatus
        }

        if (Build.VERSION.SDK_INT < 29) {
            return null
        }

        val cM: ConnectivityManager? = connectivityManager
        return cM?.getNetworkCapabilities(cM.activeNetwork)
    }

    @JvmStatic
    fun getNetworkInfo(): NetworkInfo? {
        if (Build.VERSION.SDK_INT >= 29) {
            return null
        }
        return connectivityManager?.activeNetworkInfo
    }

    @JvmStatic
    fun registerNetworkCallback() {
        if (Build.VERSION.SDK_INT < 29) {
            return
        }

        val cM: ConnectivityManager? = connectivityManager ?: return
        val internetCallback = status?.networkCallback ?: return
        cM?.registerDefaultNetworkCallback(internetCallback)
    }

    @JvmStatic
    fun unRegisterNetworkCallback() {
        if (Build.VERSION.SDK_INT < 29) {
            return
        }

        val cM: ConnectivityManager? = connectivityManager ?: return
        val internetCallback = status?.networkCallback ?: return
        cM?.unregisterNetworkCallback(internetCallback)
    }

    /**
     * Example: below API 29 an active, connected TYPE_WIFI network gives true. On API 29+ the
     * answer is the Wi-Fi transport flag, or false when no capabilities are found.
     */
    fun isConnectedWifi(): Boolean {

        val networkInfo = getNetworkInfo()
        if (networkInfo != null) {
            return networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected
        }

        val networkCapabilities = getNetworkCapabilities()
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    /**
     * Reads activeNetworkInfo directly on every API level and ignores the callback cache. A
     * missing manager, a missing network or any exception gives false.
     */
    fun isInternetConnected(): Boolean {
        return try {
            val connectivityManager = connectivityManager ?: return false
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            networkInfo.isConnected
        } catch (ignore: Exception) {
            false
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class InternetConnectionStatus {
        var isConnected = false
        var capabilities: NetworkCapabilities? = null

        var networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val statusNetwork = status
                statusNetwork?.isConnected = true
            }

            // Clearing the capabilities makes getNetworkCapabilities query the active network
            // again instead of returning cached data.
            override fun onLost(network: Network) {
                val statusNetwork = status
                statusNetwork?.isConnected = false
                statusNetwork?.capabilities = null
            }

            // The latest capabilities are kept here and are returned before any live query.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                val statusNetwork = status
                statusNetwork?.capabilities = networkCapabilities
            }
        }
    }

    @JvmStatic
    fun getBaseErrorStatusFromHTTPErrorCode(code: Int): Status {
        val context = AppContextHolder.instance.context
        val resources = context.resources

        val status = Status()
        status.success = false
        status.code = code
        status.isNetworkFail = true

        when (Math.floor(code / 100.0).toInt()) {
            4 -> {
                status.message = "HTTP_ERROR_" + status.code
                status.description = resources.getString(R.string.error_HTTP_400_500, status.code)
            }
            5 -> {
                status.message = "HTTP_ERROR_" + status.code
                status.description = resources.getString(R.string.error_HTTP_5xx, status.code)
            }
            else -> {
                status.message = "CONNECTION_FAILURE"
                status.description = resources.getString(R.string.error_connection_failure, " ($code)")
            }
        }
        return status
    }

    @JvmStatic
    fun getErrorStatusFromHTTPErrorCode(code: Int, e: Throwable?): Status? {
        if (code > 0 && code < 100) {
            return null
        }

        val context = AppContextHolder.instance.context
        val resources = context.resources

        val status = Status()
        status.code = code

        when (Math.floor(code / 100.0).toInt()) {
            4 -> {
                status.message = "HTTP_ERROR_" + status.code
                status.description = resources.getString(R.string.error_HTTP_400_500, status.code)
            }
            5 -> {
                status.message = "HTTP_ERROR_" + status.code
                status.description = resources.getString(R.string.error_HTTP_5xx, status.code)
            }
            else -> {
                status.message = if (e != null) e.javaClass.simpleName else "CONNECTION_FAILURE"
                // Unknown host, refused connection and stream reset all map to
                // error_no_connectivity. Other exceptions add their localized message in
                // parentheses, and a null exception adds nothing.
                when (e) {
                    is SocketTimeoutException -> status.description = resources.getString(R.string.error_connection_timeout)
                    is UnknownHostException,
                    is ConnectException,
                    is StreamResetException,
                    -> status.description = resources.getString(R.string.error_no_connectivity)
                    else -> {
                        var errorDetail = ""
                        if (e != null) {
                            errorDetail = " (" + e.localizedMessage + ")"
                        }
                        status.description = resources.getString(R.string.error_connection_failure) + errorDetail
                    }
                }
            }
        }

        return status
    }

    @JvmStatic
    fun getBaseErrorStatusFromThrowable(e: Throwable?): Status {
        val status = Status()
        status.success = false
        status.isNetworkFail = true

        status.code = when (e) {
            is IllegalStateException -> Status.ILLEGAL_STATE_EXCEPTION
            is JSONException,
            is MalformedJsonException,
            -> Status.JSON_EXCEPTION_STATUS_CODE
            else -> Status.CONNECTION_FAILURE_STATUS_CODE
        }

        status.message = e?.javaClass?.simpleName ?: "CONNECTION_FAILURE"

        // Unlike getErrorStatusFromHTTPErrorCode, the unreachable-host group here uses
        // error_no_internet, the same text as NoInternetException.
        when (e) {
            is NoInternetException -> status.description = AppContextHolder.instance.context.resources.getString(R.string.error_no_internet)
            is SocketTimeoutException -> status.description = AppContextHolder.instance.context.resources.getString(R.string.error_connection_timeout)
            is UnknownHostException,
            is ConnectException,
            is StreamResetException,
            -> status.description = AppContextHolder.instance.context.resources.getString(R.string.error_no_internet)

            else -> {
                var errorDetail = ""
                if (e != null) {
                    errorDetail = " (" + e.localizedMessage + ")"
                }
                status.description = AppContextHolder.instance.context.resources.getString(R.string.error_connection_failure) + errorDetail
            }
        }

        return status
    }
}
