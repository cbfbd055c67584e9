/*
 * Handles the WebView update dialog. Confirming opens the store page for the given package, and
 * dismissing does nothing.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import app.ui.util.ContextUtils
import app.utils.DialogChoice
import app.utils.DialogChoiceListener

/**
 * ShowArticleErrorAction passes the package name here as url, not a web address.
 */
class WebViewStoreListener(private val context: Context, private val url: String) :
    DialogChoiceListener {
    override fun onChoice(dialogName: String, actionType: DialogChoice) {
        when (actionType) {
            DialogChoice.ConfirmedChoice -> {
                ContextUtils.openWebViewPackageStore(context, url)
            }
            DialogChoice.DismissedChoice -> Unit
        }
    }
}
