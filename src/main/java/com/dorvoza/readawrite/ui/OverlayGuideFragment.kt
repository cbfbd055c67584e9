/*
 * Shows a one-time guide overlay as a dialog, chosen by an OverlayGuideType passed in the
 * arguments. The companion's show checks the fragment tag and hintStore before adding the
 * fragment. onCreateView then inflates a base binding, fills its stub with the layout for the
 * type, and binds a TagActionListener that sends each action to a per-type handler. Most handlers
 * call closeAndMarkShown, which passes the hint name to hintStore and reports true to the dismiss
 * listener, and then dismiss. COMMENT_IN_PARAGRAPH and SHORTCUT_DESCRIPTION instead step through a
 * second layout using the step counter, and showAll chains several guides through the dismiss
 * listener.
 */
package com.dorvoza.readawrite.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.IncludeContainerBinding
import app.callback3.ManagerLocator
import app.reader.chapter.TagAction
import app.reader.chapter.TagActionListener
import app.ui.util.parentFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.unlockOrientation
import app.utils.DeviceId
import app.utils.ErrorReporter
import app.utils.Logger2
import app.utils.UiHelper
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.dorvoza.readawrite.BR
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.utils.AppPreferences
import imageloader.ImageLoadCallback
import imageloader.ImageLoaders

/**
 * A [DialogFragment] that displays guide information in overlay.
 * It is intended to be displayed once, and there can be a dialog for each `OverlayGuideType`.
 * For available types, check [OverlayGuideType].
 */
class OverlayGuideFragment : DialogFragment() {
    /**
     * Base binding; its includedLayout stub holds the type layout and its container holds the
     * second-step layout.
     */
    private var binding: IncludeContainerBinding? = null
    /**
     * Built in onCreateView and shared by the stub binding, the base binding and any second-step
     * layout, so every layout sends its actions to the same per-type dispatch.
     */
    private var listener: TagActionListener? = null
    /**
     * Told true from closeAndMarkShown; show uses it to report false when the guide is skipped.
     */
    private var dismissListener: OverlayGuideListener? = null
    private var guideType: OverlayGuideType? = null
    /**
     * Only 1 or 2 matters to showLogic: 1 shows the second layout, 2 closes the guide;
     * onCreateView resets it to 1.
     */
    private var step: Int = 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The activity can be null, so fall back to the context from DeviceId.
        val context: Context = activity ?: DeviceId.getInstance().getContext()
        return OverlayGuideDialog(context, theme)
    }

    fun setDismissListener(listener: OverlayGuideListener?) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Locks orientation for the dialog's lifetime; onDestroy unlocks it.
        activity?.let { UiHelper.lockOrientationForDevice(it) }
        super.onCreate(savedInstanceState)
        // Set before the dialog exists, so the theme passed to OverlayGuideDialog in
        // onCreateDialog is R.style.GuideStyle.
        setStyle(STYLE_NO_TITLE, R.style.GuideStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without arguments or a parcelled type, no view is returned and the dialog has no
        // content.
        val bundle = arguments ?: return null
        val type = bundle.getParcelable<OverlayGuideType>("overGuideTypeKey") ?: return null
        guideType = type

        // Set background
        dialog?.window?.setBackgroundDrawableResource(
            if (guideType == OverlayGuideType.COMMENT_IN_PARAGRAPH) R.drawable.bg_comment_guide_dialog else R.drawable.bg_guide_dialog
        )

        step = 1
        binding = inflateFragmentBinding(R.layout.base_overlay_guide_layout, container)

        // Every action from the layout goes through this when on the guide type. For example,
        // GET_PASS with TAG_ACTION_WHAT_IS_PASS opens the pass explanation and keeps the guide
        // open. For COMMENT_IN_PARAGRAPH, the first action shows layout_quest_panel and the second
        // closes the guide. BLOCK_USED_APP ignores every action, so back press is its only way
        // out.
        listener = object : TagActionListener {
            override fun onTagAction(action: TagAction) {
            val tagAction: TagAction = action
            when (guideType) {
                OverlayGuideType.SHARE_LOCATION -> {
                    onShareDone()
                }
                OverlayGuideType.GET_PASS -> {
                    handleAction(tagAction)
                }
                OverlayGuideType.COMMENT_IN_PARAGRAPH -> {
                    showFirstStep()
                }
                OverlayGuideType.SHORTCUT_DESCRIPTION -> {
                    showSecondStep()
                }
                OverlayGuideType.CHAT_LETTER -> {
                    onLaterClicked()
                }
                OverlayGuideType.VOICE_CHAT -> {
                    onMenuDone()
                }
                OverlayGuideType.MENU_FANFIC -> {
                    onOkClicked()
                }
                OverlayGuideType.MENU_CHAT_FANFIC -> {
                    onGotItClicked()
                }
                OverlayGuideType.ARTICLE_DETAIL_CAN_SWIPE -> {
                    onSwipeDone()
                }
                OverlayGuideType.CHAT_SOUND -> {
                    onNotNowClicked()
                }
                OverlayGuideType.PROFILE_NEW_LOCATION -> {
                    onProfileDone()
                }
                OverlayGuideType.SHOW_HINT_NEW_FONT -> {
                    onFontDone()
                }
                OverlayGuideType.CATEGORY_SETTING_FANFIC -> {
                    onChatSoundDone()
                }
                OverlayGuideType.OFFLINE_READING -> {
                    onVoiceDone()
                }
                OverlayGuideType.BLOCK_USED_APP -> {

                }
                null -> {}
            }
        }
        }
        // Registers the inflate listener before the stub is inflated below, so the inflated type
        // layout is bound to the listener.
        binding?.includedLayout?.let {
            bindStub(it, listener!!)
        }

        binding?.run {
            if (includedLayout != null && includedLayout.getViewStub() != null) {
                // The layout must be set before inflate; returning from onCreateView here only
                // happens if guideType is null.
                includedLayout.getViewStub()?.layoutResource = layoutForType(guideType ?: return null)
            }
            if (includedLayout != null && includedLayout.getViewStub() != null) {
                val view = includedLayout.getViewStub()?.inflate()
                if (view != null) {
                    // Only acts for ARTICLE_DETAIL_CAN_SWIPE; other types return at once.
                    setupSwipeImage(view)
                }
            }
            // Also gives the listener to the base layout, beside the stub binding set up by
            // bindStub.
            setVariable(BR.listener, this@OverlayGuideFragment.listener)
            return root
        }
        return null
    }

    /**
     * for ARTICLE_DETAIL_CAN_SWIPE, load gif and loop exactly 1 time
     */
    private fun setupSwipeImage(view: View) {
        if (guideType != OverlayGuideType.ARTICLE_DETAIL_CAN_SWIPE) {
            return
        }
        // If the swipe layout has no swipe_gif view, no image is loaded.
        val swipeGif = view.findViewById<ImageView?>(R.id.swipe_gif) ?: return
        ImageLoaders
            .getLoader(swipeGif.context)
            .loadResource(R.drawable.image_loading)
            .centerCrop()
            .loadInto(swipeGif, GuideImageCallback())
    }


    /**
     * Logs load failures under the "userGuide" tag. When the result is a GifDrawable, it plays
     * once instead of repeating.
     */
    class GuideImageCallback : ImageLoadCallback<Drawable> {

        /**
         * exc may be null, so the logged message may be null too.
         */
        override fun onError(exc: Exception?, url: String?) {
            Logger2.logTagged("userGuide", exc?.message)
        }

        override fun shouldConsumeResult(): Boolean {
            return true
        }

        /**
         * Results that are not a GifDrawable are left as they are; a GIF is set to play one loop.
         */
        override fun onSuccess(result: Drawable?, url: String?) {
            (result as? GifDrawable)?.run {
                setLoopCount(1)
            }
        }
    }

    override fun onDestroy() {
        // Matches the lock taken in onCreate.
        activity?.unlockOrientation()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when must cover every type; a null type is reported and leaves cancelability
        // untouched.
        when (guideType) {
            null -> {
                ErrorReporter.getInstance().reportError()
            }
            OverlayGuideType.SHARE_LOCATION,
            OverlayGuideType.GET_PASS,
            OverlayGuideType.COMMENT_IN_PARAGRAPH,
            OverlayGuideType.SHORTCUT_DESCRIPTION,
            OverlayGuideType.CHAT_LETTER,
            OverlayGuideType.VOICE_CHAT,
            OverlayGuideType.MENU_FANFIC,
            OverlayGuideType.MENU_CHAT_FANFIC,
            OverlayGuideType.ARTICLE_DETAIL_CAN_SWIPE,
            OverlayGuideType.CHAT_SOUND,
            OverlayGuideType.PROFILE_NEW_LOCATION,
            OverlayGuideType.SHOW_HINT_NEW_FONT,
            OverlayGuideType.CATEGORY_SETTING_FANFIC,
            OverlayGuideType.BLOCK_USED_APP,
            OverlayGuideType.OFFLINE_READING -> {
                // Stops outside touches and back presses from cancelling the guide; showLogic sets
                // it back to true for the second step.
                isCancelable = false
            }
        }
    }

    private fun showSecondStep() {
        // Despite its name, onStep1Cancel is the handler for a cancel while the second layout is
        // shown.
        showLogic(onStep1Cancel = {
            onSecondStepCancel(it)
        }, R.layout.layout_guide_fanfic)
    }

    /**
     * The DialogInterface is ignored; cancelling counts as finishing the guide.
     */
    private fun onSecondStepCancel(it: DialogInterface) {
        closeAndMarkShown()
        dismiss()
    }

    private fun showFirstStep() {
        showLogic(onStep1Cancel = {
            onFirstStepCancel(it)
        }, R.layout.layout_quest_panel)
    }

    /**
     * Step 1 makes the dialog cancelable, installs the given cancel handler, swaps in
     * layoutResource and moves to step 2. Step 2 closes the guide. Any other step value does
     * nothing.
     */
    private fun showLogic(onStep1Cancel: (DialogInterface) -> Unit, layoutResource: Int) {
        when (step) {
            1 -> {
                isCancelable = true
                // Installed only from this step on, so a cancel before the second layout appears
                // cannot reach this handler.
                dialog?.setOnCancelListener {
                    onStep1Cancel(it)
                }
                inflateGuideLayout(layoutResource)
                step++
            }
            2 -> {
                closeAndMarkShown()
                dismiss()
            }
        }
    }

    private fun onVoiceDone() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onFirstStepCancel(it: DialogInterface) {
        closeAndMarkShown()
        dismiss()
    }

    private fun onShareDone() {
        closeAndMarkShown()
        dismiss()
    }

    /**
     * Logic for [OverlayGuideType.GET_PASS]
     */
    private fun handleAction(action: TagAction?) {
        when (action) {
            TagAction.TAG_ACTION_WHAT_IS_PASS -> {
                // If no parent FragmentManager is found, nothing happens and the guide stays open.
                parentFragmentManagerOrNull?.let {
                    // Shown with an empty tag while this guide stays open behind it.
                    WhatIsPassDialogFragment().show(it, "")
                }
            }
            else -> {
                closeAndMarkShown()
                dismiss()
            }
        }
    }

    private fun onLaterClicked() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onGotItClicked() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onOkClicked() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onMenuDone() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onSwipeDone() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onChatSoundDone() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onNotNowClicked() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onProfileDone() {
        closeAndMarkShown()
        dismiss()
    }

    private fun onFontDone() {
        closeAndMarkShown()
        dismiss()
    }

    /**
     * Runs before dismiss in every handler, so the listener gets true while this fragment is still
     * added. In showAll, the next guide is shown at that point; its tag differs, so the duplicate
     * check in show does not block it.
     */
    private fun closeAndMarkShown() {
        guideType?.let {
            hintStore.markGuideShown(hintNameFor(it))
        }
        dismissListener?.onGuideResult(true)
    }

    /**
     * Binds the view only when the stub inflates; DataBindingUtil.bind gives null for a view with
     * no binding, and then no listener is set.
     */
    private fun bindStub(stub: ViewStubProxy, handler: TagActionListener) {
        stub.setOnInflateListener { viewStub: ViewStub?, inflated: View? ->
            DataBindingUtil.bind<ViewDataBinding>(inflated!!)?.setVariable(BR.listener, handler)
        }
    }

    /**
     * Clears container, adds a fresh ViewStub for the layout and inflates it, so the layout takes
     * the stub's place with MATCH_PARENT params. The stub must be added to container before
     * inflate, because ViewStub.inflate needs a parent ViewGroup.
     */
    private fun inflateGuideLayout(layoutResource: Int) {
        val dialogParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        binding?.container?.removeAllViews()
        val stub = ViewStub(context)
        stub.layoutResource = layoutResource
        stub.layoutParams = dialogParams
        // The containing binding is inflated on its own with no parent, before the stub is added.
        ViewStubProxy(stub).run {
            setContainingBinding(
                DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    layoutResource,
                    null,
                    false
                )
            )
            // bindStub runs before inflate so the new layout is bound to the same listener.
            listener?.let {
                bindStub(stub = this, handler = it)
            }
            this@OverlayGuideFragment.binding?.container?.addView(viewStub)
            viewStub?.inflate()
        }
    }

    /**
     * Dialog that passes back presses through [handlePermission].
     */
    private inner class OverlayGuideDialog(context: Context, theme: Int) : Dialog(
        context, theme
    ) {
        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            // A back press only reaches Dialog's default behaviour through handlePermission; that
            // default cancels only when isCancelable is true.
            handlePermission { super.onBackPressed() }
        }
    }

    private fun handlePermission(action: () -> Unit) {
        // The blocked-app guide leaves the app on back press.
        when (guideType) {
            OverlayGuideType.BLOCK_USED_APP -> {
                // The dialog is neither cancelled nor dismissed here; AppPreferences.exitApp gets
                // the activity if there is one.
                activity?.let { AppPreferences.exitApp(it) }
            }
            else -> {
                action()
            }
        }
    }

    /**
     * Exhaustive when, so a new OverlayGuideType fails to compile until it has a layout.
     */
    private fun layoutForType(type: OverlayGuideType): Int {
        return when (type) {
            OverlayGuideType.SHARE_LOCATION -> R.layout.layout_share_fanfic
            OverlayGuideType.GET_PASS -> R.layout.layout_get_pass
            OverlayGuideType.COMMENT_IN_PARAGRAPH -> R.layout.layout_show_hint_comment_in_paragraph
            OverlayGuideType.SHORTCUT_DESCRIPTION -> R.layout.layout_hint_open_shortcut_description
            OverlayGuideType.CHAT_LETTER -> R.layout.layout_chat_discussion
            OverlayGuideType.VOICE_CHAT -> R.layout.layout_voice_chat
            OverlayGuideType.CATEGORY_SETTING_FANFIC -> R.layout.layout_chat_sound_show_password_hint
            OverlayGuideType.MENU_FANFIC -> R.layout.layout_menu_fanfic
            OverlayGuideType.MENU_CHAT_FANFIC -> R.layout.layout_menu_chat_fanfic
            OverlayGuideType.OFFLINE_READING -> R.layout.layout_offline_reading
            OverlayGuideType.ARTICLE_DETAIL_CAN_SWIPE -> R.layout.layout_article_detail_can_swipe
            OverlayGuideType.CHAT_SOUND -> R.layout.layout_chat_sound
            OverlayGuideType.PROFILE_NEW_LOCATION -> R.layout.layout_profile_new_location
            OverlayGuideType.SHOW_HINT_NEW_FONT -> R.layout.layout_setting_font
            OverlayGuideType.BLOCK_USED_APP -> R.layout.layout_block_used_app
        }
    }

    companion object {
        /**
         * Shared by every instance and both companion show paths; it is consulted with the names
         * from hintNameFor.
         */
        private val hintStore = ManagerLocator.createVerifier()
        private val modifierFlags = listOf(128, 1024, 256, 2048)

        /**
         * Adds at most one fragment per type, under the tag from hintTag. The listener gets false
         * when the guide is skipped, but it is never called when a fragment with the same tag is
         * already present.
         */
        fun show(
            fragmentManager: FragmentManager,
            type: OverlayGuideType,
            listener: OverlayGuideListener? = null
        ) {
            // If already added.
            if (fragmentManager.findFragmentByTag(type.hintTag()) != null) {
                // Returning without calling the listener ends a showAll chain at this type.
                return
            }

            // If its switched off or showing condition false.
            if (!type.isPublic || !hintStore.shouldShowGuide(hintNameFor(type))) {
                // Reporting false lets a showAll chain go straight on to the next type.
                listener?.onGuideResult(false)
                return
            }
            if (type == OverlayGuideType.ARTICLE_DETAIL_CAN_SWIPE) {
                // For this type the name is passed to markGuideShown when the guide is shown, not
                // only when it closes.
                hintStore.markGuideShown("showHintArticleDetailCanSwipe")
            }

            OverlayGuideFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("overGuideTypeKey", type)
                    }
                    setDismissListener(listener)
                }
                .show(fragmentManager, type.hintTag())
        }

        /**
         * For example, GET_PASS gives "overlayGuide: showHintGetPass".
         */
        fun OverlayGuideType.hintTag() = "overlayGuide: ${hintNameFor(this)}"

        /**
         * Each name is both the hintStore key and part of the fragment tag, so changing one
         * affects both the stored state and duplicate detection.
         */
        private fun hintNameFor(type: OverlayGuideType) = when (type) {
            OverlayGuideType.SHORTCUT_DESCRIPTION -> "showHintShortcutDescription"
            OverlayGuideType.SHARE_LOCATION -> "showHintShareLocation"
            OverlayGuideType.VOICE_CHAT -> "showHintVoiceChat"
            OverlayGuideType.CHAT_SOUND -> "showHintChatSound"
            OverlayGuideType.PROFILE_NEW_LOCATION -> "showHintProfileNewLocation"
            OverlayGuideType.ARTICLE_DETAIL_CAN_SWIPE -> "showHintArticleDetailCanSwipe"
            OverlayGuideType.SHOW_HINT_NEW_FONT -> "showHintSettingFont"
            OverlayGuideType.GET_PASS -> "showHintGetPass"
            OverlayGuideType.BLOCK_USED_APP -> "showHintBlockUsedApp"
            OverlayGuideType.MENU_FANFIC -> "showHintMenuFanfic"
            OverlayGuideType.MENU_CHAT_FANFIC -> "showHintMenuChatFanfic"
            OverlayGuideType.CATEGORY_SETTING_FANFIC -> "showHintCategorySettingFanfic"
            OverlayGuideType.COMMENT_IN_PARAGRAPH -> "showHintCommentInParagraph"
            OverlayGuideType.CHAT_LETTER -> "showHintChatLetter"
            OverlayGuideType.OFFLINE_READING -> "showHintOfflineReading"
        }

        /**
         * Show the provided hints one after another, each once the previous one is done.
         */
        fun showAll(fragmentManager: FragmentManager, vararg types: OverlayGuideType) =
            showFrom(types, fragmentManager, 0)

        /**
         * Shows types[index] with a listener that moves on to index + 1, and passes no listener
         * for the last type. For [A, B, C], A's result shows B, and B's result shows C. If A is
         * skipped, false comes back at once and B is shown in the same call. An empty array
         * returns without showing anything.
         */
        private fun showFrom(
            types: Array<out OverlayGuideType>,
            fragmentManager: FragmentManager,
            index: Int
        ) {
            if (index >= types.size) return

            val type = types[index]
            // Every type but the last gets the chaining listener, and the result value is ignored,
            // so the chain moves on whether the guide was skipped or finished.
            show(fragmentManager, type, if (index < types.size - 1) object : OverlayGuideListener {
                override fun onGuideResult(resultOK: Boolean) {
                    showFrom(types, fragmentManager, index + 1)
                }
            } else null)
        }
    }
}
