/*
 * Shows a chat letter as a full-screen, transparent dialog rendered by a bundled HTML page inside
 * a WebView. newInstance packs the letter and an optional YourNameWithVersion into arguments,
 * which onCreate reads back. onViewCreated loads the page with query parameters while the WebView
 * is hidden behind a progress bar. On the first page finish, a script stores the letter JSON and
 * the font in localStorage and the page reloads. After the second finish, or a main-frame error,
 * the WebView is shown. The page can close the dialog through the AppBridge interface, and
 * onDestroyView tears the WebView down and clears the binding and scope.
 */
package com.dorvoza.readawrite.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.ReaderFont
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import app.binding.WebViewBinding4
import app.binding.adapters.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.callback3.ManagerLocator
import org.json.JSONObject
import app.utils.CountFormatter
import java.net.URLEncoder

class ChatLetterDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_CHAT_LETTER = "arg_chat_letter"
        private const val ARG_YOUR_NAME_WITH_VERSION = "arg_your_name_with_version"
        /**
         * Maps the user's chat font index to the name the page expects; DroidSanFont and
         * SystemFont both map to "System", and callers fall back to "System" for any index not
         * listed.
         */
        private val FONT_NAMES = mapOf(
            ReaderFont.MebFont.index to "MEB",
            ReaderFont.DroidSanFont.index to "System",
            ReaderFont.PridiFont.index to "Pridi",
            ReaderFont.TavirajFont.index to "Taviraj",
            ReaderFont.TrirongFont.index to "Trirong",
            ReaderFont.SystemFont.index to "System",
            ReaderFont.GarudaFont.index to "Garuda",
            ReaderFont.JindaraFont.index to "Jindara"
        )

        /**
         * yourNameWithVersion may be null; it is stored as a null parcelable and read back as
         * null.
         */
        fun newInstance(chatLetter: ChatLetter, yourNameWithVersion: YourNameWithVersion? = null): ChatLetterDialogFragment =
            ChatLetterDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CHAT_LETTER, chatLetter)
                    putParcelable(ARG_YOUR_NAME_WITH_VERSION, yourNameWithVersion)
                }
            }
    }

    private var chatLetter: ChatLetter? = null
    private var yourNameWithVersion: YourNameWithVersion? = null
    private var binding: WebViewBinding4? = null
    private var coroutineScope: CoroutineScope? = null
    /**
     * Guards the one-time injection: it is set before the script runs, so the onPageFinished from
     * the reload shows the page instead of injecting again.
     */
    private var pageLoaded = false
    private val themeResId: Int = R.style.MyCustomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // setStyle has to run before the dialog is created, which DialogFragment does after
        // onCreate.
        setStyle(STYLE_NO_FRAME, themeResId)
        super.onCreate(savedInstanceState)
        chatLetter = arguments?.let {
            // API 33+ uses the typed getParcelable; older versions use the untyped call with a
            // safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_CHAT_LETTER, ChatLetter::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>(ARG_CHAT_LETTER) as? ChatLetter
            }
        }
        yourNameWithVersion = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_YOUR_NAME_WITH_VERSION, YourNameWithVersion::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>(ARG_YOUR_NAME_WITH_VERSION) as? YourNameWithVersion
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bound to the view lifecycle and nulled in onDestroyView, so a bridge close arriving
        // after that launches nothing.
        coroutineScope = viewLifecycleOwner.lifecycleScope
        binding = inflateFragmentBinding<WebViewBinding4>(R.layout.fragment_webview_chat_letter_dialog, container)?.apply {
            frameContainer.setOnClickListener { dismissIfAdded() }
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webView.apply {
                settings.apply {
                    javaScriptEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    domStorageEnabled = true
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // On the first load the letter is written to localStorage, then the page reloads to show it.
                        chatLetter?.let { letter ->
                            if (!pageLoaded) {
                                pageLoaded = true
                                view?.let { webView ->
                                    webView.evaluateJavascript(createLetterScript(letter)) {
                                        webView.reload()
                                    }
                                }
                                // Returning here keeps the progress bar showing and the WebView
                                // hidden until the reloaded page finishes.
                                return
                            }
                        }
                        binding?.progressBar?.visibility = View.GONE
                        binding?.webView?.visibility = View.VISIBLE
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // Only main-frame failures reveal the WebView; sub-resource errors leave
                        // the loading state until onPageFinished.
                        if (request?.isForMainFrame == true) {
                            binding?.progressBar?.visibility = View.GONE
                            binding?.webView?.visibility = View.VISIBLE
                        }
                    }
                }
                addJavascriptInterface(
                    WebviewBridge(object : WebviewBridge.Listener {
                        override fun onClose() {
                            // JavaScript interface methods are called off the main thread, so
                            // dismissal is launched on lifecycleScope, which runs on the main
                            // dispatcher.
                            coroutineScope?.launch { dismissIfAdded() }
                        }
                    }), "AppBridge"
                )
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Removing the bridge and swapping in a plain WebViewClient stops the old callbacks from
        // touching the binding while the WebView is stopped, blanked, detached and destroyed.
        binding?.webView?.apply {
            removeJavascriptInterface("AppBridge")
            stopLoading()
            webViewClient = WebViewClient()
            webChromeClient = null
            loadUrl("about:blank")
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        binding = null
        coroutineScope = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-screen size is applied here as well as
        // in onViewCreated.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a letter nothing is loaded and the views keep their layout defaults.
        if (chatLetter == null) return
        // INVISIBLE rather than GONE keeps the WebView laid out, so it can load while hidden.
        binding?.webView?.visibility = View.INVISIBLE
        binding?.webView?.loadUrl(buildPageUrl())
        binding?.progressBar?.visibility = View.VISIBLE
        this.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun buildPageUrl(): String {
        val enc = Charsets.UTF_8.name()
        // With no current user the index is 0, and it becomes "System" if 0 is not a key in
        // FONT_NAMES.
        val fontIndex = ManagerLocator.getUserManager().getCurrentUser()?.fontTypeChat2 ?: 0
        val font = FONT_NAMES[fontIndex] ?: "System"
        // Each string value is URL-encoded as UTF-8, while istablet is appended as true or false;
        // for example, font index for Pridi yields chat_font=Pridi.
        return "file:///android_asset/web/chat_letter/templates/chat_letter.html?" +
                "app_platform=${URLEncoder.encode("AND", enc)}" +
                "&chat_font=${URLEncoder.encode(font, enc)}" +
                "&app_id=${URLEncoder.encode("RAW", enc)}" +
                "&app_ver=${URLEncoder.encode("2.760.plus", enc)}" +
                "&read_mode=${URLEncoder.encode(ResourceUtils.getReadMode(requireActivity()), enc)}" +
                "&istablet=${resources.getBoolean(R.bool.isTablet)}"
    }

    private fun createLetterScript(letter: ChatLetter): String {
        // This is the same lookup as buildPageUrl, so the query string and localStorage carry the
        // same font.
        val fontIndex = ManagerLocator.getUserManager().getCurrentUser()?.fontTypeChat2 ?: 0
        val font = FONT_NAMES[fontIndex] ?: "System"
        val json = JSONObject().apply {
            // type defaults to 1; each text field passes through replaceYourName with
            // yourNameWithVersion and becomes "" when null.
            put("type", letter.type ?: 1)
            put("content", letter.content?.let { CountFormatter.replaceYourName(it, yourNameWithVersion) } ?: "")
            put("senderName", letter.senderName?.let { CountFormatter.replaceYourName(it, yourNameWithVersion) } ?: "")
            put("senderAddress", letter.senderAddress?.let { CountFormatter.replaceYourName(it, yourNameWithVersion) } ?: "")
            put("recipientName", letter.recipientName?.let { CountFormatter.replaceYourName(it, yourNameWithVersion) } ?: "")
            put("recipientAddress", letter.recipientAddress?.let { CountFormatter.replaceYourName(it, yourNameWithVersion) } ?: "")
        }.toString()
        // The JSON text is quoted again with JSONObject.quote so it becomes a JavaScript string
        // literal, and localStorage holds it as a string; for example, {"type":1} is written as
        // "{\"type\":1}". The try/catch swallows storage errors so the completion callback still
        // fires and the reload happens.
        return "try{localStorage.setItem('chat_letter_preview', ${JSONObject.quote(json)});" +
                "localStorage.setItem('chat_font', ${JSONObject.quote(font)});}catch(e){}"
    }

    private fun dismissIfAdded() {
        // A late click or bridge callback can arrive after the fragment is detached, and dismiss
        // is skipped then.
        if (!isAdded) return
        dismiss()
    }
}
