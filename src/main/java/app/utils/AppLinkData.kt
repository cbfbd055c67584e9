package app.utils

/**
 * Data of app to find from app link.
 * @param scheme uri scheme
 * @param appName app name to show on dialog
 * @param packageId app package id
 */
class AppLinkData(
    val scheme: String,
    val appName: String,
    val packageId: String
)
