package app.writecomment

import android.text.Spanned
import androidx.databinding.ObservableField
import app.article.list2.CommentItemViewModel
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.comment.CommentTextView
import kotlinx.coroutines.withContext
import app.spanned.CachedItem
import kotlinx.coroutines.Dispatchers

suspend fun CommentItemPresenterImpl.spannedRunBackgroundSuspend(view: CommentTextView, item: CommentItemViewModel, spanned: ObservableField<Spanned>) {
    // Text width is the screen width minus 32dp of horizontal space.
    val viewWidth = (UiHelper.getScreenWidthPx(view.context) - UiHelper.dpToPx(32f, view.context)).toInt()

    val spannedImageListener = SpannedImageCallback(this)

    val cachedItem = CachedItem(view.context, view, null, item.contentText, viewWidth, listener = spannedImageListener)

    // Building the spanned text (the cached item's own HTML build) runs off the caller's context;
    // applying and saving happen back on the caller's context.
    val cached = withContext(Dispatchers.Default) {
        cachedItem.spanned
    }

    // 64 is the cached item's image size.
    cachedItem.applySpanned(cached, 64, addNewline = true)
    // The result is saved even if the view no longer shows this item.
    storeSpannedComment(item, cachedItem)

    // The view may have been rebound to another item while the text was built
    if (view.tag === item) {
        applyCommentSpanned(spanned, item, view, cachedItem)
    }
}
