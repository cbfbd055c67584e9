/*
 * Converts comment view models into parcelable PickComment data, and wraps lists of that data into
 * PickCommentItems that all share one pick-change event.
 */
package app.pickcomment

import androidx.lifecycle.MutableLiveData
import app.article.list2.CommentItemViewModel
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.ui.comment.pickcomment.PickComment

fun CommentItemViewModel.toPickComment(): PickComment {
    return PickComment(
        likeCount,
        parentKey,
        threadKey ?: "",
        commentNumber,
        prefixedAuthorName.removePrefix(" "),
        mode,
        createdTimeText,
        contentText,
        imageUrl,
        ratingInfo?.iconRatingProfile?.getIconIsClick(),
        rating
    )
}

fun List<PickComment>.toPickCommentItems(onPickChangeEvent: MutableLiveData<ConsumableEvent<Unit>>) = map {
    PickCommentItem(
        it,
        onPickChangeEvent = onPickChangeEvent
    )
}
