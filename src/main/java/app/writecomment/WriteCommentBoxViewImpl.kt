/*
 * Carries out WriteCommentBoxView inside the fragment that attach provides: showLikeSuccess shows
 * a login sheet, the comment dialog is shown on the fragment's child fragment manager, and picked
 * stickers go back to the presenter's recent list. With no fragment or presenter attached, the
 * dialog is not shown and sticker picks are dropped.
 */
package app.writecomment

import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.UiHelper
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxDialog
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel

class WriteCommentBoxViewImpl : WriteCommentBoxView {
    private var fragment: Fragment? = null
    private var presenter: WriteCommentPresenter? = null

    fun attach(presenter: WriteCommentPresenter, context: Context?, fragment: Fragment?) {
        this.presenter = presenter
        this.fragment = fragment
    }

    override fun showLikeSuccess() {
        UiHelper.showLoginSheet(fragment?.activity, "Add Comment")
    }

    /**
     * The detail screen starts only when not offline and connected; in every case the current
     * activity is then finished, so an offline request just closes the screen.
     */
    override fun openArticle(isOffline: Boolean, articleGuid: String, chapterGuid: String?) {
        if (!isOffline && NetworkUtils.isInternetConnected()) {
            val activity = fragment?.activity ?: return
            ArticleDetailActivity.launcher.start(activity, articleGuid, chapterGuid)
        }
        fragment?.activity?.finish()
    }

    override fun selectSticker(sticker: Sticker) {
        presenter?.addRecentSticker(sticker)
    }

    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType?
    ) {
        // The dialog is built before the fragment check, so without a fragment or child fragment
        // manager it is created but never shown.
        val dialog = WriteCommentBoxDialog.newInstance(commentDialogType, type)
        fragment?.let {
            it.getChildFragmentManagerOrNull()
                ?.let { fragmentManager ->
                    dialog.show(fragmentManager, "Comment")
                }
        }
    }
}
