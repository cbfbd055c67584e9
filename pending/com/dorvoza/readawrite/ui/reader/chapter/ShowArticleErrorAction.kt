/*
 * Shows an error for a failed article load. Content that is too long gets the offline page load
 * message. For any other error, a dialog offers to open the store page of the device's WebView
 * provider, but only if that provider is updatable and reports both a package name and an app
 * label. Otherwise a generic WebView error message is shown. Nothing is shown when the fragment
 * has no context.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import app.reader.detail.ArticleLoadError
import app.ui.util.WebViewProviderResolver
import app.utils.ButtonData
import utils.showDataDialog

class ShowArticleErrorAction(
    private val fragment: NewChapterReaderViewFragment,
    private val error: ArticleLoadError
) :
    () -> Unit {
    override fun invoke() {
        fragment.context?.let {
            if (error === ArticleLoadError.CONTENT_TOO_LONG) {
                fragment.showResourceMessage(R.string.webview_offline_page_load_error)
            } else {
                // The package name and updatability are checked first. A missing label then falls
                // to the inner generic message, while a missing name or a provider that is not
                // updatable falls to the outer one. The package name becomes the store listener's
                // target.
                WebViewProviderResolver.getWebViewProviderInfo(it).also { webViewProvider ->
                    webViewProvider.getPackageName()?.takeIf { webViewProvider.isUpdatable() }
                        ?.also { packageName ->
                            webViewProvider.getAppLabel()?.also { appLabel ->
                                showDataDialog(
                                    fragment,
                                    buttonData = ButtonData(
                                        title = fragment.getString(R.string.webview_dialog_title),
                                        message = fragment.getString(R.string.webview_dialog_message, appLabel),
                                        confirmText = fragment.getString(R.string.webview_dialog_confirm),
                                        cancelText = fragment.getString(R.string.no)
                                    ),
                                    dialogChoiceListener = WebViewStoreListener(it, packageName)
                                )
                            } ?: fragment.showResourceMessage(R.string.webview_generic_error)
                        }
                        ?: fragment.showResourceMessage(R.string.webview_generic_error)
                }
            }
        }
    }
}
