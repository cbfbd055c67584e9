/*
 * Shows a full-screen dialog whose WebView runs coin payment pages. `newInstance` puts the initial
 * data into the arguments, and `onCreateView` reads it on first use. It then posts the user token
 * and app fields to the page URL and installs a client that watches every navigation. That client
 * resizes the layout for "buy" pages, reads payment result queries, posts a coin update event,
 * hands non-web schemes to other apps and opens the purchase dialog for internal links. Data URI
 * downloads are saved as PNG files, with a storage permission request when needed, and
 * `pendingDownloadUrl` holds the URL until the answer comes. The screen orientation is locked when
 * the view is created and unlocked on either dismiss path.
 */
package app.coin.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.api.localWebServiceUrl
import app.billing2.PurchaseDialogFragment
import app.binding.WebViewBinding8
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.event.MyCoinUpdateEvent
import app.ui.util.EventBus
import app.ui.util.FragmentHelper
import app.ui.util.handlePermissionGrantResults
import app.utils.hasPermission
import app.utils.shouldShowPermissionRationale
import app.ui.util.readModeName
import app.utils.AppLinkData
import app.utils.ArticleListHelper
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.CalendarUtils
import app.utils.DialogChoice
import app.utils.Logger2
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.UriUtils
import app.utils.getPlayStoreUri
import app.utils.showDialogForFragmentWithCallback
import app.utils.awaitDialogResult
import app.webview.DataUriSaver
import app.webview.ErrorWebViewClient
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.CoinDialogInitialData
import kotlinx.coroutines.launch

class CoinDialog : DialogFragment() {

    companion object {
        /**
         * The key "argData" must match the one `readInitialData` reads back.
         */
        fun newInstance(initialData: CoinDialogInitialData): CoinDialog {
            val fragment = CoinDialog()
            fragment.arguments = Bundle().apply {
                putParcelable("argData", initialData)
            }
            return fragment
        }

    }

    private var binding: WebViewBinding8? = null

    /**
     * The data is read on first use, which is `onCreateView`. A dialog built without `newInstance`
     * throws there, because `readInitialData` requires both the arguments and the key to be
     * present.
     */
    private val initialData
            by lazy { readInitialData() }

    /**
     * Wallet apps that payment pages may link to by their scheme. When such a link can't be opened,
     * the user is offered to install the matching app (see findWalletApp() and showInstallAppDialog()).
     */
    private val walletApps = listOf(
        AppLinkData("open.dolfinwallet","Dolfin","com.cjdfintech.wallet"),
        AppLinkData("shopeeth","Shopee","com.shopee.th"),
        AppLinkData("airpay","ShopeePay","com.beeasy.airpay"),
        AppLinkData("ascendmoney","TrueMoney","th.co.truemoney.wallet")
    )


    // ---------------------------------------------------------------------------------------------
    // -- Scene -----------------------------------------------------------------> Scene

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.let { FragmentHelper.lockOrientation(it) }
        // When `isSelected` is set, the dialog cannot be cancelled until `onPageFinished` turns
        // cancelling back on after the first page has loaded.
        if (isDataValid(initialData)) this.isCancelable = false
        // The layout is inflated with no parent, and the method returns its `containerLayout`.
        // `binding` is checked for null on every later access.
        binding = DataBindingUtil.inflate(inflater, R.layout.recycleview_item_notification_header_bar, null, false)

        val parsedUri = UriUtils.parseUriOrNull(initialData.url)
        // For example, a URL ending in "?action=buy" enlarges the layout and turns on the vertical
        // scrollbar. Later pages are checked for the same parameter in the client callbacks.
        val action = if (parsedUri != null) UriUtils.getQueryParam(parsedUri, "action") else null

        logWebView("onCreateView action:$action" )
        if (action != null && action == "buy"){
            fitLayoutToScreen()
            binding?.webView?.isVerticalScrollBarEnabled = true
        }
        // `onStart` sets this size again and sets the dim to 0; each finished page raises the dim
        // to 0.6.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.obs_transparency40)
        this.setStyle(STYLE_NO_TITLE, android.R.style.Theme)

        setUpWebView(initialData.url)

        binding?.webView?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // Only data URIs are saved, and other downloads are ignored. The file is named with
            // the time from `formatNowTimestamp`.
            setDownloadListener { url, _, _, _, _ ->
                if(DataUriSaver.isDataUri(url)) {
                    val now = formatNowTimestamp()
                    saveImageWithPermission(url, now)
                }
            }

            webViewClient = object : ErrorWebViewClient() {
                // Runs after every finished page. It hides the progress bar, shows the content and
                // turns cancelling back on.
                override fun onPageFinished(view: WebView, url: String) {
                    logWebView("onPageFinished " + url)
                    super.onPageFinished(view, url)
                    this@CoinDialog.isCancelable = true
                    binding?.linearLayout?.visibility = View.VISIBLE
                    binding?.progressBar?.visibility = View.GONE
                    binding?.rootLayout?.visibility = View.VISIBLE
                    dialog?.window?.setDimAmount(0.6f)

                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    logWebView("onPageStarted " + url)
                    // Each page start asks the parent fragment to reload, but only when that
                    // parent implements `ReloadListener`.
                    findParentListener()?.onReload()
                    if (url != null){
                        val parsedUri = UriUtils.parseUriOrNull(url)
                        val action = if (parsedUri != null) UriUtils.getQueryParam(parsedUri, "action") else null
                        if (action == "buy"){ fitLayoutToScreen() }

                        // The result URL carries `error_code`, `error_message` and
                        // `after_balance_amount` pairs, and each value is the text after the first
                        // '='. For example, "after_balance_amount=1%2C250" becomes "1,250". Only
                        // an error message containing "SUCCESS" swaps the web view for the balance
                        // text; any other result leaves the page showing.
                        if (url.contains("cyritec_response")){
                            // Store the query string skip ?
                            val queryString = url.substring(url.indexOf("?")+1)
                            // Split the query string by "&"
                            val queryParams = queryString.split("&".toRegex())

                            var errorCode = ""
                            var errorMessage = ""
                            var balanceValue = ""

                            // Iterate through the query parameters
                            for (param in queryParams) {
                                if (param.contains("error_code")) {
                                    errorCode = param.substring(param.indexOf("=")+1)
                                } else if (param.contains("error_message")) {
                                    errorMessage = param.substring(param.indexOf("=")+1)
                                } else if (param.contains("after_balance_amount")) {
                                    balanceValue = param.substring(param.indexOf("=")+1)
                                    balanceValue = balanceValue.replace("%2C", ",")
                                }
                            }

                            //Successful
                            if (errorMessage.contains("SUCCESS")){
                                val successTxt = "ชำระเงินเรียบร้อยแล้ว\n\n" +
                                        "คุณมี Coins $balanceValue coin" +
                                        "\n\n" +
                                        "Your payment success.\n\n" +
                                        "Coin balance $balanceValue coin."
                                binding?.webView?.visibility = View.GONE
                                binding?.rootLayout?.visibility = View.VISIBLE
                                dialog?.window?.setDimAmount(0.6f)
                                binding?.textView?.visibility = View.VISIBLE
                                binding?.textView?.text = successTxt
                            }

                        } else if (url.contains("web-pay.line.me")){
                            // This payment host is opened outside the dialog by a view intent, and
                            // the dialog then closes.
                            val appOpenIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            this@apply.context?.startActivity(appOpenIntent)
                            this@CoinDialog.dismiss()
                        }
                        // --- update for buy coin item
                        else if (url.contains("buy_coin_response")){
                            val parsedUri = UriUtils.parseUriOrNull(url)
                            // A status of "success" posts `MyCoinUpdateEvent` on the event bus,
                            // and any other status posts nothing. The page itself keeps loading.
                            val status = if (parsedUri != null) UriUtils.getQueryParam(parsedUri, "status") else null
                            if (status == "success"){
                                EventBus.post(MyCoinUpdateEvent())
                            }
                        }
                    }
                    // `super` is called after the checks above, for every URL, including a null
                    // one.
                    super.onPageStarted(view, url, favicon)
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    logWebView("shouldOverride $url")
                    if (url == null) return false
                    val parsedUri = UriUtils.parseUriOrNull(url)
                    if (parsedUri == null) return false
                    val action = UriUtils.getQueryParam(parsedUri, "action")
                    if (action == "buy"){
                        fitLayoutToScreen()
                        view?.isVerticalScrollBarEnabled = true
                    }
                    if (handleIntentScheme(url)) return true
                    if (handleAppScheme(url)) return true

                    // Block screenshots on payment pages
                    setSecureFlag(url.contains("form_checkout_2c2p_new")
                            || url.contains("2c2p.com")
                            || url.contains("paypal"))
                    // if going to billing screen 'internally' 
                    if (isInternalUrl(url)) {
                        // The purchase dialog is shown once this fragment is started, and this
                        // dialog is dismissed after it. Returning true keeps the web view from
                        // loading the link.
                        lifecycleScope.launchWhenStarted {
                            PurchaseDialogFragment().show(parentFragmentManager, "")
                            this@CoinDialog.dismiss()
                        }
                        return true
                    }
                    // All other web links load inside the web view.
                    return super.shouldOverrideUrlLoading(view, url)
                }

            }
        }

        return binding?.containerLayout
    }
    // ---------------------------------------------------------------------------------------------

    override fun dismiss() {
        activity?.let { FragmentHelper.unlockOrientation(it) }
        // `launchWhenStarted` suspends until the fragment is at least started. A dismiss made
        // while the fragment is stopped therefore waits instead of running at once.
        lifecycleScope.launchWhenStarted {
            super.dismiss()
        }
    }



    // ---------------------------------------------------------------------------------------------
    // -- WebView --------------------------------------------------------------> WebView

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setUpWebView(url: String) {
        logWebView("load " + url)
        // The coroutine uses the view's lifecycle scope, so it ends with the view. Wide viewport
        // plus overview mode fit the page to the screen width. A text zoom of 100 keeps page text
        // at its normal size. The cache is cleared so each open loads the page again.
        viewLifecycleOwner.lifecycleScope.launch {
            val webView = binding?.webView
            if (webView != null) {
                webView.settings.javaScriptEnabled = true
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.textZoom = 100
                webView.clearCache(true)

                // --- POST
                val token = ManagerLocator.getUserManager().getUserToken()
                // The token is URL-encoded before it goes into the form body. `postUrl` sends that
                // body as a POST to the URL `localWebServiceUrl` builds from the given one.
                val brPostData = encodeRequestBody(ArticleListHelper.urlEncode(token))
                webView.postUrl(localWebServiceUrl(url), brPostData)
            }

            // The close image dismisses the dialog by the overridden `dismiss`, which also unlocks
            // the orientation.
            binding?.imageView?.setOnClickListener { this@CoinDialog.dismiss() }
        }
    }

    private fun fitLayoutToScreen(){
        val cntx = context
        if (cntx != null){
            // The minimum height is 80% of the screen's longer side; for example, a long side of
            // 2400 px gives 1920 px.
            val longSide = UiHelper.getScreenLongSidePx(cntx)
            binding?.bottomLayout?.visibility = View.VISIBLE
            binding?.rootLayout?.minimumHeight = (longSide * 0.8).toInt() // 80%
            binding?.rootLayout?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Builds the form body posted to the coin page.
     */
    private fun encodeRequestBody(encodedToken: String): ByteArray {
        val bizId = "YOUR_BUSINESS_ID"
        // The business part is added only when `bizId` is not empty. The read mode part is added
        // only while an activity is attached. The body then has the form
        // "token=…&read_mode=…&business_id=…&app_id=…".
        val businessIdPart = if (bizId.isEmpty()) "" else "&business_id=$bizId"
        val readModePart = activity?.let { "&read_mode=" + readModeName() } ?: ""
        val tokenPart = "token=$encodedToken"
        val platformPart = "app_id=RAW&app_platform=AND&app_ver=2.760.plus"
        val requestBodyString = tokenPart + readModePart + businessIdPart + "&" + platformPart
        // the token is left out of the log
        logWebView(readModePart + businessIdPart + "&" + platformPart)
        return requestBodyString.toByteArray()
    }
    // ---------------------------------------------------------------------------------------------

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The dim starts at 0 and is raised only when a page finishes or a payment succeeds.
        dialog?.window?.setDimAmount(0f)
    }

    override fun dismissAllowingStateLoss() {
        // This unlocks the orientation too, so both dismiss paths undo the lock set in
        // `onCreateView`.
        activity?.let { FragmentHelper.unlockOrientation(it) }
        super.dismissAllowingStateLoss()
    }

    // ---------------------------------------------------------------------------------------------
    // -- Overrides --------------------------------------------------------------> Overrides

    private fun isInternalUrl(url: String?): Boolean =
        url?.let { ManagerLocator.getAnalyticsTracker().isInternal(url) }?: false

    private fun handleIntentScheme(url: String?): Boolean =
        if (url.isNullOrBlank()) false
        else if (! url.startsWith("intent://")) false
        else {
            val intent = try {
                addNewTaskFlag(
                    Intent.parseUri(
                        url,
                        Intent.URI_INTENT_SCHEME
                    )
                )
            } catch (th: Throwable) {
                null
            }
            if (intent == null) false
            else {
                // as a browser opens it: a browsable activity, not a component the link names
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // With component and selector cleared, the intent resolves only by its action,
                // data and categories, not to any target named in the link.
                intent.component = null
                intent.selector = null
                try {
                    startActivity(intent)
                    dismiss()
                } catch (e: Exception) {
                }
                true
            }
        }

    private fun handleAppScheme(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = UriUtils.parseUriOrNull(url)
        if (uri == null) return false
        // web links stay in the web view
        if (listOf("http","https").contains(uri.scheme)) return false
        // Any other scheme is sent as a view intent. If no app can open it, the URL is matched
        // against `walletApps` to offer an install. The dialog closes in both cases, and the link
        // counts as handled.
        val intent = addNewTaskFlag(Intent(Intent.ACTION_VIEW, uri))
        try {
            startActivity(intent)
            dismiss()
        } catch (e: Exception) {
            val walletApp = findWalletApp(url)
            showInstallAppDialog(walletApp)
            dismiss()
        }
        return true
    }

    private fun addNewTaskFlag(intent: Intent): Intent {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Returns the wallet app whose scheme the uri starts with, e.g. "shopeeth://" for the Shopee app,
     * or null if there is none.
     */
    private fun findWalletApp(uri: String): AppLinkData? {
        for (p in walletApps) {
            if (uri.startsWith("${p.scheme}://")) return p
        }
        // A scheme matches only when it is followed by "://" at the start of the link.
        return null
    }

    private fun showInstallAppDialog(appData: AppLinkData?) {
        val cntx = activity
        if (cntx == null) return
        // This runs in the activity's lifecycle scope rather than this dialog's, because
        // `handleAppScheme` dismisses the dialog right after the call. An unknown app gets a
        // notice with one button. A known app gets a question, and a confirm opens its store page;
        // if no store is present, nothing happens.
        cntx.lifecycleScope.launchWhenStarted {
            if (appData == null) {
                this@CoinDialog.showDialogForFragmentWithCallback(
                    viewModel = ButtonConfig(
                        text = getString(R.string.we_could_not_open_the_app_that_is_linked),
                        subtext = getString(R.string.OK),
                        link = getString(R.string.app_close)
                    )
                )
                return@launchWhenStarted
            }
            val buttonData = ButtonData(
                title = getString(R.string.we_could_not_open_THE_app, appData.appName),
                subtitle = getString(R.string.you_need_to_install_THE_app_from_the_google_play_store, appData.appName),
                message = getString(R.string.download_the_app),
                footer = getString(R.string.no_thanks_button_label)
            )
            val choice = this@CoinDialog.awaitDialogResult(viewModel = buttonData)
            if (choice == DialogChoice.ConfirmedChoice) {
                val storeUri = appData.getPlayStoreUri()
                val goStoreIntent = Intent(Intent.ACTION_VIEW, storeUri)
                try {
                    cntx.startActivity(goStoreIntent)
                } catch (e: ActivityNotFoundException) {
                    // If Google Play Store isn't available
                }
            }
        }
    }




    // ---------------------------------------------------------------------------------------------
    // -- Permissions -----------------------------------------------------------> Permissions

    private var pendingDownloadUrl: String? = null

    private fun saveImageWithPermission(url: String, fileName:String) {
        val cntx = activity ?: return
        val basePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Before Android M the permission is granted at install time, so the file is saved
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(cntx, basePermission)){
                DataUriSaver.saveDataUri(cntx, url, fileName, "image/png")
            } else {
                // The URL is kept for `onRequestPermissionsResult`. When a rationale is due, a
                // dialog is shown instead of a request, and the pending URL stays set.
                pendingDownloadUrl = url
                if (shouldShowPermissionRationale(cntx, basePermission)){
                    ToastHelper.showPermissionDialog(basePermission, cntx)
                } else {
                    // The request code 74 must match the check in `onRequestPermissionsResult`.
                    requestPermissions(
                        arrayOf(basePermission),
                        74
                    )
                }
            }
        } else {
            DataUriSaver.saveDataUri(cntx, url, fileName, "image/png")
        }
    }

    private fun formatNowTimestamp(): String {
        val calendar = CalendarUtils.createCalendarWithDefaults()
        val day = CalendarUtils.getDayOfMonth(calendar)
        val month = CalendarUtils.getMonth(calendar) + 1 // Calendar.MONTH is zero-based
        val year = CalendarUtils.getYear(calendar)
        val hour = CalendarUtils.getHourOfDay(calendar)
        val minute = CalendarUtils.getMinute(calendar)
        val second = CalendarUtils.getSecond(calendar)

        // Format the components into a string
        return "$day" + "_" + "$month" + "_" + "$year" + "__${hour}_${minute}_${second}"
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes go to `super` unchanged. A null result from
        // `handlePermissionGrantResults` leaves the pending URL in place. A denial clears it. A
        // grant clears it before retrying, and the retry then finds the permission held and saves
        // the file.
        if (requestCode != 74) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        activity?.let { cntx ->
            val result = handlePermissionGrantResults(cntx, permissions, grantResults) ?: return
            if (! result.isGranted) {
                pendingDownloadUrl = null
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
            val url = pendingDownloadUrl ?: return
            pendingDownloadUrl = null
            val now = formatNowTimestamp()
            saveImageWithPermission(url, now)
        }
    }
    // ---------------------------------------------------------------------------------------------

    private fun setSecureFlag(isSecure:Boolean){
        // `FLAG_SECURE` blocks screenshots and screen recording of this window. Every web link
        // that reaches the secure-flag step sets or clears it, so moving on from a matching page
        // clears it again.
        if (isSecure) {
            dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun readInitialData(): CoinDialogInitialData {
        return requireArguments().getParcelable("argData")!! // cannot be null
    }

    private fun isDataValid(initialData: CoinDialogInitialData): Boolean {
        // Only `isSelected` decides this; no other field of the data is checked.
        if (initialData.isSelected) return true
        return false
    }

    /**
     * All web view logs share the one tag, and `encodeRequestBody` logs the body without the
     * token.
     */
    private fun logWebView(message: String) = Logger2.logTagged("testWebViewJa", message)

    /** To find the reload listener of the fragment this fragment was created from */
    private fun findParentListener() : ReloadListener? = parentFragment as? ReloadListener

    // ---------------------------------------------------------------------------------------------
}
