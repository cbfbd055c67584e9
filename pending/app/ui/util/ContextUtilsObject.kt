package app.ui.util

import android.app.Activity
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The context helpers of ContextUtils.kt as callers reach them: `ContextUtils.x(context, ...)`.
 */
object ContextUtils {
    fun openUrl(context: Context, url: String) = context.openUrlInBrowser(url)

    fun openExternalUrl(context: Context, url: String) = context.openUrlInBrowser(url)

    fun unwrap(context: Context): Context = context.unwrapActivityContext()

    fun getActivity(context: Context): Activity? = context.unwrapActivityContext() as? Activity

    /** Null when the context belongs to an activity that is finishing or destroyed. */
    fun getActiveContext(context: Context): Context? {
        val activity = getActivity(context)
        return if (activity != null && (activity.isFinishing || activity.isDestroyed)) null else context
    }

    fun copyToClipboard(context: Context, label: String, contentToBeCopied: String): Boolean =
        context.copyToClipboard(label, contentToBeCopied)

    fun openTtsSettings(context: Context) = context.openTtsSettings()

    fun openWebViewPackageStore(context: Context, webViewPackageName: String) =
        context.openWebViewPackageStore(webViewPackageName)

    fun preferenceStore(context: Context): DataStore<Preferences> = context.dataStore
}
