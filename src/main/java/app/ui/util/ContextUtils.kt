package app.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.utils.Logger2
import app.utils.UriUtils

// Preferences DataStore holding the article view pager settings.
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    "SHARE_PREF_ARTICLE_VIEW_PAGER"
)

/**
 * Copies text to clipboard and shows a toast confirmation.
 */
fun Context.copyToClipboard(label: String, contentToBeCopied: String): Boolean {
     // Only SecurityException is caught. It prints the stack trace, shows the failure toast and
     // returns false, while success returns true after its own toast.
     try {
        val clipboard =
            getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, contentToBeCopied)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            this,
            2131952288,
            Toast.LENGTH_SHORT
        ).show()

        return true
    } catch (exception: SecurityException) {
        exception.printStackTrace()
        Toast.makeText(
            this,
            2131952287,
            Toast.LENGTH_SHORT
        ).show()

        return false
    }
}

/**
 * Extract the hosting Activity from a potentially wrapped Context.
 */
fun Context.unwrapActivityContext(): Context =
     when (this) {
            is Activity -> this
            is ContextWrapper -> this.baseContext.unwrapActivityContext()
            else -> this
        }

/**
 * Opens the Google TTS app in the Play Store.
 */
fun Context.openGoogleTtsStore() {
    // Follows the same store path as any package: market URI first, then the web page.
    openPackageInStore("com.google.android.tts", null)
}

/**
 * Opens the TTS settings screen.
 */
fun Context.openTtsSettings() {
    // Uses the settings action string directly. FLAG_ACTIVITY_NEW_TASK lets a context that is not
    // an Activity start it.
    Intent().apply {
        action = "com.android.settings.TTS_SETTINGS"
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(this)
    }
}

/**
 * Opens a WebView via package store (Play Store app or browser fallback).
 */
fun Context.openWebViewPackageStore(webViewPackageName: String) {
    openPackageInStore(webViewPackageName, null)
}

/**
 * Hands only the package name on to openMarketOrWeb.
 */
private fun Context.openPackageInStore(
    packageName: String,
    extra: String?,
) {
    openMarketOrWeb(packageName)
}

/**
 * Opens a URL in an external browser.
 */
fun Context.openUrlInBrowser(url: String) {
    // A URL that UriUtils.parseUriOrNull cannot turn into a Uri makes the call return without
    // doing anything.
    val uri = UriUtils.parseUriOrNull(url) ?: return
    val intent = Intent(Intent.ACTION_VIEW, uri)

    try {
        this.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        if (uri.scheme.isNullOrEmpty()) {
            val withHttps = Uri.parse("https://$url")
            val retry = Intent(Intent.ACTION_VIEW, withHttps)
            try {
                this.startActivity(retry)
            } catch (e2: ActivityNotFoundException) {
                Logger2.logCheckMessage("Unable to start activity for url:$url")
            }
        }
    }
}

private fun Context.openMarketOrWeb(packageName: String) {
    // runCatching also captures other exceptions, but only ActivityNotFoundException leads to the
    // web fallback; the rest are dropped.
    tryStartViewIntent(Uri.parse("market://details?id=$packageName")).onFailure { error ->
        if (error is ActivityNotFoundException) {
            openUrlInBrowser("https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}

/**
 * Returns a Result, so openMarketOrWeb picks its fallback from the failure instead of wrapping the
 * call in a try block.
 */
private fun Context.tryStartViewIntent(uri: Uri): Result<Unit> = runCatching {
    startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    })
}

/**
 * The same context helpers in the call form `ContextUtils.x(context, ...)` that many screens use.
 */
object ContextUtils {
    /**
     * openUrl, openExternalUrl and openLink all end in openUrlInBrowser and behave identically.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) = context.openUrlInBrowser(url)

    @JvmStatic
    fun openExternalUrl(context: Context, url: String) = context.openUrlInBrowser(url)

    @JvmStatic
    fun openLink(context: Context, url: String) = context.openUrlInBrowser(url)

    @JvmStatic
    fun unwrap(context: Context): Context = context.unwrapActivityContext()

    /**
     * Null when the unwrap chain ends at a context that is not an Activity, such as the
     * application context.
     */
    @JvmStatic
    fun getActivity(context: Context): Activity? = context.unwrapActivityContext() as? Activity

    /** The context, or null when it belongs to an activity that is finishing or destroyed (nothing may load into it). */
    @JvmStatic
    fun getActiveContext(context: Context): Context? {
        // A context with no Activity behind it is returned as it is, and only a finishing or
        // destroyed Activity gives null.
        val activity = getActivity(context) ?: return context
        return if (activity.isFinishing || activity.isDestroyed) null else context
    }

    @JvmStatic
    fun copyToClipboard(context: Context, label: String, text: String): Boolean = context.copyToClipboard(label, text)

    @JvmStatic
    fun openTtsSettings(context: Context) = context.openTtsSettings()

    @JvmStatic
    fun openWebViewPackageStore(context: Context, packageName: String) = context.openWebViewPackageStore(packageName)

    /**
     * Returns the DataStore that the preferencesDataStore delegate keeps for the
     * SHARE_PREF_ARTICLE_VIEW_PAGER file.
     */
    @JvmStatic
    fun preferenceStore(context: Context): DataStore<Preferences> = context.dataStore
}
