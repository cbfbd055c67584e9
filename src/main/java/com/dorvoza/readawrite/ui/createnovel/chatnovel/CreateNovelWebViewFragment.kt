/*
 * Hosts a WebView rich-text editor for a novel intro, a publisher intro, an end credit or chapter
 * content, and shows the results of a CreateNovelWebViewPresenter through the PublishChapterView
 * callbacks. onCreateView builds that presenter, binds it to this fragment and wires the WebView.
 * Content goes into the page as javascript: URLs aimed at the object named by editorName, and the
 * page calls back through the TextEditorJsBridge registered as "AndroidCkEditor". The presenter's
 * state is written in onSaveInstanceState and passed back as restoreState when the view is
 * recreated. Main-frame HTTP errors become an error dialog, and chapter editing is stacked as a
 * child fragment over contentLayout.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.DetailBinding3
import app.webview.ActivityLauncher
import app.briderix.CreateNovelChapterFragment
import app.briderix.CreateNovelEditorView
import app.briderix.CreateNovelWebViewPresenter
import app.briderix.PublishChapterView
import app.briderix.PublishNovelDialogFragment
import app.chatnovel.create.ChapterSelectViewModel
import app.chatnovel.create.ChatNovelViewModel
import app.chatnovel.create.TextEditorJsBridge
import app.chatnovel.create.buildCkOnChangedScript
import app.chatnovel.create.buildGetTextScript
import app.chatnovel.create.buildRemoveSpoilerStyleScript
import app.binding.adapters.ActiveProvider
import app.callback3.ManagerLocator
import app.ui.util.commitChildTransaction
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.hasChildFragmentByTag
import app.ui.util.inflateFragmentBinding
import app.ui.util.setFadeAnimations
import app.ui.util.setVisible
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResultListener
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import app.webview.ErrorWebViewClient
import app.webview.FileChooserWebChromeClient
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelWebViewSaveState
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.chapter.ReaderModeType
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import org.json.JSONObject

class CreateNovelWebViewFragment : PublishNovelDialogFragment(), PublishChapterView, ActivityLauncher {
    companion object {
        /**
         * The data is stored under "argInitialData", the key initialData reads. A fragment made
         * without this factory throws the first time initialData is read.
         */
        fun newInstance(arg: CreateNovelWebViewInitialData): CreateNovelWebViewFragment {
            return CreateNovelWebViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("argInitialData", arg)
                }
            }
        }
    }

    private val initialData: CreateNovelWebViewInitialData by lazy {
        requireArguments().getParcelable("argInitialData")!!
    }

    // Name of the JavaScript editor object on the loaded page
    private val editorName: String by lazy {
        // The two intro types use article_content_editor, the end credit uses talk_content_editor,
        // and every other type uses chapter_content_editor. The scripts built in setChapterCount
        // and showWarning call methods on this name.
        when (initialData) {
            is CreateNovelWebViewInitialData.CreateNovelIntroInitialData,
            is CreateNovelWebViewInitialData.CreatePublisherIntroInitialData -> "article_content_editor"
            is CreateNovelWebViewInitialData.CreateEndCreditInitialData -> "talk_content_editor"
            else -> "chapter_content_editor"
        }
    }

    /**
     * Scoped to the host activity, so the presenter shares this chapter-selection state with the
     * activity's other screens.
     */
    private val sharedViewModel: ChapterSelectViewModel by activityViewModels()

    lateinit var viewModel: ChatNovelViewModel

    private var binding: DetailBinding3? = null
    private var editorPresenter: CreateNovelEditorView? = null
    private var errorDialog: AlertDialog? = null

    // Console output of the editor page is swallowed
    private val chromeClient = object : FileChooserWebChromeClient() {
        // Returning true marks the page's console message as handled, so it goes no further.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return true
        }
    }

    /**
     * The overlay and the progress content follow isLoading together, and the subtitle is shown
     * either way. Once binding is null the call does nothing and returns Unit.
     */
    override fun showMessageWithFlag(message: String, isLoading: Boolean) = binding?.run {
        overlayContainer.isVisible = isLoading
        progressView.run {
            contentLayout.isVisible = isLoading
            titleText.text = message
            subtitleText.isVisible = true
        }
    } ?: Unit

    /**
     * A published article opens its detail screen; otherwise the chapter opens in the reader in
     * preview mode, carrying the collaboration flag.
     */
    override fun showInitialData(initialData: CreateNovelWebViewInitialData, isPublished: Boolean) {
        activity?.run {
            if (isPublished) {
                ArticleDetailActivity.open(this, Article(initialData.articleGuid), true)
            } else {
                NewChapterReaderActivity.startReaderForArticle(
                    this,
                    initialData.chapterGuid,
                    initialData.articleGuid,
                    ReaderModeType.PreviewChapter,
                    isCollaboration = initialData.isCollaboration
                )
            }
        }
    }

    override fun setChapterCount(count: Int, isReferChapter: Boolean) {
        // The script goes through showDateText, so the same token rule applies: it is posted when
        // the user has a token and loaded directly otherwise.
        showDateText("javascript:${buildGetTextScript(editorName, count, isReferChapter)}")
    }

    /**
     * For example, enable=true and isEndCredit=false shows the footer and hides the web view and
     * the word-count buttons. setProgressVisible always passes isEndCredit=true, so the web view
     * stays visible.
     */
    override fun setButtonsEnabled(enable: Boolean, isEndCredit: Boolean) = binding?.run {
        footerContainer.setVisible(enable)
        contentWebView.setVisible(!enable || isEndCredit)
        bannerText.isEnabled = !enable
        buttonContainer.setVisible(initialData.showWordCount && !enable)
    } ?: Unit

    override fun showChapterData(initialData: CreateNovelChapterInitialData) {
        // The tag check keeps a second chapter editor from stacking when this is called twice. The
        // editor goes on the back stack, so back or closeChapterEditor's popBackStack removes it.
        if (hasChildFragmentByTag("editChapter")) return

        editorPresenter?.showDiscardDialog()
        commitChildTransaction {
            it.setFadeAnimations()
                .addToBackStack(null)
                .add(R.id.contentLayout, CreateNovelChapterFragment.newInstance(initialData), "editChapter")
        }
    }

    override fun showPublishing() {
        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * Codes of 500 and up use the 5xx text, 400 to 499 the 4xx text, and anything lower the
     * unexpected text. A null code, meaning no HTTP status, uses create_success_message. For
     * example, 404 gives the 4xx string with 404 formatted in. The dialog is kept in errorDialog
     * so that showPublishing can dismiss it.
     */
    override fun setPublishTypeId(statusCode: Int?) {
        val message = statusCode?.let {
            when {
                it >= 500 -> UiHelper.getString(R.string.fmt_create_novel_upload_5xx_error, statusCode)
                it >= 400 -> UiHelper.getString(R.string.fmt_create_novel_upload_4xx_error, statusCode)
                else -> UiHelper.getString(R.string.fmt_create_novel_upload_unexpected_error, statusCode)
            }
        } ?: UiHelper.getString(R.string.create_success_message)
        errorDialog = showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.common_title_error), subtitle = message,
                message = UiHelper.getString(R.string.created_novel_start_editing),
                footer = UiHelper.getString(R.string.common_text_exit)
            ),
            callBack = DialogChoiceListener { _, action ->
                when (action) {
                    DialogChoice.ConfirmedChoice -> {
                        errorDialog = null
                        editorPresenter?.hideKeyboard()
                    }
                    // Only when there was a status code does dismissing mark the draft as saved
                    // and show the same message in the loading overlay.
                    DialogChoice.DismissedChoice -> {
                        errorDialog = null
                        statusCode?.let {
                            editorPresenter?.setDraftSaved(true)
                            showMessageWithFlag(message, true)
                        }
                    }
                }
            }
        )
    }

    override fun showTitle(titleName: String) {
        binding?.priceText?.text = titleName
    }

    override fun closeChapterEditor() {
        // The top child fragment goes first, then the presenter is asked for its publish dialog.
        childFragmentManagerOrNull?.popBackStack()
        editorPresenter?.showPublishDialog()
    }

    override fun showDateTime(choiceListener: DialogChoiceListener) {
        // The confirmation's choice goes unchanged to the caller's listener.
        showDialogForFragment(
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.novel_header_back_button_title), subtitle = UiHelper.getString(R.string.accept_edited_chapter),
                message = UiHelper.getString(R.string.editscreen_confirmation_button),
                footer = UiHelper.getString(R.string.common_text_exit)
            ),
            callBack = choiceListener
        )
    }

    override fun setScheduleEnabled(isEnabled: Boolean) = binding?.thumbnailImage?.run {
        setVisible(isEnabled)
    } ?: Unit

    /**
     * Clears the loading and sending flags on the shared ChatNovelViewModel and sets result.
     */
    override fun onAction() = viewModel.run {
        loading = false
        result = true
        sending = false
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.thumbnailImage?.run {
            // The drawable is required to exist. Reload shows while loading and upload otherwise,
            // tinted the same both times.
            val drawable = UiHelper.getDrawable(if (isLoading) R.drawable.ic_chapter_reload else R.drawable.ic_chapter_upload)!!
            drawable.setTint(UiHelper.getColor(R.color.chapter_action_icon))
            setImageDrawable(drawable)
        }
    }

    override fun showDateText(url: String) {
        val token = ManagerLocator.getUserManager().token
        // Without a token the URL is loaded as a GET. With one it is POSTed with a token and
        // manage=set_editor form body, so the page gets the user's session.
        if (token.isNullOrBlank()) {
            binding?.contentWebView?.loadUrl(url)
        } else {
            binding?.contentWebView?.postUrl(url, "token=${token}&manage=set_editor".toByteArray())
        }
    }

    override fun setPriceCoin(priceCoin: Int) {
        binding?.titleText?.text = UiHelper.getString(R.string.specify_free_title, priceCoin)
    }

    /**
     * The chapter editor is looked up before the preview. An ActiveProvider is asked, while no
     * fragment or any other kind makes the presenter dismiss its dialog. Either result is dropped,
     * and true is returned in every case.
     */
    override fun isActive(): Boolean {
        (childFragmentManagerOrNull?.findFragmentByTag("editChapter")
            ?: childFragmentManagerOrNull?.findFragmentByTag("chapterPreview")
        ).let {

            when (it) {
                is ActiveProvider -> it.isActive()
                else -> editorPresenter?.dismissDialog()
            }
        }
        return true
    }

    override fun setProgressVisible(isVisible: Boolean) {
        setButtonsEnabled(isVisible, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The chrome client takes its file-chooser result first, and only results it did not
        // consume reach super.
        if (chromeClient.onActivityResult(requestCode, resultCode, data)) return

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When there is a parent fragment the view model comes from it, so this editor shares its
        // ChatNovelViewModel. Without one it is scoped to this fragment. onAction needs this to
        // have run first.
        viewModel = ViewModelProvider(parentFragment ?: this).get(ChatNovelViewModel::class.java)

        // State that onSaveInstanceState wrote before the recreation, or null on a fresh start.
        val saveState = savedInstanceState?.getParcelable<CreateNovelWebViewSaveState?>("saveState")
        editorPresenter = CreateNovelWebViewPresenter(
            initialData = initialData,
            viewModel = viewModel,
            sharedViewModel = sharedViewModel,
            restoreState = saveState,
            scope = lifecycleScope
        ).also {
            // Links the presenter to this fragment for saving; onDestroyView unbinds it with null.
            it.bindSaveState(this)
        }

        binding = inflateFragmentBinding(R.layout.fragment_create_novel_webview, container)
        setupWebView(binding)
        // The base class's presenter field is set after the WebView is wired and cleared first in
        // onDestroyView.
        presenter = editorPresenter

        binding?.actionContainer?.isVisible = editorPresenter?.isScheduled() != true
        editorPresenter?.showProgress()

        if (initialData is CreateNovelWebViewInitialData.CreateEndCreditInitialData) {
            hideEndCreditViews()
        }

        // The font size button of the editor is hidden while the keyboard is shown
        binding?.run {
            // While the keyboard shows, the page's font-size button and buttonContainer are
            // hidden, and both come back when it closes. The insets are returned unconsumed so
            // other handling still receives them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    binding?.contentWebView?.loadUrl("javascript:ck5util.hideButtonAdjustFontsize()")
                    binding?.buttonContainer?.isVisible = false
                } else {
                    binding?.contentWebView?.loadUrl("javascript:ck5util.showButtonAdjustFontsize()")
                    binding?.buttonContainer?.isVisible = true
                }
                insets
            }
        }

        return binding?.root
    }

    private fun hideEndCreditViews() = binding?.run {
        priceText.isVisible = false
        bannerText.isVisible = false
        coverImage.isVisible = false
        // Begin 0 collapses the space the hidden header views took.
        endGuideline.setGuidelineBegin(0)
    }

    private fun setupWebView(binding: DetailBinding3?) {
        chromeClient.setActivityLauncher(this)

        binding?.run {
            this.detailModel = editorPresenter
            contentWebView.apply {
                settings.apply {
                    // A zoom of 100 keeps page text at its own size whatever the system font
                    // scale. JavaScript is needed for the editor scripts and the bridge.
                    textZoom = 100
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    javaScriptEnabled = true
                }

                webViewClient = object : ErrorWebViewClient() {
                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        super.onReceivedHttpError(view, request, errorResponse)
                        // Only a failing main page leads to the dialog; errors on images or other
                        // sub-resources go no further than super.
                        if (request?.isForMainFrame == true) {
                            editorPresenter?.showLoading()
                            setPublishTypeId(errorResponse?.statusCode)
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // Every navigation the page tries goes to the presenter, and returning
                        // true keeps the WebView from loading it.
                        editorPresenter?.showTitleError(url)
                        return true
                    }
                }
                webChromeClient = chromeClient
                // Registered before any page loads, since an added JavaScript interface reaches
                // only pages loaded afterwards.
                addJavascriptInterface(TextEditorJsBridge(editorPresenter), "AndroidCkEditor")
            }
        }
    }

    override fun onDestroyView() {
        presenter = null
        // The presenter is detached and unbound before super tears the view down, and the chrome
        // client drops this launcher afterwards.
        editorPresenter?.detachView()
        editorPresenter?.bindSaveState(null)
        super.onDestroyView()

        chromeClient.setActivityLauncher(null)
    }

    /**
     * Pausing and resuming call the presenter's showDiscardDialog and showPublishDialog in turn.
     */
    override fun onPause() {
        super.onPause()
        editorPresenter?.showDiscardDialog()
    }

    override fun onResume() {
        super.onResume()
        editorPresenter?.showPublishDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved only when the presenter returns a state; onCreateView reads it back under the same
        // key.
        editorPresenter?.saveState()?.let {
            outState.putParcelable("saveState", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun showInfo(message: String) {
        ToastHelper.showToast(message)
    }

    override fun showWarning(data: String, hasChanged: Boolean) {
        // With hasChanged, setData gets a callback that resets undo, so the history starts at the
        // loaded content. For example, editor chapter_content_editor and data a%b give
        // chapter_content_editor.setData("a%25b", function()
        // {chapter_content_editor.resetUndo();}). The spoiler-style and change-listener scripts
        // are loaded after it, in that order.
        val resetData = if (hasChanged) ", function() {${editorName}.resetUndo();}"
        else ""

        binding?.contentWebView?.run {
            loadUrl(buildSetDataScript(resetData, editorName, data))
            loadUrl("javascript:${buildRemoveSpoilerStyleScript()}")
            loadUrl("javascript:${buildCkOnChangedScript(editorName)}")
        }
    }

    // Script that puts the content into the editor as a quoted JS string literal, with % kept from URL decoding
    private fun buildSetDataScript(resetData: String, editorName: String, data: String): String = """
            javascript:$editorName.setData(${JSONObject.quote(data).replace("%", "%25")}$resetData)
        """.trimIndent()

    override fun showSuccess(message: String) {
        // Whichever way this dialog ends, the screen finishes with finishWithResult(false).
        showDialogForFragmentWithCallback(
            isCanDismiss = true,
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.common_title_error),
                subtext = message,
                link = UiHelper.getString(R.string.common_text_ok)
            ),
            callback = DialogResultListener { _, _ ->
                finishWithResult(false)
            }
        )
    }

    override fun showPrompt(confirmUrl: String) {
        // When the fragment has no context, nothing is opened.
        val context = context ?: return
        WebViewActivity.openWithTitleAndFlag(context, confirmUrl, UiHelper.getString(R.string.create_novel_manage))
    }

    override fun setSubmitEnabled(isEnabled: Boolean)  = binding?.run {
        profileImage.isEnabled = isEnabled
        logoImage.isEnabled = isEnabled
        // Disabled buttons are dimmed to 0.3 alpha alongside isEnabled.
        profileImage.alpha = if (isEnabled) 1f else 0.3f
        logoImage.alpha = if (isEnabled) 1f else 0.3f
    } ?: Unit

    override fun showStatus(chapterCount: Int, updateDate: String) = binding?.run {
        // The count is converted to text before being formatted into the footer string.
        footerText.text = UiHelper.getString(R.string.total_novel_chapter_count, chapterCount.toString())
        captionText.text =  updateDate
    } ?: Unit

    override fun onDismissed() {
        editorPresenter?.onRefresh()
    }

    override fun finishWithResult(isBundleNovel: Boolean) {
        // The presenter reports chapter access first. On success the screen finishes; on failure
        // the message is toasted and the screen still finishes.
        editorPresenter?.setUserAccessChapter(true, { super.finishWithResult(isBundleNovel) }) {
            ToastHelper.showToast(it)
            super.finishWithResult(isBundleNovel)
        }
    }
}
