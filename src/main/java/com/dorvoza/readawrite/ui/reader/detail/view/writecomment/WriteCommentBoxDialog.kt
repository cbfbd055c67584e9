/*
 * Hosts a bottom-sheet comment editor whose text area is a web page in a WebView, with a sticker
 * list, image picking and a rating popup around it. The view model drives the screen through
 * LiveData events observed in onActivityCreated, and the fragment turns them into JavaScript calls
 * on the page: set content, insert a sticker or image, toggle spoiler, read content for submit.
 * Every such call first waits for webReadyState, which the WebViewClient sets when a page finishes
 * and clears when one starts, then polls until appSetCkContent exists on the page. The same
 * readiness enables or disables submit, and all pending calls run in the view lifecycle scope, so
 * they end when the view is destroyed.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.comment.ui.StickerItem
import app.comment.ui.WriteCommentBoxViewModelFactory
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.RecyclerBinding
import app.binding.WriteCommentBinding5
import app.comment.write.StickerDecorations
import app.dialog.popup.CenteredPopupDialog
import ui.gifdialog.showGifDialogAndDismiss
import app.ui.util.ContextUtils
import app.ui.util.getChildFragmentManagerOrNull
import app.tortator.LayoutObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import app.article.list2.ItemCallback
import com.dorvoza.readawrite.ui.store.mylist.detail.RatingItemsHolder
import app.writecomment.WriteCommentListener
import app.coin.ui.StickerFragment
import app.coin.ui.StickerSetFragment
import app.utils.ButtonData
import app.utils.DialogChoiceListener
import app.utils.DialogChoice
import app.utils.EventObserver
import app.utils.launchImagePicker
import common.MessageDialogData
import app.utils.UiHelper
import app.utils.Urls
import app.utils.showDialogForFragment
import app.utils.showMessageDialog
import kotlin.coroutines.resume

/**
 * Bottom sheet holding the WebView editor; it also receives sticker picks from the child sticker
 * fragments through StickerSelectListener.
 */
class WriteCommentBoxDialog : BaseBindingBottomSheet<WriteCommentBinding5>(),
    StickerFragment.StickerSelectListener {

    companion object {
        /**
         * Stores both values in the arguments bundle, which the view model factory later receives;
         * editType may be null.
         */
        fun newInstance(data: CommentDialogType,
                        editType: WriteCommentBoxViewModel.ImageOrStickerType?): WriteCommentBoxDialog {
            return WriteCommentBoxDialog().apply {
                val bundle = Bundle()
                bundle.putParcelable("writeCommentRequestData", data)
                bundle.putParcelable("writeCommentInitTypeData", editType)
                arguments = bundle
            }
        }
    }

    override val layoutResId = R.layout.fragment_write_comment

    override val dimAmount = 0.3f

    /**
     * allowBackPress is false in the shown code, so this reports back presses as blocked.
     */
    override fun isBackPressBlocked() = !allowBackPress

    private var commentDialog: CenteredPopupDialog? = null

    private var binding: WriteCommentBinding5? = null

    /**
     * The factory gets the application, this fragment and the raw arguments bundle built by
     * newInstance.
     */
    private val viewModel: WriteCommentBoxViewModel by viewModels {
        val application = requireActivity().application
        val intent = this.arguments
        WriteCommentBoxViewModelFactory(application, this, intent)
    }

    /**
     * Lazy because viewLifecycleOwner only exists once the view is created; the first access is in
     * bindView.
     */
    private val stickerAdapter: ItemRecyclerAdapter by lazy {
        ItemRecyclerAdapter(
            viewModel,
            viewLifecycleOwner
        )
    }

    /**
     * False until onPageFinished and reset to false by onPageStarted, so a reload makes queued
     * JavaScript calls and the submit button wait again.
     */
    private val webReadyState = MutableStateFlow(false)

    private var isNarrowScreen: Boolean = false

    // Polls until the page's appSetCkContent function is defined; gives up after 10 seconds.
    private suspend fun WebView.waitForJsReady(): Boolean = withTimeoutOrNull(10_000) {
        // withTimeoutOrNull yields Unit when the loop returns and null on timeout; the trailing !=
        // null turns that into true or false. Probes run every 50 ms, so roughly 200 probes fit in
        // the 10 seconds, less the time each evaluation takes.
        while (true) {
            // evaluateJavascript reports its result as a JSON string, so a defined function comes
            // back as the text "true".
            val ready = suspendCancellableCoroutine<Boolean> { cont ->
                this@waitForJsReady.evaluateJavascript("typeof appSetCkContent === 'function'") { r ->
                    cont.resume(r == "true")
                }
            }
            if (ready) return@withTimeoutOrNull
            delay(50)
        }
    } != null

    // Suspends until the WebView has finished loading, then runs [block] if JS is ready.
    private fun launchWhenWebViewReady(block: () -> Unit) {
        // Each call starts its own coroutine; if the JavaScript check times out, the block is
        // silently dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            webReadyState.filter { it }.first()
            // The binding may already be gone once the page is ready, in which case nothing runs.
            val w = binding?.webView ?: return@launch
            if (w.waitForJsReady()) {
                block()
            }
        }
    }

    // JS bridge calls
    private fun setEditorContent(content: String) = launchWhenWebViewReady {
        // JSONObject.quote turns the text into a quoted, escaped JavaScript string literal, so
        // quotes and newlines in the comment cannot break the call.
        binding?.webView?.evaluateJavascript("appSetCkContent(${JSONObject.quote(content)})", null)
    }

    private fun notifyImageSelected(imageUrl: String) = launchWhenWebViewReady {
        binding?.webView?.evaluateJavascript("onImageSelected(${JSONObject.quote(imageUrl)})", null)
    }

    private fun clickSpoil() = launchWhenWebViewReady {
        binding?.webView?.evaluateJavascript("onClickSpoil()", null)
    }

    private fun selectStickerAt(stickerIndex: Int) {
        // Nothing happens if the sticker list has not been loaded yet.
        val stickers = viewModel.stickerListOut.value ?: return
        // Indexes past the end are ignored; with 3 stickers, index 3 or more returns here.
        if (stickerIndex > stickers.size - 1) return
        insertSticker(stickers[stickerIndex])
    }

    private fun insertSticker(sticker: Sticker) {
        // Width and height are written as floats, so a 120 by 80 sticker gives width="120.0"
        // height="80.0".
        val img =
            """<img alt="${sticker.title}" class="${sticker.className}" width="${sticker.width.toFloat()}" height="${sticker.height.toFloat()}" src="${sticker.url}" srcSet="${sticker.srcSet}" />"""
        // Only the editor insertion waits for the page; the parent and the view model below are
        // told about the sticker right away.
        launchWhenWebViewReady {
            binding?.webView?.evaluateJavascript("onStickerSelected(${JSONObject.quote(img)}, 'html')", null)
        }
        notifyParentStickerSelected(sticker)
        viewModel.selectSticker(sticker)
    }

    private fun loadInitialContent() {
        // Only present when the dialog was opened to edit an existing comment; otherwise the
        // editor keeps what the page loads.
        val content = viewModel.editDialogData?.commentContentText
        if (content != null) {
            setEditorContent(content)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun preventParentIntercept(v: View, e: MotionEvent): Boolean {
        // Stops ancestor views from taking over the gesture so the WebView keeps scrolling;
        // returning false leaves the event to the WebView itself.
        v.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    /**
     * Registered as a field so registration happens before the fragment is started, as the
     * activity result API requires. A null uri, from a cancelled pick, is ignored.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        viewModel.uploadImage(uri ?: return@registerForActivityResult)
    }

    private fun openImagePicker() {
        imagePickerLauncher.launchImagePicker()
    }


    override fun onStickerSelected(sticker: Sticker?) {
        // A null sticker is ignored.
        sticker?.apply { insertSticker(sticker) }
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun bindView(binding: WriteCommentBinding5, savedInstanceState: Bundle?) {
        this.binding = binding
        // The screen's short side in dp decides the flag; a 1080 px short side at density 3 is 360
        // dp, so it counts as narrow. onResume reads it.
        isNarrowScreen = UiHelper.pxToDp(UiHelper.getScreenShortSide(context), context) <= 720f
        this.binding?.run {
            lifecycleOwner = viewLifecycleOwner
            setWriteCommentViewModel(this@WriteCommentBoxDialog.viewModel)
            run {
                val bottomPanel = this.bottomPanel
                val params = bottomPanel.layoutParams as? ConstraintLayout.LayoutParams
                // The bottom panel's top margin is 4.85% of the short side in pixels, for example
                // 52 px on a 1080 px side.
                params?.topMargin = (UiHelper.getScreenShortSide(bottomPanel.context) * 0.0485).toInt()
                bottomPanel.layoutParams = params
            }
            // On restore the fragment manager brings the sticker set fragment back by itself, so
            // it is only added on a fresh start to avoid a second copy.
            if (savedInstanceState == null) {
                val frameId = overlayFrame.id
                this@WriteCommentBoxDialog.getChildFragmentManagerOrNull()?.let { manager ->
                    manager.beginTransaction()
                        .replace(frameId, StickerSetFragment.newInstance(true, true), "stickerSetFragment")
                        .commit()
                }
            }
            // Captured by the WebViewClient below; starting it as true after a restore keeps the
            // first-load sticker and spoiler steps from running again.
            var isFirstLoadFinished = if (savedInstanceState == null) false else true
            webView.setOnTouchListener { view, event -> preventParentIntercept(view, event) }
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)
                    // Clearing readiness here makes observeWebViewReadinessForButton disable
                    // submit while a page, including a reload, is loading.
                    webReadyState.value = false
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    webReadyState.value = true
                    loadingFrame.visibility = View.GONE
                    if (!isFirstLoadFinished) {
                        isFirstLoadFinished = true

                        // After the first load, commentCount is converted to Int and used as the
                        // index of a sticker to insert.
                        this@run.writeCommentViewModel?.commentCount?.let { index ->
                            selectStickerAt(index.toInt())
                        }

                        if (this@run.writeCommentViewModel?.isCommentCountVisible() == true) {
                            clickSpoil()
                        }
                    }
                }
            }
            webView.webChromeClient = WebChromeClient()
            this@WriteCommentBoxDialog.viewModel.run {
                val articleId = getArticleId()
                val userAgent = webView.settings.userAgentString
                // Article comments load the article URL; without an article id the chapter URL
                // built from paragraphText is used. Both pass the WebView's user agent.
                if (articleId != null) {
                    webView.loadUrl(Urls.commentBoxArticleUrl(articleId, userAgent))
                } else {
                    webView.loadUrl(
                        Urls.commentBoxChapterUrl(paragraphText, userAgent)
                    )
                }
            }
            // Setup sticker list
            commentList.run {
                adapter = stickerAdapter
                addItemDecoration(StickerDecorations.decoration)
            }
            // Orientation value 2 is the platform's landscape constant, which gets the shorter 138
            // dp toolbar instead of 255 dp.
            if (resources.configuration.orientation == 2) {
                toolbarLayout.layoutParams.height = UiHelper.dpToPx(138f).toInt()
            } else {
                toolbarLayout.layoutParams.height = UiHelper.dpToPx(255f).toInt()
            }

        }

        // Runs after binding, but the content is only set once the page and its JavaScript are
        // ready.
        loadInitialContent()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each rating info event builds a new popup anchored at imageButton; choosing an item or
        // cancelling plays an animation and resets the rating to 5.
        viewModel.ratingInfoStateLiveOut.observe(viewLifecycleOwner, EventObserver { ratingInfo: RatingInfo ->
            context?.let { context ->
                commentDialog = CenteredPopupDialog(context)

                val dialogLayout = DataBindingUtil.inflate<RecyclerBinding>(
                    layoutInflater,
                    R.layout.recyclerview_item_horizontal_recyclerview,
                    null,
                    false
                )
                dialogLayout.setData(object : ItemCallback {
                    override fun onSelected(animationPath: String) {
                        commentDialog?.dismiss()
                        this@WriteCommentBoxDialog.showGifDialogAndDismiss(
                            activity,
                            animationPath
                        )
                        viewModel.setRatingDefault(5)
                    }
                })
                dialogLayout.setItems(RatingItemsHolder(ratingInfo))
                val dialog = commentDialog

                dialog?.setContentView(dialogLayout.root)

                binding?.imageButton?.let { v ->
                    dialog?.showAtView(v)
                }
                // Clears the field so a later event starts from a new popup.
                dialog?.setOnDismissListener { commentDialog = null }
                dialog?.setOnCancelListener {

                    // Cancelling plays the default rating animation instead of a chosen one.
                    this.showGifDialogAndDismiss(
                        activity,
                        ratingInfo.iconRatingArticle.urlAnimateDefault
                    )
                    viewModel.setRatingDefault(5)
                }
            }
        })

        // Observed with the fragment lifecycle rather than the view lifecycle. Any non-null type
        // first calls setKeyboardShown(false); sticker mode asks the sticker set fragment to load,
        // image mode asks the view model for an image pick.
        viewModel.imageOrStickerType.observe(this, Observer { type ->
            if (type != null) {
                viewModel.setKeyboardShown(false)
            }
            if (type == WriteCommentBoxViewModel.ImageOrStickerType.STICKER) {
                (childFragmentManager.findFragmentByTag("stickerSetFragment") as? StickerSetFragment)
                    ?.loadIfNeeded()
            } else if (type == WriteCommentBoxViewModel.ImageOrStickerType.IMAGE) {
                viewModel.requestImagePick()
            }
        })

        viewModel.imageStateLive.observe(viewLifecycleOwner, EventObserver { show: Boolean ->
            if (show) {
                UiHelper.showKeyboardDelayed(activity, binding?.webView)
            } else {
                UiHelper.hideKeyboard(activity, binding?.webView)
            }
        })

        viewModel.stickerListOut.observe(this, Observer { stickers ->
            val headerItems = viewModel.getStickerTabs()
            // Sticker tabs are always shown; stickers follow only when the sticker panel is open.
            // An empty list asks the view model to load stickers, and a later non-empty list lands
            // back here.
            if (viewModel.isStickerShown) {
                if (stickers.isNotEmpty()) {
                    stickerAdapter.submitItems(headerItems + stickers.map { StickerItem(it) })
                } else {
                    viewModel.needLoadSticker()
                }
            } else {
                stickerAdapter.submitItems(headerItems)
            }
        })

        // With no rating info the feature is shown as unavailable; otherwise imageUploading is
        // set, which onDismiss reads to play the default rating animation.
        viewModel.ratingRequestEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            if (viewModel.ratingInfoLiveOut.value == null) {
                UiHelper.showUnavailableMessage(this)
            } else {
                viewModel.setRatingDefault(5)
                viewModel.imageUploading = true
            }
        })

        // Uploads a picked image; the resulting URL returns through imageUrlLiveOut and is
        // inserted into the editor below.
        viewModel.imageUriLiveOut.observe(viewLifecycleOwner, EventObserver { uri: Uri ->
            viewModel.uploadImage(uri)
        })

        viewModel.imageUrlLiveOut.observe(viewLifecycleOwner, EventObserver { imageUrl: String ->
            notifyImageSelected(imageUrl)
        })

        viewModel.pickImageLiveOut.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            openImagePicker()
        })

        viewModel.pickImageAgainEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            openImagePicker()
        })

        viewModel.errorLiveOut.observe(viewLifecycleOwner, EventObserver { message: String ->
            showErrorDialog(message)
        })

        // The view model asks for content on submit; requestEditorContent reads it from the page
        // and hands it back through submitHtml.
        viewModel.requestContentEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            requestEditorContent()
        })

        viewModel.closeLiveOut.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            dismiss()
        })

        viewModel.successMessageLiveOut.observe(viewLifecycleOwner, EventObserver { message: String ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        })

        viewModel.commentText.observe(this, Observer { content ->
            if (content != null) {
                setEditorContent(content)
            }
        })

        viewModel.stickerSelectedEvent.observe(this, Observer(::insertSticker))

        // The link opens only when the host activity is a RawActivity, but the sheet is dismissed
        // in either case.
        viewModel.openLinkEvent.observe(viewLifecycleOwner, EventObserver { link: String ->
            (activity as? RawActivity)?.let { ContextUtils.openLink(it, link) }
            dismiss()
        })

        viewModel.spoilClickEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            clickSpoil()
        })

        // Starts the readiness watcher last, once all observers are attached.
        viewModel.setKeyboardShown(true)
        observeWebViewReadinessForButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun observeWebViewReadinessForButton() {
        viewLifecycleOwner.lifecycleScope.launch {
            // StateFlow starts with false, so submit is disabled at first. A true value polls the
            // page's JavaScript and either enables submit or offers a reload.
            webReadyState.collect { isReady ->
                if (!isReady) {
                    viewModel.setSubmitEnabled(false)
                    return@collect
                }
                val w = binding?.webView ?: return@collect
                if (w.waitForJsReady()) {
                    viewModel.setSubmitEnabled(true)
                } else {
                    showReloadDialog()
                }
            }
        }
    }

    private fun showReloadDialog() {
        // The dialog cannot be dismissed by tapping outside; confirming reloads the page, which
        // runs the readiness cycle again, and any other choice closes the comment sheet.
        showDialogForFragment(
            isCanDismiss = false,
            viewModel = ButtonData(
                UiHelper.getString3(R.string.chat_retry_title),
                UiHelper.getString3(R.string.chat_retry_content),
                UiHelper.getString3(R.string.btn_reload),
                UiHelper.getString3(R.string.cancel)
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, choice: DialogChoice) {
                    if (choice == DialogChoice.ConfirmedChoice) {
                        binding?.webView?.reload()
                    } else {
                        dismiss()
                    }
                }
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reply dialogs tell the parent before the base dismissal runs.
        if (viewModel.isReplyDialog) {
            notifyParentSubmit()
        }
        super.onDismiss(dialog)

        // The flag is only cleared when an animation URL exists, so without rating info it stays
        // set.
        if (viewModel.imageUploading) {
            val currentActivity = activity
            val urlAnimateDefault =
                viewModel.ratingInfoLiveOut.value?.iconRatingArticle?.urlAnimateDefault
            if (urlAnimateDefault != null) {
                this.showGifDialogAndDismiss(
                    currentActivity, urlAnimateDefault
                )
                viewModel.imageUploading = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Keyboard visibility reaches the view model only on narrow screens and while the
            // binding is present.
            LayoutObserver(it, this) { visible ->
                if (binding != null && isNarrowScreen) {
                    viewModel.keyboardVisible.set(visible)
                }
            }
        }
    }

    private var allowBackPress = false
    override fun onDestroyView() {
        // The WebView is stopped and destroyed before the base class tears down the view.
        binding?.webView?.run {
            stopLoading()
            destroy()
        }
        super.onDestroyView()
    }

    private fun requestEditorContent() {
        launchWhenWebViewReady {
            binding?.webView?.evaluateJavascript("appGetCkContent()") { raw ->
                // evaluateJavascript returns a JSON-encoded string, double-wrap to unwrap it
                val content = if (raw != null) {
                    try {
                        // The raw result is a JSON string literal; wrapping it as a one-element
                        // array lets JSONArray decode it, so "\"<p>a\\\"b</p>\"" becomes
                        // <p>a"b</p>. If decoding fails, the raw text is submitted as is.
                        JSONArray("[$raw]").getString(0)
                    } catch (e: Exception) {
                        raw
                    }
                } else ""
                viewModel.submitHtml(content)
            }
        }
    }

    private fun notifyParentSubmit() {
        // Does nothing unless the parent fragment implements WriteCommentListener. The first
        // argument is true when commentCount is set, and the third is always empty.
        if (parentFragment is WriteCommentListener) {
            (parentFragment as WriteCommentListener).openArticle(
                viewModel.commentCount != null,
                viewModel.paragraphText,
                ""
            )
        }
    }

    private fun notifyParentStickerSelected(sticker: Sticker) {
        if (parentFragment is WriteCommentListener) {
            (parentFragment as WriteCommentListener).selectSticker(sticker)
        }
    }

    private fun showErrorDialog(message: String) {
        // Not cancelable; the listener ignores every choice, so the button leads to no further
        // action here.
        showMessageDialog(
            cancelable = false,
            data = MessageDialogData(
                UiHelper.getString3(R.string.chat_retry_title),
                message,
                UiHelper.getString3(R.string.retry)
            ),
            listener = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, choice: DialogChoice) {
                }
            }
        )
    }
}
