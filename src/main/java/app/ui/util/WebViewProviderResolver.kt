package app.ui.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView

object WebViewProviderResolver {

    private val supportedPackages = setOf(
        "com.google.android.webview", // Android System WebView
        "com.android.chrome"          // Google Chrome
    )

    private val defaultProviderInfo = WebViewProviderInfo(
        packageName = null,
        appLabel = null,
        isUpdatable = false
    )

    private fun findWebViewPackage(context: Context): PackageInfo? {
        // Android 8+ has an API to fetch the current WebView provider directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the platform reports the active provider directly, and may return null.
            return WebView.getCurrentWebViewPackage()
        }

        // On older devices, we must search known package names
        val candidatePackages = listOf(
            "com.google.android.webview",
            "com.android.webview",
            "com.android.chrome"
        )

        for (pkg in candidatePackages) {
            // A package that is not installed throws NameNotFoundException, which is caught here
            // so the next candidate is tried.
            val packageInfo = runCatching {
                context.packageManager.getPackageInfo(pkg, 0)
            }.getOrNull() ?: continue

            // Disabled packages are skipped, and a missing applicationInfo counts as disabled.
            val enabled = packageInfo.applicationInfo?.enabled == true
            if (enabled) return packageInfo
        }

        return null
    }

    fun getWebViewProviderInfo(context: Context): WebViewProviderInfo {
        // With no provider found, both names are null and isUpdatable is false.
        val providerPackage = findWebViewPackage(context) ?: return defaultProviderInfo

        val appLabel = providerPackage.applicationInfo?.let {
            context.packageManager.getApplicationLabel(it).toString()
        }

        // Updatable only for a supported WebView provider with the Play Store available
        val isUpdatable = providerPackage.packageName in supportedPackages &&
                isPlayStoreEnabled(context)

        return WebViewProviderInfo(
            packageName = providerPackage.packageName,
            appLabel = appLabel,
            isUpdatable = isUpdatable
        )
    }

    private fun isPlayStoreEnabled(context: Context): Boolean = runCatching {
        // Check if Google Play Store exists and is not disabled
        context.packageManager.getPackageInfo("com.android.vending", 0)
        val state = context.packageManager.getApplicationEnabledSetting("com.android.vending")
        // DEFAULT counts as enabled. Any disabled state returns false.
        state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }.getOrElse { false }
}
