/*
 * Rates a password by running a downloaded JavaScript rule set inside an off-screen WebView and
 * passing the result to a callback. At construction the script is read from a file cache. When
 * onPasswordStrengthPage runs, the script is fetched again if the token-derived version differs
 * from the stored one or the held script is blank. execute has nowhere to load until initWebView
 * has run; it debounces calls and builds an HTML page holding the script and inputs, and that page
 * calls JsBridge, which turns the raw strings into PasswordStrengthData.
 */
package com.dorvoza.readawrite.business.users

import android.content.Context
import android.graphics.Color
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.DeviceId
import app.utils.readFileToString
import app.utils.writeToFile
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.utils.AppPreferences
import com.dorvoza.readawrite.utils.Language
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PasswordStrengthContent(
    private val userManager: UserManager,
    private val callback: ResultCallback<PasswordStrengthData>,
) {

    class JsBridge(private val callback: ResultCallback<PasswordStrengthData>) {
        @JavascriptInterface
        fun onJsIntResult(strengthLevel: String?, description: String?, descriptionTh: String?, descriptionEn: String?, htmlColor: String?, widthPercent: String?) {
            // A value like "#FF0000" becomes an ARGB int; Color.parseColor throws on text it
            // cannot parse.
            val color = htmlColor?.let { Color.parseColor(it) }
            // A width like "75%" becomes 75; anything that is not a whole number after stripping
            // "%" becomes null.
            val percent = widthPercent?.replace("%", "")?.toIntOrNull()
            // Thai users get the Thai text, falling back to English; everyone else gets English,
            // then Thai, then the generic description.
            val desc = when {
                ManagerLocator.getUserManager().getCurrentLanguage().languageCode == Language.Thai.languageCode -> descriptionTh ?: descriptionEn
                descriptionEn != null -> descriptionEn
                descriptionTh != null -> descriptionTh
                else -> description
            }
            callback.onSuccess(
                PasswordStrengthData(
                    description = desc,
                    color = color,
                    widthPercent = percent,
                )
            )
        }
    }

    /**
     * Runs on the main dispatcher because the WebView must be used from the main thread, while
     * file work switches to the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    var webView: WebView? = null
        private set

    /**
     * Stays null until the init cache read finishes, and execute does nothing while it is null or
     * blank.
     */
    private var scriptContent: String? = null

    private var executeJob: Job? = null

    /**
     * Seeds the script from the file cache so execute can work before any network fetch.
     */
    init {
        scope.launch {
            scriptContent = readPasswordStrengthCache()
        }
    }

    /**
     * Returns the response body as text, or null when the call has no success body.
     */
    private suspend fun getPasswordStrengthContentFromServer(urlVersion: String): String? {
        val call = ServiceLocator.getNetworkClient().fetchCacheApi().callGetApi(urlVersion)
        val result = call.awaitWithoutStatus()
        return result.success?.string()
    }

    // Reloads the script when the version changed or no usable script is held
    private suspend fun loadPathCheckPassword() {
        // The success value of the token call serves as the script version; without it nothing is
        // reloaded.
        val urlVersion = userManager.fetchCurrentToken().success ?: return
        // For example, a stored version "v1" with a token version "v2" forces a fetch even when a
        // cached script is held.
        if (urlVersion != AppPreferences.getUrlVersion() || scriptContent?.isBlank() != false) {
            val serverScript = getPasswordStrengthContentFromServer(urlVersion)
            // A failed fetch falls back to the file cache, and only a non-empty server script is
            // written back together with its version.
            scriptContent = serverScript ?: readPasswordStrengthCache()
            if (serverScript != null && serverScript.isEmpty() == false) {
                savePasswordStrengthCache(urlVersion, serverScript)
            }
        }
    }

    private suspend fun loadScriptCheckPassword(urlVersion: String?) {
        // With a version this takes the server script, or the cache when the fetch returns null;
        // without a version it reads the cache.
        scriptContent = urlVersion?.let {
            getPasswordStrengthContentFromServer(it)
        } ?: readPasswordStrengthCache()
    }

    private suspend fun readPasswordStrengthCache(): String {
        return withContext(Dispatchers.IO) {
            readFileToString(passwordStrengthCachePath).toString()
        }
    }

    private suspend fun savePasswordStrengthCache(urlVersion: String, scriptContent: String) {
        withContext(Dispatchers.IO) {
            val cacheDirectory = File(cacheDirectoryPath)
            // mkdir creates only the last directory, which is enough because filesDir already
            // exists.
            if (!cacheDirectory.isDirectory) {
                cacheDirectory.mkdir()
            }
            writeToFile(StringBuilder(scriptContent), passwordStrengthCachePath)
        }
        // The version is stored only after the file write has returned.
        AppPreferences.setUrlVersion(urlVersion)
    }

    fun execute(username: String, password: String) {
        if (scriptContent?.isBlank() == false) {
            // Cancels only an earlier execute, leaving a pending init cache read or script
            // reload running.
            executeJob?.cancel()
            executeJob = scope.launch {
                delay(200)
                // The delay plus cancelling the earlier job debounces typing: only the last call within 200 ms
                // reaches the WebView. Username and password go through JSONObject.quote so they
                // land in the script as string literals.
                val data = """
                                <html>
                                <script>
                                $scriptContent
                                var username = ${JSONObject.quote(username)}
                                var password = ${JSONObject.quote(password)}
                                var test = PasswordStrength.getPasswordStrengthObj(username, password)
                                android.onJsIntResult(test['strength_level'], test['strength_description'], test['strength_description_th'], test['strength_description_en'], test['strength_html_color'], test['strength_div_width']);
                                </script>
                                </html>
                    """.trimIndent()
                webView?.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null)
            }
        }
    }

    fun initWebView(context: Context?) {
        // Falls back to the context held by DeviceId when none is given.
        val webView = WebView(context ?: DeviceId.instance.context)
        // Enable the script to access
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccessFromFileURLs = true
        // create a javascript interface
        webView.addJavascriptInterface(JsBridge(callback), "android")
        this.webView = webView
    }

    fun releaseWebView() {
        // Cancels the init read, any reload and any pending execute while keeping the scope
        // usable, so a new WebView can be set up afterwards.
        scope.coroutineContext.cancelChildren()
        webView?.destroy()
        webView = null
    }

    /**
     * Call this on entering the page so a changed script version is fetched before the user types.
     */
    fun onPasswordStrengthPage() {
        scope.launch {
            loadPathCheckPassword()
        }
    }

    companion object {
        /**
         * Recomputed on every access, so the paths follow the current context's files directory.
         */
        private val filesDir: File get() = DeviceId.instance.context.filesDir

        val cacheDirectoryPath: String
            get() = filesDir.path + File.separator + "cache/"

        val passwordStrengthCachePath: String
            get() = filesDir.path + File.separator + "cache/password_strength.cache"
    }
}
