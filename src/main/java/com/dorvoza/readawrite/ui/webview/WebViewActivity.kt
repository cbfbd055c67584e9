/*
 * Hosts a WebViewFragment in content_frame and builds it from the intent extras that the
 * companion's launch helpers write. onCreate reads a URL, a YouTube URL, an in-app flag, a title
 * and a temporary token. A regular URL takes precedence over the YouTube one, and one hard-coded
 * URL gets the token-carrying fragment. The fragment is added only when savedInstanceState is
 * null, so after recreation the restored fragment is kept instead of being replaced. The helpers
 * and onCreate share the extra key strings, which must match exactly.
 */
package com.dorvoza.readawrite.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.util.showDefaultLayout
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

class WebViewActivity : RawActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiHelper.lockOrientationForDevice(this)
        val binding =
            showDefaultLayout(savedInstanceState)

        val url = intent?.extras?.getString("intent_url")
        val youtubeUrl = intent?.extras?.getString("intent_youtube")
        // Nullable because extras may be absent, hence the `?: false` where it is used.
        val openWebViewInApp = intent?.extras?.getBoolean("intent_openWebViewInApp", false)
        // Falls back to the about string when the title key is missing, and to "" only when there
        // are no extras.
        val title =
            intent?.extras?.getString("intent_title", resources.getString(R.string.about))
                ?: ""
        val tempToken = intent?.extras?.getString("intent_temp_token") ?: ""

        binding.statusText.text = title
        if (savedInstanceState == null && url != null) {
            // Only exact string equality chooses the token variant; openWithTempToken with any
            // other URL reaches the plain newInstance below, and the token is not passed.
            if (url == "https://www.shop.example/webview.php?action=my_device") {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.content_frame,
                        WebViewFragment.newInstanceWithTempToken(
                            url,
                            openWebViewInApp ?: false,
                            tempToken
                        )
                    )
                    .commit()
            }
            else {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.content_frame,
                        WebViewFragment.newInstance(url, openWebViewInApp ?: false)
                    )
                    .commit()
            }
        } else if (savedInstanceState == null && youtubeUrl != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, WebViewFragment.newYoutubeInstance(youtubeUrl))
                .commit()
        }

    }

    /**
     * Returning true reports the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }

    companion object {
        @JvmStatic
        fun openWithTitle(from: Context, url: String, title: String) {
            openWithTitleAndFlag(from, url, title)
        }

        /**
         * Sets no title, so onCreate shows the about string as the title.
         */
        fun createIntent(from: Context, url: String, openWebViewInApp: Boolean): Intent {
            val intent = Intent(from, WebViewActivity::class.java)
            intent.putExtra("intent_url", url)
            intent.putExtra("intent_openWebViewInApp", openWebViewInApp)
            return intent
        }

        fun openInApp(from: Context, url: String, openWebViewInApp: Boolean = false) {
            from.startActivity(createIntent(from, url, openWebViewInApp))
        }

        /**
         * A null youtubeUrl matches neither branch in onCreate, so content_frame stays empty.
         */
        fun openYoutube(from: Context, youtubeUrl: String?) {
            val intent = Intent(from, WebViewActivity::class.java)
            intent.putExtra("intent_youtube", youtubeUrl)
            from.startActivity(intent)
        }

        fun openWithTitleAndFlag(from: Context, url: String, title: String, openWebViewInApp: Boolean = false) {
            val intent = Intent(from, WebViewActivity::class.java)
            intent.putExtra("intent_url", url)
            intent.putExtra("intent_openWebViewInApp", openWebViewInApp)
            intent.putExtra("intent_title", title)
            from.startActivity(intent)
        }

        /**
         * Always sets the in-app flag to true before adding the token.
         */
        fun openWithTempToken(from: Context, url: String, tempToken: String) {
            val intent = createIntent(from,url,true)
            intent.putExtra("intent_temp_token", tempToken)
            from.startActivity(intent)
        }
    }
}
