/*
 * Callback for launching an intent whose result comes back under the given request code.
 */
package app.webview

import android.content.Intent

interface ActivityLauncher {

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
