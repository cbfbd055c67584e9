/*
 * Connects a page's file input to an activity: onShowFileChooser keeps the callback and launches
 * the chooser through the ActivityLauncher; the host forwards results to onActivityResult, which
 * delivers them and clears the callback.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

open class FileChooserWebChromeClient : WebChromeClient() {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var activityLauncher: ActivityLauncher? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Any other request code returns false so the caller can handle that result itself.
        if (requestCode != REQUEST_CODE_FILE_CHOOSER && requestCode != REQUEST_CODE_FILE_CHOOSER_IMAGE) {
            return false
        }
        filePathCallback?.onReceiveValue(FileChooserParams.parseResult(resultCode, intent))
        filePathCallback = null
        return true
    }

    fun setActivityLauncher(activityLauncher: ActivityLauncher?) {
        this.activityLauncher = activityLauncher
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A previous request still waiting is answered with null before it is replaced.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        val intent: Intent? = fileChooserParams.createIntent()
        var isCreatedIntent = true
        // With a null intent or no launcher set, true is still returned and the callback waits for
        // a later result or chooser.
        if (intent != null) {
            try {
                activityLauncher?.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
            } catch (ex: ActivityNotFoundException) {
                this.filePathCallback = null
                isCreatedIntent = false
            }
        }
        return isCreatedIntent
    }

    companion object {
        private const val REQUEST_CODE_FILE_CHOOSER = 100
        private const val REQUEST_CODE_FILE_CHOOSER_IMAGE = 1001
    }
}
