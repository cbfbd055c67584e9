/*
 * Callbacks that a comment row raises to its host, one for each user action on a
 * CommentItemViewModel. There are also two binding hooks: one fills a CommentTextView and returns
 * an observable Spanned, and one loads an avatar into an ImageView.
 */
package app.writecomment

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import app.article.list2.CommentItemViewModel
import com.dorvoza.readawrite.ui.comment.CommentTextView

interface CommentItemListener {
    /**
     * Only this callback gets a row position rather than the row's view model.
     */
    fun onItemClicked(pos: Int)
    fun onReplyClicked(viewModel: CommentItemViewModel)
    fun onEditClicked(viewModel: CommentItemViewModel)
    fun onDeleteClicked(viewModel: CommentItemViewModel)
    fun bindSpannedText(viewModelSpan: CommentItemViewModel, textView: CommentTextView): ObservableField<Spanned>
    fun onReportClicked(viewModel: CommentItemViewModel)
    fun onLikeClicked(viewModel: CommentItemViewModel)
    fun onUnlikeClicked(viewModel: CommentItemViewModel)
    fun onShareClicked(viewModel: CommentItemViewModel)
    fun loadAvatar(view: ImageView, viewModel: CommentItemViewModel)
    fun onProfileClicked(viewModel: CommentItemViewModel)
    /**
     * The anchor view is passed so the host can place its menu beside it.
     */
    fun onMenuClicked(anchor: View, viewModel: CommentItemViewModel)
    fun onBlockClicked(viewModel: CommentItemViewModel)
    fun onPinClicked(viewModel: CommentItemViewModel)
    fun onHideClicked(viewModel: CommentItemViewModel)
    fun onQuoteClicked(viewModel: CommentItemViewModel)
    fun onExpandClicked(viewModel: CommentItemViewModel)
}
