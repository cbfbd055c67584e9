/*
 * Part of the chapter reader fragment that reacts to the text-to-speech service and shows reader
 * dialogs. Service events drive the reader's state: an initial failure, a playback state change or
 * the service binding. Playback changes toggle pagination, the rotate animation on the pull image
 * and the loading flag. onServiceBound creates that animator lazily, so onPlaybackStateChanged
 * only animates once it exists. showTextToSpeechAudio adds the audio sheet under the
 * "textToSpeechAudio" tag, and onInitialFail finds it by that tag to stop playback. Most UI work
 * runs inside withResumed, so it waits until the fragment is resumed.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.animation.ObjectAnimator
import android.media.SoundPool
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.article.view.TOCHost
import app.binding.ReaderPageBinding
import app.binding.adapters.ActiveProvider
import app.callback3.ManagerLocator
import app.comment.ui2.CommentListView
import app.donate.DonatorReaderArticle
import app.donate2.DonateView
import app.coin.ui.ReaderSettingListener
import app.coin.ui.ReloadListener
import app.reader.chapter.AutoScrollController
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.RotateAnimatorHelper
import app.reader.comment.CommentDialogListener
import app.reader.content.ReaderBGSelectorView3
import app.reader.content.ReaderContentAdapter
import app.reader.tts.TextToSpeechAudioFragment
import app.reader.tts.TextToSpeechBaseFragment
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.ParagraphDialogData
import app.utils.Urls
import app.utils.getFormattedStringRes
import app.utils.getStringRes
import app.utils.showButtonDialog
import app.utils.showDialog
import app.utils.showPurchaseOptionsDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.services.InitialFailure
import com.dorvoza.readawrite.services.TextToSpeechService
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.CachedMessage
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.utils.Language
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import reader.chapter.presenter.ChapterReaderPresenter
import rd.ChapterActionListener
import kotlinx.coroutines.Job

class ChapterFragment : TextToSpeechBaseFragment(),
    ChapterReaderContract,
    ActiveProvider,
    CommentListView,
    ReloadListener,
    TOCHost,
    ChapterActionListener,
    ReaderSettingListener,
    DonateView,
    ActionCallback {

    /**
     * Dialogs and fragment lookups are deferred until the fragment is resumed, but
     * resumeAutoScroll at the end runs right away, so it can run before that block.
     */
    override fun onInitialFail(failType: InitialFailure) {
        lifecycleScope.launch {
            withResumed {
                when (failType) {
                    InitialFailure.Stop -> {
                        // Stops only a sheet found under that tag that is a
                        // TextToSpeechAudioFragment; if none is found, the back button is still
                        // shown.
                        getChildFragmentManagerOrNull()?.findFragmentByTag("textToSpeechAudio")?.let { (it as? TextToSpeechAudioFragment)?.onTtsStopRequested() }
                        showBackButton()
                    }
                    is InitialFailure.LanguageError -> {
                        // The unsupported language's title is put into the alert text.
                        val message = getFormattedStringRes(
                            R.string.audio_tts_alert_language_not_supported, failType
                                .languageCode
                                .getTitle()
                        )
                        // The dialog cannot be cancelled, so it closes only through its button;
                        // the listener holds the fragment weakly.
                        showButtonDialog(
                            cancelable = false,
                            buttonConfig = ButtonConfig(
                                message = message,
                                positiveText = getStringRes(R.string.general_ok)
                            ),
                            listener = TtsDialogActionListener(this@ChapterFragment)
                        )
                    }
                }
            }
        }
        resumeAutoScroll()
    }

    /**
     * A null state, or any state other than STATE_PLAYING, takes the paused branch.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        if (state?.state == PlaybackStateCompat.STATE_PLAYING) {
            setPaginationEnabled(true)
            // The animator is null until onServiceBound builds it, so earlier playback events skip
            // the animation.
            animator?.let {
                animatorController.startAnimator(it)
            }
            chapterViewModel.getLoadingObservable().set(true)
            val currentChapterInfo = chapterViewModel.currentChapter

            // ensureChapterSaved runs only while the fragment is not resumed and a chapter with a
            // guid is loaded. While it is resumed, the loading dialog is shown instead, with no
            // guid check.
            if (currentChapterInfo?.articleGuid != null && !isResumed) {
                ensureChapterSaved()
            }
            if (isResumed) {
                loadingDialogHelper?.show()
            }
        } else {
            setPaginationEnabled(false)
            animator?.let { animatorController.pauseAnimator(it) }
            chapterViewModel.getLoadingObservable().set(false)
            val currentChapterInfo = chapterViewModel.currentChapter
            // Same split as the playing branch: updateUserChapterState runs only in the
            // background, and the dialog is hidden only while resumed.
            if (currentChapterInfo?.articleGuid != null && !isResumed) {
                updateUserChapterState()
            }
            if (isResumed) {
                loadingDialogHelper?.hide()
            }
        }
    }

    override fun showPurchaseOptions(
        data: ParagraphDialogData,
        userCoins: Int,
        chapterCoins: Int,
        listener: CommentDialogListener
    ) {
        // isMtl falls back to false when no chapter is loaded; the last lambda dismisses the
        // dialog it is given.
        showPurchaseOptionsDialog(
            context,
            data,
            userCoins,
            chapterCoins,
            isAlign = true,
            isMtl = chapterViewModel.currentChapter?.isMtl ?: false,
            listener,
            { it.dismiss() })
    }

    private val commentState = NewCommentView()
    private var contentAdapter: ReaderContentAdapter? = null
    private var loadingDialogHelper: CachedMessage? = null
    private var isFullscreen: Boolean = false
    private val shareHelper = ShareHelper()
    private var chapterJob: Job? = null
    private var binding: ReaderPageBinding? = null
    private var chapterListener: DonatorReaderArticle? = null
    private var articleGuid: String? = null
    private var presenter: ChapterReaderPresenter? = null
    private var isMenuShown: Boolean = false
    private lateinit var backgroundViewModel: ReaderBGSelectorView3
    private val userManager = ManagerLocator.getUserManager()
    /**
     * Rotation animator for the pull image, created once in onServiceBound and started or paused
     * by animatorController.
     */
    private var animator: ObjectAnimator? = null
    private val animatorController = RotateAnimatorHelper()
    /**
     * Cleared by enterFullscreen.
     */
    private var isFirstLoad = true
    private var isInitialized = false
    private var dialog: AlertDialog? = null
    private var sampleGuid: String? = null
    /**
     * Set to true while the audio sheet transaction is being built in showTextToSpeechAudio.
     */
    private val bottomSheetVisible = MutableStateFlow(false)
    private val bookmarkState = AutoScrollController()
    private var soundPool: SoundPool? = null
    private var readerView: ReaderView? = null

    fun buildShareText(shareData: ShareAction.Builder.ShareData): String =
        shareHelper.buildText(shareData)

    fun applyShareChoice(choice: ShareAction.Builder.ShareType) {
        shareHelper.applyChoice(choice)
    }

    /**
     * Below API 28, as reported by Urls.isApi28OrAbove, only a notice about background audio is
     * shown. Otherwise the audio sheet slides up.
     */
    override fun showTextToSpeechAudio() {
        lifecycleScope.launch {
            withResumed {
                if (!Urls.isApi28OrAbove) {
                    showButtonDialog(
                        cancelable = false,
                        buttonConfig = ButtonConfig(
                            message = getStringRes(R.string.audio_tts_alert_not_support_background),
                            positiveText = getStringRes(R.string.general_ok)
                        )
                    )
                } else {
                    getChildFragmentManagerOrNull()?.run {
                        beginTransaction().run {
                            setCustomAnimations(
                                R.anim.slide_in_up,
                                R.anim.slide_out_down,
                                R.anim.slide_in_down,
                                R.anim.slide_out_up
                            )
                            // Falls back to View.NO_ID when the binding is already gone.
                            val container = binding?.fragmentContainer?.id ?: View.NO_ID
                            add(container, TextToSpeechAudioFragment.newInstance(this@ChapterFragment), "textToSpeechAudio")
                            // Added to the back stack under the same tag, so back pops the sheet
                            // with the reverse slide animations.
                            addToBackStack("textToSpeechAudio")
                            bottomSheetVisible.value = true
                            commit()
                        }
                    }
                    // The language is applied only when the auto-scroll flag is off. It defaults
                    // to Language.getDefault() when no chapter info is present.
                    if (!chapterViewModel.getAutoScrollFlag().get()) {
                        val language = chapterViewModel.getChapterInfoFlow().value?.language ?: Language.getDefault()

                        applyLanguage(language)
                    }
                }
            }
        }
    }

    override fun enterFullscreen() {
        // isFirstLoad is cleared before the menu is hidden and the reader state is cleared.
        isFirstLoad = false
        hideMenuOnFullscreen()
        showLoadingOnFullscreen(true)
        clearReaderState()
    }

    override fun onServiceBound(service: TextToSpeechService?) {
        // Starts the article loader at once; the rest waits until the fragment is resumed.
        launchArticleLoader()
        lifecycleScope.launch {
            withResumed {
                // Goes on when the auto-scroll flag is off or comments are open. Example: flag
                // true and comments closed leads to an early return. The service then gets no
                // reading mode and finishServiceBinding is not called.
                val shouldHandleResume = !chapterViewModel.getAutoScrollFlag().get() || chapterViewModel.isCommentsOpen()
                if (!shouldHandleResume) {
                    return@withResumed
                }
                chapterViewModel.setCommentsOpen(false)
                chapterViewModel.getAutoScrollFlag().set(true)
                // The animator is built only once, and only if the pull image view exists.
                if (animator == null) {
                    binding?.pullImage?.let {
                        animator = animatorController.createRotateAnimator(it)
                    }
                }
                // The animator follows the loading flag: it runs while loading and is paused
                // otherwise.
                if (chapterViewModel.getLoadingObservable().get()) {
                    animator?.let { animatorController.startAnimator(it) }
                } else {
                    animator?.let {
                        animatorController.pauseAnimator(it)
                    }
                }

                readerView?.unbindClickAndSetShowSpoil2()
                binding?.contentRecycler?.let { recycler ->
                    onRecyclerScrolled(recycler, getCurrentParagraphIndex() ?: 1, postOnIdleState = true)
                }

                // Passes true when the reader mode is anything other than
                // ReaderModeType.ReaderChapter.
                service?.setChapterReading(
                    getReaderMode() !is ReaderModeType.ReaderChapter
                )
                // Binding is finished only after the animator, scroll position and service mode
                // have been set.
                finishServiceBinding()
            }
        }
    }

    fun releasePlaybackHelper() {
        // Does nothing when no content adapter is set.
        contentAdapter?.retryItems()
    }

    fun refreshScrollListener() {
        readerView?.run {
            // The listener is removed before it is added again, so repeated calls leave one
            // registration, not several.
            val listener = getScrollListenerToCancelTimerCommentInParagraph()
            if (listener != null) {
                this@ChapterFragment.binding?.contentRecycler?.removeOnScrollListener(listener)
                this@ChapterFragment.binding?.contentRecycler?.addOnScrollListener(listener)
            }
        }
    }

    override fun showAlertDialog(articleName: String, callback: DialogChoiceListener) {
        // Confirms gifting coins for the named article; the caller's listener gets the choice.
        showDialog(
            buttonData = ButtonData(
                title = getStringRes(R.string.donate_gift_coin_title),
                message = getFormattedStringRes(R.string.donate_gift_coin_message, articleName),
                positiveText = getStringRes(R.string.donate_gift_coin_yes_text),
                negativeText = getStringRes(R.string.general_no),
                noticeType = NoticeType.NORMAL_IMPORTANT,
            ),
            listener = callback,
        )
    }

    /**
     * Holds the fragment through a WeakReference, so the dialog does not keep it alive. If the
     * fragment has been collected, clicks do nothing.
     */
    private class TtsDialogActionListener(host: ChapterFragment) : DialogChoiceListener {

        private val hostRef = WeakReference(host)

        override fun onClickLeft() {
            // No op
        }

        override fun onClickRight() {
            // Only the right button has an effect: it shows the reader's back button.
            hostRef.get()?.showBackButton()
        }
    }
}
