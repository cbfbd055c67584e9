/*
 * Decides whether the write-comment dialog may open and prepares the comment data it opens with.
 * Every entry point checks that the dialog's comment data allows anonymous comments or that the
 * user is logged in; if not, it calls view.showLikeSuccess, which in WriteCommentBoxViewImpl shows
 * a login sheet. Otherwise it copies recentStickers, a sticker position and a spoiler flag into
 * the comment data and asks the view to show the dialog. recentStickers is filled by
 * getRecommendSticker and reordered by addRecentSticker, and each change is pushed to
 * onStickerUpdate.
 */
package app.writecomment

import app.callback3.ManagerLocator
import app.comment.ui.StickerItem
import app.comment.ui2.CommentSectionViewModel
import app.comment.write.CommentEditorViewModel
import app.comments.CommentRepository
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WriteCommentBoxPresenterImpl(
    private val view: WriteCommentBoxView,
    private val viewModel: CommentSectionViewModel,
    private val scope: CoroutineScope,
    private val onStickerUpdate: (List<Sticker>) -> Unit
) : WriteCommentPresenter {

    /**
     * Most recent first; each update assigns a new list, so comment data that already received a
     * list keeps the old one.
     */
    private var recentStickers: List<Sticker> = emptyList()

    /**
     * Looked up from ManagerLocator on first use, so creating the presenter does not touch the
     * locator.
     */
    private val stickerRepository: CommentRepository by lazy {
        ManagerLocator.getCommentRepository()
    }

    private val userSession: UserManager by lazy {
        ManagerLocator.getUserManager()
    }

    override fun onImageOrStickerSelected(type: WriteCommentBoxViewModel.ImageOrStickerType) {
        showCommentDialogOfType(viewModel.commentSettings, type)
    }


    override fun showCommentDialog(item: CommentEditorViewModel) {
        showCommentDialogOfType(item, null)
    }

    /**
     * An existing sticker moves to the front; a new one goes to the front and the last entry is
     * dropped, so the length stays the same. With [A, B, C], picking C gives [C, A, B] and picking
     * D gives [D, A, B].
     */
    override fun addRecentSticker(selectedSticker: Sticker) {
        val stickers = recentStickers.toMutableList()
        if (stickers.contains(selectedSticker)) {
            stickers.remove(selectedSticker)
            stickers.add(0, selectedSticker)
        } else {
            stickers.add(0, selectedSticker)
            stickers.removeAt(stickers.size - 1)
        }
        recentStickers = stickers
        onStickerUpdate(recentStickers)
    }

    override fun onStickerPicked(stickerItem: StickerItem?) {
        // Items that are not StickerItem are skipped and a null items list counts as empty, so the
        // index found is a position among stickers only.
        val stickers = (viewModel.commentSettings.items.get() as List<*>?)
            ?.filterIsInstance<StickerItem>()
            ?: emptyList()
        val i = stickers.indexOfFirst { it.getSticker().id == stickerItem?.getSticker()?.id }
        // -99 when the sticker is not in the list
        showCommentDialogAtIndex(
            if (i == -1) {
                -99
            } else i, viewModel.commentSettings
        )
    }

    override fun onClose() {
        // Without a dialog type there is nothing to open, so closing does nothing.
        val dialogType = viewModel.commentSettings.dialogType ?: return
        if (dialogType.getCommentData().isAllowAnonymousComment != true && !userSession.isLoggedInLegacy()) {
            view.showLikeSuccess()
        } else {
            dialogType.getCommentData().stickers = recentStickers
            dialogType.getCommentData().stickerPosition = -99
            // Unlike the other entry points, this path opens the dialog with isInitSpoil set to
            // true and without an image or sticker type.
            dialogType.getCommentData().isInitSpoil = true
            view.showWriteCommentDialog(dialogType)
        }
    }

    fun getRecommendSticker() {
        // Runs on the main dispatcher; a failed result leaves recentStickers and the callback
        // untouched, while a success replaces the whole list rather than merging into it.
        scope.launch(Dispatchers.Main) {
            val result = stickerRepository.getStickerSets()
            if (result.isSuccess) {
                val list = result.success!! as List<Sticker>
                recentStickers = list
                onStickerUpdate(list)
            }
        }
    }

    fun showCommentDialogOfType(
        item: CommentEditorViewModel,
        type: WriteCommentBoxViewModel.ImageOrStickerType?
    ) {
        // A null dialog type counts as not allowing anonymous comments, so a logged-out user gets
        // the login prompt, while a logged-in user with a null dialog type sees nothing.
        val canComment =
            (item.dialogType
                ?.getCommentData()?.isAllowAnonymousComment == true) || userSession.isLoggedInLegacy()

        if (!canComment) {
            view.showLikeSuccess()
        } else {
            item.dialogType?.let {
                it.getCommentData().stickerPosition = -99
                it.getCommentData().isInitSpoil = false
                it.getCommentData().stickers = recentStickers
                view.showWriteCommentDialog(it, type)
            }
        }
    }

    /**
     * i is the sticker position from onStickerPicked, where -99 means none; unlike
     * showCommentDialogOfType, no image or sticker type is passed.
     */
    fun showCommentDialogAtIndex(i: Int, item: CommentEditorViewModel) {
        val canComment =
            (item.dialogType
                ?.getCommentData()?.isAllowAnonymousComment == true) || userSession.isLoggedInLegacy()

        if (!canComment) {
            view.showLikeSuccess()
        } else {
            item.dialogType?.let {
                it.getCommentData().stickers = recentStickers
                it.getCommentData().stickerPosition = i
                it.getCommentData().isInitSpoil = false
                view.showWriteCommentDialog(it)
            }
        }
    }

}
