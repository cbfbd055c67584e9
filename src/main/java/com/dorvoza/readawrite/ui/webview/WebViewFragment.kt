/*
 * Shows a web page or an embedded video inside a WebView and loads it with the app's session and
 * device parameters. The factory methods write the arguments, onCreate reads them, onViewCreated
 * sets up the WebView and follows the logged-in user, and loadWebView installs clients and bridges
 * before loadUrlLater picks a GET or a POST. Links the page follows go through
 * handleShouldOverrideUrlLoading, which routes them to native screens, dialogs, the external
 * browser or back to the WebView. isContentLoaded and loadedUserId decide when a user change
 * reloads the page, and onDestroyView clears both. A long press on an image offers to save it, and
 * below Android Q this first asks for storage permission.
 */
package com.dorvoza.readawrite.ui.webview

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.ContextMenu
import android.view.ContextMenu.ContextMenuInfo
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.webview.ErrorWebViewClient
import app.webview.FileChooserWebChromeClient
import app.webview.ActivityLauncher
import app.webview.DataUriSaver
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.VerifyRemoveAccountUseCase
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnRequireReLoginEvent
import com.dorvoza.readawrite.ui.profile.ConvertToMebAccountActivity
import app.utils.ButtonData
import app.utils.showDialogForFragment
import app.utils.DeviceId
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.ToggleModel
import app.utils.ToastHelper
import app.utils.hideLoadingDialog
import app.utils.toErrorMessage
import app.utils.UiHelper
import app.utils.getQueryParam
import common.requestReauthentication
import app.utils.showLoadingDialog
import app.utils.showMessageDialog
import common.startFeatureMonitor
import app.utils.parseUriOrNull
import app.chatnovel.create.ContentHistoryJsInterface
import app.callback3.ManagerLocator
import app.binding.WebViewBinding2
import app.binding.adapters.LifecycleAware
import ui.main.store.SessionCallback
import app.login2.LoginJsBridge
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.billing.GoogleBillingManager
import app.billing.model.FailedPurchase
import app.billing.model.PendingPurchase
import app.billing.model.ProductPurchase
import app.billing.model.PurchaseDetails
import app.billing.usecase.CheckUnfinishedInAppTransaction
import app.ui.util.readModeName
import app.ui.util.createYouTubeEmbedHtml
import app.ui.util.handlePermissionGrantResults
import app.ui.util.shouldShowPermissionRationale
import app.ui.util.inflateFragmentBinding
import app.ui.util.isAppFamilyHost
import app.ui.util.isHowToEWalletLink
import app.ui.util.openStoreLink
import app.ui.util.openArticleOrChapterUrl
import app.ui.util.openUrlInBrowser
import app.ui.util.createPlaceholderBitmap
import app.ui.util.postToBus
import app.ui.util.hasPermission
import app.ui.util.animateScrollToTop
import app.spacing.BooleanListener
import java.nio.charset.Charset

/**
 * Serves as the activity launcher for the file-chooser chrome client, and as a SessionCallback it
 * is told when the session is restored.
 */
class WebViewFragment : Fragment(), ActivityLauncher, SessionCallback {

    /**
     * Every factory writes the argument keys that onCreate reads back, so the key strings must
     * match on both sides.
     */
    companion object {
        /**
         * Login is not required. openInApp decides whether plain http links stay inside the
         * WebView or go to an external app.
         */
        fun newInstance(url: String, openInApp: Boolean = false): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("webview_url", url)
            bundle.putBoolean("openWebViewInApp", openInApp)
            bundle.putBoolean("webview_require_login", false)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Only the video key is set, so url falls back to an empty string and the flags stay false
         * in onCreate. loadWebView then takes the embed branch because youtubeUrl is non-empty.
         */
        fun newYoutubeInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("webview_youtube", url)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The temp token is added as a token parameter only for the my_device action, after any
         * session token.
         */
        fun newInstanceWithTempToken(url: String, openInApp: Boolean, tempToken: String): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("webview_url", url)
            bundle.putBoolean("openWebViewInApp", openInApp)
            bundle.putBoolean("webview_require_login", false)
            bundle.putString("webview_my_device_temp_token", tempToken)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Both flags are true, so handleUserUpdate keeps the page hidden while the user is a
         * guest.
         */
        fun newLoginInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("webview_url", url)
            bundle.putBoolean("openWebViewInApp", true)
            bundle.putBoolean("webview_require_login", true)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that may run later use safe
     * calls, and the places that use !! assume the view exists.
     */
    var binding: WebViewBinding2? = null
        private set
    /**
     * Set at the start of loadWebView, before any page arrives, so further user emissions do not
     * start a second load. Cleared by resetWebView and onDestroyView.
     */
    private var isContentLoaded = false
    /**
     * The user id at the time of the last load. handleUserUpdate compares it with the current user
     * to reload after an account switch.
     */
    private var loadedUserId: String? = null

    /**
     * Captured when the context menu opens and reused after a permission grant, so the image can
     * still be saved once the permission dialog closes.
     */
    private var hitTestResult: HitTestResult? = null
    /**
     * onRequestPermissionsResult goes on to save the image only for this request code.
     */
    private val permissionRequestCode = 67
    /**
     * A single file-chooser client shared by every normal load. Its launcher is attached in
     * onCreateView and detached in onDestroyView, and it also takes activity results first.
     */
    private val webChromeClient = object : FileChooserWebChromeClient() {
        // Falls back to a placeholder bitmap when the default poster is null or its lookup throws.
        override fun getDefaultVideoPoster(): Bitmap? {
            return try {
                super.getDefaultVideoPoster() ?: createPlaceholderBitmap()
            } catch (e: Exception) {
                createPlaceholderBitmap()
            }
        }

        // Returning true marks every console message as handled, so none reach the default
        // logging.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return true
        }

        // Mirrors load progress on the bar. The safe call skips the update once the view is gone.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding?.progressBar?.progress = newProgress
        }
    }

    /**
     * Taken from the arguments. isLoginRegisterUrl, isTermOfUseUrl and loadUrlLater all read it,
     * so they judge the starting page, not the page shown now.
     */
    var url: String = ""
        private set
    /**
     * When non-empty, loadWebView shows the embed page and skips the bridges and the routing
     * client.
     */
    private var youtubeUrl: String? = null
    /**
     * Can be switched to true in getWebViewLoadType for the publisher-info profile page.
     */
    private var openInApp = false
    private var requireLogin = false
    private var myDeviceTempToken: String? = null

    /**
     * Reads the arguments and may finish the host activity before any view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.startFeatureMonitor()

        // A missing argument becomes an empty string.
        url = arguments?.getString("webview_url", "") ?: ""

        // Article and chapter links open natively. The host activity is finished and the remaining
        // arguments are never read.
        if (openArticleOrChapterUrl(url, activity ?: context)) {
            activity?.finish()
            return
        }

        // On contact pages the pending unfinished billing transaction is cleared in the
        // background, alongside the rest of setup.
        if (isContactUsUrl(url)) {
            lifecycleScope.launch {
                ManagerLocator.getBillingManager()
                    .clearUnfinishedTransaction(CheckUnfinishedInAppTransaction.TransactionState.Pending)
            }
        }

        youtubeUrl = arguments?.getString("webview_youtube")

        // Absent keys default to false or null.
        arguments?.let { bundle ->
            openInApp = bundle.getBoolean("openWebViewInApp", false)
            requireLogin = bundle.getBoolean("webview_require_login", false)
            myDeviceTempToken = bundle.getString("webview_my_device_temp_token")
        }
    }

    /**
     * Only image hits get the save item, with id 1. Other hits leave the menu without it, but
     * hitTestResult is still updated.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The menu can only open for the WebView registered in initWebView, so the binding exists
        // here.
        hitTestResult = binding!!.webView.hitTestResult
        val result = hitTestResult ?: return

        if (result.type == HitTestResult.IMAGE_TYPE || result.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val item = menu.add(Menu.NONE, 1, Menu.NONE, R.string.text_save_image)
            item.setOnMenuItemClickListener { onSaveImageMenuClick(it) }
        }
    }

    /**
     * Below Android Q, saving needs write storage permission. If a rationale is due, a dialog
     * explains it. If the permission is missing, it is requested and saving resumes in
     * onRequestPermissionsResult. From Q on, the image is saved straight away. Each path returns
     * false.
     */
    private fun onSaveImageMenuClick(item: MenuItem): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity?.shouldShowPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
            ToastHelper.showPermissionDialog(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity ?: return false
            )
            return false
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity?.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == false) {
            activity?.let {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionRequestCode
                )
            }
            return false
        }

        hitTestResult?.let { handleHitTestResult(it) }
        return false
    }

    /**
     * extra holds the image source. A data: URI is written by DataUriSaver. A valid URL is queued
     * in DownloadManager with a completion notification and a toast. Anything else, or a null
     * extra, shows the failure toast.
     */
    private fun handleHitTestResult(result: HitTestResult) {
        val extra = result.extra
        if (extra == null) {
            ToastHelper.showToast(getString(R.string.text_save_image_failed_to_save))
            return
        }

        if (DataUriSaver.isDataUri(extra)) {
            // Without a context it returns silently, with no toast.
            DataUriSaver.saveDataUri(context ?: return, extra)
        } else if (URLUtil.isValidUrl(extra)) {
            val request = DownloadManager.Request(Uri.parse(extra))
            // Lets the media scanner index the downloaded file.
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val dm = (activity?.getSystemService(Context.DOWNLOAD_SERVICE)) as DownloadManager
            dm.enqueue(request)
            ToastHelper.showToast(getString(R.string.text_save_image_information_saved))
        } else {
            ToastHelper.showToast(getString(R.string.text_save_image_failed_to_save))
        }
    }

    /**
     * The launcher is attached here so the chooser can start activities only while a view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(R.layout.fragment_web_view, container)
        webChromeClient.setActivityLauncher(this)

        return binding?.root
    }

    /**
     * Resetting the flags makes a view rebuilt from the back stack load again. The WebView is
     * destroyed before the binding is dropped.
     */
    override fun onDestroyView() {
        isContentLoaded = false
        loadedUserId = null
        webChromeClient.setActivityLauncher(null)
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.isEmpty()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        val grant = activity?.handlePermissionGrantResults(permissions, grantResults) ?: return
        if (!grant.isGranted) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        if (requestCode != permissionRequestCode) return

        hitTestResult?.let { handleHitTestResult(it) }
    }

    /**
     * initWebView runs before the user flow is collected, so the first emission finds a configured
     * WebView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWebView()

        // Reacts to every logged-in user change while the view is resumed
        ManagerLocator.getUserManager().userFlow
            // With nobody signed in there is no user; a page that needs no log-in loads all the same.
            .onEach { user -> if (user == null && !requireLogin && !isContentLoaded) loadWebView() }
            .filterNotNull()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach { user -> handleUserUpdate(user) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Clears the retry handler and WebView settings before any load. Initial scale 1 with overview
     * mode and a wide viewport fits the page width. textZoom 100 keeps text at page size whatever
     * the system font scale.
     */
    private fun initWebView() {
        setupRetryView()

        binding?.webView?.let { webView ->
            webView.setInitialScale(1)
            val settings = webView.settings
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.textZoom = 100
            val userAgentString = settings.userAgentString
            // Only the login and register pages get the extra prefix, placed in front of the
            // WebView's own user agent.
            if (isLoginRegisterUrl()) {
                settings.userAgentString = "ReaderApp/2.760.plus (RAW; AND; WebView) $userAgentString"
            }
            // The scroll state goes to the activity if it implements WebViewScrollListener,
            // otherwise to the parent fragment. With neither, it is dropped.
            webView.setCallback(object : BooleanListener {
                override fun onChanged(state: Boolean) {
                    val listener = activity as? WebViewScrollListener
                        ?: parentFragment as? WebViewScrollListener
                    listener?.onWebViewScrollChanged(state)
                }
            })
        }

        // Enables onCreateContextMenu for long presses on the WebView.
        registerForContextMenu(binding!!.webView)
    }

    /**
     * webContainer is the retry view that the error callbacks show for login and register pages.
     * Tapping it restores the WebView and loads again.
     */
    private fun setupRetryView() {
        binding?.webContainer?.setOnClickListener {
            binding?.webContainer?.isVisible = false
            binding?.webView?.isVisible = true
            loadWebView()
        }
    }

    /**
     * Called only for non-null users while the view is resumed. A page without required login
     * loads once. For a login page, a guest sees the overlay and a blanked WebView. A signed-in
     * user hides the overlay and triggers a load when nothing is loaded or the user differs.
     * Example: loaded as user A, then B arrives, so "A" != "B" and the page reloads.
     */
    private fun handleUserUpdate(user: User) {
        if (!requireLogin) {
            if (!isContentLoaded) {
                loadWebView()
            }
            return
        }

        // A guest has to log in before the page is shown
        if (user.isAnonymousUser) {
            // The overlay's presenter opens the login sheet when tapped.
            showLoading()
            resetWebView()
            return
        }

        binding?.loadingContainer?.isVisible = false
        // Reload when nothing is loaded yet or a different user is logged in now
        if (!isContentLoaded || loadedUserId != user.userId) {
            loadWebView()
        }
    }

    /**
     * If the animated scroll throws, it scrolls to the top with no animation 200 ms later.
     */
    override fun onSessionRestored() {
        try {
            // Scroll the WebView back to the top
            binding?.webView?.animateScrollToTop()
        } catch (_: Exception) {
            binding?.webView?.postDelayed({ binding?.webView?.scrollTo(0, 0) }, 200)
        }
    }

    /**
     * The chrome client consumes file-chooser results first. Anything else goes to the superclass.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (webChromeClient.onActivityResult(requestCode, resultCode, data)) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing when nothing is loaded. Clearing the flags lets the next signed-in emission
     * load again. Blanking and then clearing history means back cannot return to the earlier
     * user's page.
     */
    private fun resetWebView() {
        if (!isContentLoaded) return
        isContentLoaded = false
        loadedUserId = null

        binding?.webView?.let {
            it.stopLoading()
            it.loadUrl("about:blank")
            it.clearHistory()
        }
    }

    /**
     * Builds the purchased_owner_id parameter for contact pages. Success with purchases gives
     * their count, and success with none gives null. A dismissed query or a missing store gives
     * null. Other failures give an error text: for an Other service error with code 5 and name X
     * it is "error_5_(X)", and for other errors the error kind's ordinal replaces the code.
     */
    private suspend fun getPurchasesDataParamForContactUs(): Pair<String, String>? {
        val result = ManagerLocator.getBillingManager().queryPurchases()
        if (result.isFailure) {
            return when (val failure = result.failure!!) {
                is FailedPurchase -> when {
                    failure.kind == PurchaseDetails.ErrorKind.Dismissed ||
                        failure.error == GoogleBillingManager.ServiceError.PlayStoreMissing -> null
                    else -> {
                        val errorCode = (failure.error as? GoogleBillingManager.ServiceError.Other)?.code ?: failure.kind.ordinal
                        val message = failure.name
                        Pair("purchased_owner_id", "error_${errorCode}_($message)")
                    }
                }
                is ProductPurchase, is PendingPurchase -> null
            }
        } else {
            val purchases = result.success!!
            if (purchases.isEmpty()) {
                return null
            } else {
                // Example: two purchases give the value "2".
                return Pair("purchased_owner_id", "${purchases.size}")
            }
        }
    }

    /**
     * Pages that fail to parse or are outside the app's hosts load by plain GET with no
     * parameters. The app's own hosts get a POST with form-encoded parameters: a session token
     * when logged in, the fixed app fields, device fields for the login forms, and extras chosen
     * by the action query parameter. Keys can repeat, since some actions add a second token.
     */
    private suspend fun getWebViewLoadType(urlString: String): WebViewLoadType {
        val uri = urlString.parseUriOrNull() ?: return WebViewLoadType.Get(urlString)

        if (!uri.isAppFamilyHost()) return WebViewLoadType.Get(urlString)

        val userManager = ManagerLocator.getUserManager()
        // Read from a boolean resource that can differ by screen configuration.
        val isTablet = resources.getBoolean(R.bool.is_tablet)

        val params = mutableListOf<Pair<String, String?>>()

        if (userManager.isLoggedIn()) {
            val token = userManager.getToken()
            // A missing token is sent as the text null.
            params.add("token" to (token ?: "null"))
        }

        // These fixed fields are sent on every app-host load. read_mode comes from readModeName.
        params.apply {
            add("app_id" to "RAW")
            add("app_platform" to "AND")
            add("app_ver" to "2.760.plus")
            add("outdex" to "1")
            add("read_mode" to readModeName())
            add("istablet" to isTablet.toString())
        }

        // The login and register forms also get the device identity
        if (uri.host == "www.market.example" &&
            uri.getQueryParam("action") == "form_login" &&
            (uri.getQueryParam("login_webview") == "1" || uri.getQueryParam("is_register") == "1")) {
            params.add("device_id" to DeviceId.getInstance().id)
            params.add("device_name" to Build.MODEL)
        }

        // Only the actions listed below add parameters. Any other action, or none, keeps the
        // common set.
        val action = uri.getQueryParam("action")

        when (action) {
            "my_device" -> {
                // The temp token is added after any session token, so a logged-in user sends two
                // token entries.
                myDeviceTempToken?.let { token ->
                    params.add("token" to token)
                }
                params.add("device" to Build.MODEL)
                params.add("device_id" to DeviceId.getInstance().id)
            }
            "list_orders", "list_my_purchase_chapter" -> {
                // Asks the order lists for 20 rows per page.
                params.add("result_per_page" to "20")
            }
            "mebsite" -> {
                // A logged-in user gets a second token entry here. The publisher-info profile tab
                // switches openInApp on, so later http links stay inside the WebView.
                val redirect = uri.getQueryParam("redirect")
                val tab = uri.getQueryParam("tab")
                if (userManager.isLoggedIn()) {
                    val token = userManager.getToken()
                    params.add("token" to (token ?: "null"))
                }
                if (redirect == "manage_profile" && tab == "publisher_info") {
                    openInApp = true
                }
            }
            "contact_us_webview", "contact_us_cyritec_webview" -> {
                // Email and username are sent only for a logged-in user with a current user
                // object. OS version, model and carrier are always sent.
                val currentUser = userManager.currentUser
                if (userManager.isLoggedIn() && currentUser != null) {
                    params.add("email" to currentUser.email)
                    params.add("username" to currentUser.username)
                }

                params.add("os_ver" to Build.VERSION.RELEASE)
                params.add("model_name" to Build.MODEL)

                // The carrier is WIFI on Wi-Fi. Otherwise it is the mobile operator name, or
                // unknown without a telephony service.
                val carrierName = if (NetworkUtils.isConnectedWifi()) {
                    "WIFI"
                } else {
                    val telManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    telManager?.networkOperatorName ?: "unknown"
                }
                params.add("carrier" to carrierName)

                // Suspends on the billing query. A null result adds nothing.
                val purchaseParams = getPurchasesDataParamForContactUs()
                if (purchaseParams != null) {
                    params.add(purchaseParams)
                }
            }
        }

        // Values are URI-encoded and keys are not. Example: ("os_ver","14") and ("model_name","A
        // B") give "os_ver=14&model_name=A%20B".
        val paramString = params.joinToString("&") { "${it.first}=${Uri.encode(it.second)}" }
        return WebViewLoadType.Post(urlString, postData = paramString)
    }

    /**
     * Returns true when the link is handled here and false to let the WebView load it. Before any
     * page has loaded it returns false. The checks run in order: native article link,
     * content-history marker, logout, e-wallet help. Then, except on term-of-use pages, come
     * account actions, store links and external http links. On a term-of-use page, the remaining
     * links return true and open nothing.
     */
    private fun handleShouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
        view.url ?: return false
        val uri = urlString.parseUriOrNull()

        if (openArticleOrChapterUrl(urlString, activity ?: context)) {
            return true
        }

        // These markers come from sendToEditChapter, injected in onPageFinished. The dialog
        // listener runs the extraction when the user confirms.
        if (urlString.contains("https://www.reader.example/redirect") ||
            urlString.contains("https://www.reader.example/redirect_chat_content_history")
        ) {
            // Ask before the content history is taken over
            lifecycleScope.launch {
                showDialogForFragment(
                    viewModel = ButtonData(
                        UiHelper.getString(R.string.content_history_dialog_title),
                        UiHelper.getString(R.string.content_history_dialog_message),
                        UiHelper.getString(R.string.common_confirm),
                        UiHelper.getString(R.string.common_cancel)
                    ),
                    callBack = ContentHistoryDialogListener(urlString, view)
                )
            }
        } else if (urlString.contains("https://www.reader.example/?action=logout")) {
            // Logout posts a re-login event on the bus and keeps the WebView where it is.
            OnRequireReLoginEvent().postToBus()
        } else {
            // The e-wallet help link always opens in the external browser.
            if (uri != null && uri.isHowToEWalletLink()) {
                context?.openUrlInBrowser(urlString)
                return true
            }
            if (!isTermOfUseUrl()) {
                val action = uri?.getQueryParam("action")
                if (action == "verify_request_remove_account") {
                    return handleVerifyRemoveAccount(uri)
                }
                if (action == "verify_convert_meb_account") {
                    return handleConvertMebAccount()
                }
                // Store links that openStoreLink handles end here with true.
                if (!openStoreLink(urlString, activity)) {
                    // Non-http schemes, and any link while openInApp is set, are left to the
                    // WebView.
                    if (!urlString.startsWith("http") || openInApp) {
                        return false
                    }
                    try {
                        // Other http links open in an external app and the host activity finishes.
                        // If no app can handle the link, the WebView loads it itself.
                        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
                        activity?.finish()
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Returns true even without a context, so the WebView never follows this link.
     */
    private fun handleConvertMebAccount(): Boolean {
        val context = context ?: return true
        ConvertToMebAccountActivity.start(context)
        return true
    }

    /**
     * Returns true at once while a coroutine re-authenticates and then verifies the removal link.
     * ensureActive after each suspension stops the work if the lifecycle scope was cancelled
     * meanwhile. A blank failure message shows no toast.
     */
    private fun handleVerifyRemoveAccount(uri: Uri?): Boolean {
        lifecycleScope.launch {
            val fragmentActivity = activity ?: return@launch
            val credentialResult = requestReauthentication(fragmentActivity)
            ensureActive()
            if (credentialResult.isFailure) {
                val message = credentialResult.failure
                if (!message.isNullOrBlank()) {
                    ToastHelper.showToast(message)
                }
                return@launch
            }
            val credential = credentialResult.success!!

            showLoadingDialog(ToggleModel("loading"))
            // A null uri is sent as an empty Uri.
            val result = VerifyRemoveAccountUseCase().execute(uri ?: Uri.EMPTY, credential)
            hideLoadingDialog()
            ensureActive()
            if (result.isFailure) {
                // Typed verification failures use their own message. Any other error uses the
                // generic verify-failed string.
                val message = when (val error = result.failure!!) {
                    is VerifyRemoveAccountUseCase.VerifyRemoveAccountResult.Failure -> error.failure.toErrorMessage()
                    else -> UiHelper.getString(R.string.remove_account_verify_failed)
                }
                ToastHelper.showToast(message!!)
                return@launch
            }
            showMessageDialog(
                message = UiHelper.getString(R.string.remove_account_verified_message),
                drawable = null
            )
        }
        return true
    }

    /**
     * An exact string match on the starting url, so an extra query parameter or a different order
     * does not count.
     */
    private fun isLoginRegisterUrl(): Boolean {
        return url == "https://www.market.example/?action=form_login&login_webview=1" ||
            url == "https://www.market.example/?action=form_login&is_register=1"
    }

    /**
     * Uses the same host and action checks as the contact branch of getWebViewLoadType.
     */
    private fun isContactUsUrl(urlString: String): Boolean {
        val uri = urlString.parseUriOrNull() ?: return false
        if (!uri.isAppFamilyHost()) return false
        val action = uri.getQueryParam("action")
        return action == "contact_us_webview" || action == "contact_us_cyritec_webview"
    }

    private fun isTermOfUseUrl(): Boolean {
        // A substring match anywhere in the starting url.
        return url.contains("term_of_use")
    }

    /**
     * The flag and user id are set synchronously before the load is launched, so user emissions
     * arriving meanwhile see a load as already done.
     */
    private fun loadWebView() {
        isContentLoaded = true
        loadedUserId = ManagerLocator.getUserManager().userFlow.value?.userId

        // The embed path uses a plain WebViewClient, so no link routing runs, and a chrome client
        // without the file chooser. It also lets media autoplay without a tap.
        if (!youtubeUrl.isNullOrEmpty()) {
            binding!!.webView.webViewClient = WebViewClient()
            binding!!.webView.webChromeClient = object : WebChromeClient() {
                override fun getDefaultVideoPoster(): Bitmap? {
                    return try {
                        super.getDefaultVideoPoster() ?: createPlaceholderBitmap()
                    } catch (e: Exception) {
                        createPlaceholderBitmap()
                    }
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return true
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    binding!!.progressBar.progress = newProgress
                }
            }
            binding!!.webView.settings.mediaPlaybackRequiresUserGesture = false
            binding!!.progressBar.isVisible = true
            binding!!.progressBar.progress = 0

            val data = youtubeUrl?.let { it.createYouTubeEmbedHtml() }!!
            // The embed HTML gets a fixed base URL as its origin instead of an opaque data origin.
            binding!!.webView.loadDataWithBaseURL("https://local.app.example", data, "text/html", "utf-8", null)
            return
        }

        // On the normal path, bridges are registered before the page loads. The login bridge is
        // added only when the parent fragment implements LoginJsBridge.LoginListener.
        binding?.webView?.let { webView ->
            (parentFragment as? LoginJsBridge.LoginListener)?.let {
                webView.addJavascriptInterface(LoginJsBridge(it), "AndroidBridge")
            }
            // only pages on the app's own hosts get the content-history bridge
            if (url.parseUriOrNull()?.isAppFamilyHost() == true) {
                webView.addJavascriptInterface(ContentHistoryJsInterface(), "contentHistory")
            }

            // Reuses the fragment's file-chooser client, whose launcher onCreateView attached.
            webView.setWebChromeClient(webChromeClient)
            webView.webViewClient = object : ErrorWebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
                    // The else belongs to the inner if. When the WebView loads the link itself,
                    // the bridge is added for app hosts and removed for others. Links handled here
                    // leave the bridges unchanged. Changes to injected objects take effect on the
                    // next page load.
                    return handleShouldOverrideUrlLoading(view, urlString).also { taken ->
                        // a page this WebView goes on to load gets the content-history bridge only on the app's hosts
                        if (!taken) if (urlString.parseUriOrNull()?.isAppFamilyHost() == true) view.addJavascriptInterface(ContentHistoryJsInterface(), "contentHistory")
                        else view.removeJavascriptInterface("contentHistory")
                    }
                }

                // Hides the progress bar. On app-host content-history pages it injects helper
                // functions through a javascript: URL. sendToEditChapter navigates to a marker
                // that shouldOverrideUrlLoading catches. The getters read page elements, and
                // getChatData returns "" when the selected version has no file.
                override fun onPageFinished(view: WebView?, urlString: String?) {
                    super.onPageFinished(view, urlString)
                    binding?.progressBar?.isVisible = false

                    if (urlString != null) {
                        val uri = urlString.parseUriOrNull()
                        if (uri != null && uri.isAppFamilyHost()) {
                            val action = uri.getQueryParam("action")
                            if (action == "view_content_history" || action == "view_chat_content_history") {
                                // The chat history action gets the chat marker. The other history
                                // action gets the plain marker.
                                view?.loadUrl(
                                    """
                                        javascript:
                                        function sendToEditChapter() {
                                            window.location.replace("${if (action == "view_chat_content_history") "https://www.reader.example/redirect_chat_content_history" else "https://www.reader.example/redirect"}"); 
                                        };
                                        function getContentHistory() {
                                            return document.getElementById("logcontent_sm").innerHTML;
                                        };
                                        function getTalkHistory() {
                                            return document.getElementById("talkcontent_sm").innerHTML;
                                        };
                                        
                                        function getChatData(dataType) {
                                            var version = document.getElementById('version_selector').value;
                                            var files = window.log_files_list_by_version;

                                            if (files && files[version] !== undefined) {
                                                var file = files[version];
                                                return file[dataType] || "";
                                            } else {
                                                return "";
                                            }
                                        }
                                """.trimIndent()
                                )
                            }
                        }
                    }
                }

                // Every new page shows the progress bar and hides the retry view. The url
                // parameter here shadows the fragment's field.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding?.progressBar?.isVisible = true
                    binding?.webContainer?.isVisible = false
                    binding?.webView?.isVisible = true
                }

                // url here is the fragment's starting url. Only a failure of that exact page, when
                // it is a login or register page, shows the retry view. INVISIBLE keeps the
                // WebView's layout space.
                @Deprecated("Deprecated in Java")
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    if (failingUrl != url || !isLoginRegisterUrl()) return
                    binding?.webContainer?.isVisible = true
                    binding?.webView?.visibility = View.INVISIBLE
                }

                // Only main-frame HTTP errors on login and register pages show the retry view.
                // Failed subresources are ignored.
                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    if (request == null || !request.isForMainFrame || !isLoginRegisterUrl()) return
                    binding?.webContainer?.isVisible = true
                    binding?.webView?.visibility = View.INVISIBLE
                }

                // Applies the same main-frame and login-page filter to network errors reported
                // through the newer callback.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    if (request == null || !request.isForMainFrame || !isLoginRegisterUrl()) return
                    binding?.webContainer?.isVisible = true
                    binding?.webView?.visibility = View.INVISIBLE
                }
            }
        }

        // Runs in the lifecycle scope because choosing the load type can suspend on the billing
        // query.
        lifecycleScope.launch {
            loadUrlLater()
        }
    }

    /**
     * GET uses loadUrl. POST sends the form string as the body, encoded with the default charset.
     * Both use safe calls, so the load is skipped if the view was destroyed while suspended.
     */
    private suspend fun loadUrlLater() {
        when (val loadType = getWebViewLoadType(url)) {
            is WebViewLoadType.Get -> binding?.webView?.loadUrl(loadType.url)
            is WebViewLoadType.Post -> binding?.webView?.postUrl(loadType.url, loadType.postData.toByteArray(Charset.defaultCharset()))
        }
    }

    /**
     * Shows the login overlay. Its presenter opens the login sheet with the source "webview".
     */
    private fun showLoading() {
        binding?.loadingContainer?.isVisible = true
        binding?.setWebPresenter(object : LifecycleAware { override fun onRowClicked() = UiHelper.showLoginSheet(activity, "webview") })
    }

    /**
     * Get carries only the url. Post also carries the encoded form body.
     */
    private sealed class WebViewLoadType {
        data class Get(val url: String) : WebViewLoadType()
        data class Post(val url: String, val postData: String) : WebViewLoadType()
    }

    /**
     * On confirm it runs the extraction script, which passes the getters' results to the
     * contentHistory bridge. Chat pages use getChatData for text_data and talk_data. Then the host
     * activity finishes. Other choices do nothing, and the page stays, since the link was already
     * handled.
     */
    inner class ContentHistoryDialogListener(private val dialogUrl: String, private val view: WebView) : DialogChoiceListener {
        override fun onChoice(dialogName: String, actionType: DialogChoice) {
            if (actionType == DialogChoice.ConfirmedChoice) {
                if (dialogUrl.contains("https://www.reader.example/redirect_chat_content_history")) {
                    view.loadUrl("javascript:contentHistory.onExtractContent(getChatData('text_data'), getChatData('talk_data'))")
                } else {
                    view.loadUrl("javascript:contentHistory.onExtractContent(getContentHistory(), getTalkHistory())")
                }
                activity?.finish()
            }
        }
    }
}
