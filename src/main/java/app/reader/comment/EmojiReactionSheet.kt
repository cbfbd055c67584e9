/*
 * Shows a popup with a paragraph's five emoji slots and its comment row. The popup is backed by a
 * CommentParagraphViewModel that is bound once, when the dialog is built. Emoji taps go to the
 * view model, and the comment row goes to openComments. The view model's comment and message
 * events come back to the listener and as a toast. These observers hang on a private lifecycle
 * owner, which the dialog's onStart and onStop start and stop.
 */
package app.reader.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.SpeciesGridBinding
import app.dialog.popup.PopupDialog
import app.paragraphcomment.ParagraphCommentFragment
import app.ui.util.setVisible
import app.ui.util.unwrapActivityContext
import app.utils.CommentCountForwarder
import app.utils.ToastHelper
import com.dorvoza.readawrite.R

/**
 * The emoji reactions of one paragraph, shown next to the tap: a tap on one of the five emoji
 * reacts (again on the same one takes the reaction back), and the comment row opens the
 * paragraph's comments. [isShowCommentButton] is the callers' lite-mode flag, which the comments
 * sheet takes as its lite mode.
 */
class EmojiReactionSheet(
    context: Context,
    private val articleGuid: String,
    private val chapterGuid: String?,
    private val paragraphId: Int,
    private val paragraphContent: String,
    private val pubGuid: String,
    private val commentCount: Int,
    private val isShowSticker: Boolean,
    private val isShowComment: Boolean,
    private val isAllowComment: Boolean,
    private val isShowCommentButton: Boolean,
    showCommentCount: Boolean,
    private val listener: CommentDialogListener?,
) : PopupDialog(context) {

    private val viewModel = CommentParagraphViewModel()
    private val lifecycleOwner = ReaderLifecycleOwner()
    private val binding: SpeciesGridBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comment_paragraph_dialog_view, null, false)

    init {
        // The layout's bindings follow the same owner as the observers, so they take part in the
        // start and stop that onStart and onStop drive.
        binding.lifecycleOwner = lifecycleOwner
        binding.setItemModel(viewModel)
        // Each container is paired with its slot, and the slot's emoji id is read when the tap
        // happens, so a slot still without a value passes null. When comments are not allowed,
        // taps do nothing.
        listOf(
            binding.firstContainer to viewModel.firstEmojiSlot,
            binding.secondContainer to viewModel.secondEmojiSlot,
            binding.thirdContainer to viewModel.thirdEmojiSlot,
            binding.fourthContainer to viewModel.fourthEmojiSlot,
            binding.fifthContainer to viewModel.fifthEmojiSlot,
        ).forEach { (container, slot) ->
            container.setOnClickListener { if (isAllowComment) viewModel.onEmojiSelected(slot.value?.emojiId) }
        }
        binding.bottomLayout.setOnClickListener { openComments() }
        viewModel.commentsEvent.observe(lifecycleOwner) { (html, counts) -> listener?.onCommentSubmitted(html, counts) }
        viewModel.messageEvent.observe(lifecycleOwner) { message -> ToastHelper.showToast(message) }
        viewModel.bind(articleGuid, chapterGuid, paragraphId, commentCount, !showCommentCount, !isAllowComment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding was inflated without a parent when the dialog was built. Its root becomes
        // the dialog's content here.
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        lifecycleOwner.start()
    }

    override fun onStop() {
        // The owner stops before super.onStop(), mirroring onStart, where it starts after
        // super.onStart().
        lifecycleOwner.stop()
        super.onStop()
    }

    /**
     * If no AppCompatActivity lies behind the context, nothing happens and the popup stays open.
     * Otherwise the popup closes first, and the comments sheet opens with the view model's current
     * selection and emoji counts.
     */
    private fun openComments() {
        // The dialog's own context wraps the activity in its theme.
        val activity = context.unwrapActivityContext() as? AppCompatActivity ?: return
        dismiss()
        ParagraphCommentFragment.newInstance(
            articleGuid,
            chapterGuid,
            paragraphId,
            paragraphContent,
            pubGuid,
            commentCount,
            viewModel.selectedEmoji.value,
            viewModel.emojiCounts,
            isShowSticker,
            isShowComment,
            isAllowComment,
            isShowCommentButton
        ).apply {
            // Comment count updates from the sheet reach the same listener through
            // CommentCountForwarder.
            setListener(CommentCountForwarder(listener))
        }.show(activity.supportFragmentManager, "")
    }
}
