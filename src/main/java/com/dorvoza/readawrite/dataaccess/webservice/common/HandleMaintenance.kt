/*
 * Decides whether a request URL belongs to a server that needs maintenance handling, and picks the
 * message to show when it does. Both public methods first map the URL host to a ServerToHandle
 * entry, so an unknown host means false and the generic English text. The RAW host is a special
 * case: it counts only when the api query parameter equals RemoteUsers. Because both methods test
 * the same things, checkIsHandleMaintenanceServer returns true exactly when getMessage returns the
 * localized string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common

import com.dorvoza.readawrite.R

import app.utils.UiHelper

import okhttp3.HttpUrl

class HandleMaintenance {

    companion object {
        private val handleMaintenanceHostList =
            listOf(
                ServerToHandle.NOTIFICATION.host,
                ServerToHandle.TITLE_COMMENT.host,
                ServerToHandle.PM.host,
                ServerToHandle.MEB.host,
                ServerToHandle.RAW.host
            )

        private const val REMOTE_USERS_API = "RemoteUsers"

        /**
         * Returns the entry for the first matching host, or null for any other host, including a
         * null host.
         */
        private fun getServerToHandleFromHost(host: String?): ServerToHandle? {
            return when (host) {
                ServerToHandle.NOTIFICATION.host -> ServerToHandle.NOTIFICATION
                ServerToHandle.PM.host -> ServerToHandle.PM
                ServerToHandle.TITLE_COMMENT.host -> ServerToHandle.TITLE_COMMENT
                ServerToHandle.MEB.host -> ServerToHandle.MEB
                ServerToHandle.RAW.host -> ServerToHandle.RAW
                else -> null
            }
        }

        @JvmStatic
        fun checkIsHandleMaintenanceServer(url: HttpUrl): Boolean {
            val serverType =
                getServerToHandleFromHost(url.host) ?: return false
            // Every host that reaches the else branch was resolved above and is in
            // handleMaintenanceHostList, so it always returns true. For example, the RAW host with
            // ?api=RemoteUsers gives true, while the RAW host with any other api value, or none,
            // gives false.
            return if (serverType == ServerToHandle.RAW) url.queryParameter("api") == REMOTE_USERS_API else handleMaintenanceHostList.contains(
                url.host
            )
        }

        @JvmStatic
        fun getMessage(url: HttpUrl): String {
            val serverType =
                getServerToHandleFromHost(url.host)
                    ?: return "Server under maintenance."
            // The localized text is formatted with the entry's text. Requests to the RAW host for
            // other APIs fall back to the same generic string used for unknown hosts.
            return when (serverType) {
                ServerToHandle.RAW -> {
                    if (url.queryParameter("api") == REMOTE_USERS_API) {
                        UiHelper.getString(
                            R.string.remote_users_under_maintenance,
                            serverType.text
                        )
                    } else {
                        "Server under maintenance."
                    }
                }
                ServerToHandle.PM,
                ServerToHandle.NOTIFICATION,
                ServerToHandle.TITLE_COMMENT,
                ServerToHandle.MEB -> UiHelper.getString(R.string.remote_users_under_maintenance, serverType.text)
            }
        }
    }
}
