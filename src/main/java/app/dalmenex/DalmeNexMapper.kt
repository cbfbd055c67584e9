package app.dalmenex

import androidx.lifecycle.MutableLiveData
import app.article.list2.CommentItemViewModel
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.ui.comment.dalmenex.DalmeNex

fun CommentItemViewModel.toDalmeNex(): DalmeNex {
    // Argument order must match the DalmeNex constructor.
    return DalmeNex(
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

/**
 * All items share one event so any toggle notifies the same observer.
 */
fun List<DalmeNex>.toDalmeNexItems(onPickChangeEvent: MutableLiveData<ConsumableEvent<Unit>>) = map {
    DalmeNexItem(
        it,
        onPickChangeEvent = onPickChangeEvent
    )
}
