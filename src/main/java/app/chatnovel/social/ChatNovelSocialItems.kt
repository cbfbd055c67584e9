/*
 * Converts, in both directions, between a social post model and the flat list of editor rows used
 * to edit it. buildItemList flattens the post into a header row, then for each comment a comment
 * row, its reply rows and an add-reply button, and finally a footer. buildSocialItem reverses
 * this: it skips footer and button rows, rebuilds the comments, and attaches replies to their
 * parent by comment id. It then renumbers everything from 1 and puts the result on the header's
 * model.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialReplyCommentModel
import app.model3.ListItem2

private fun <T> Sequence<T>.filterFooterItems(): Sequence<T> = filterNot { it is ChatSocialFooterItemViewModel }

private fun <T> Sequence<T>.filterButtonItems(): Sequence<T> = filterNot { it is ChatSocialAddSubCommentButtonItemViewModel }

/**
 * Returns null for a null list, or when the first row left after filtering is not a post header.
 * Replies get ids 1, 2, 3 in list order within each parent, and comments are renumbered 1..n in
 * map order. For example, comment rows with ids 2 and 5, with two replies under 5, become comments
 * 1 and 2, and the second comment's replies get ids 1 and 2.
 */
fun buildSocialItem(items: List<ListItem2>?): ChatNovelSocialItemModel? {
    if (items == null) return null
    // The sequence is lazy, so each terminal use below walks the original items again through both
    // filters.
    val questionItem = items.asSequence().filterFooterItems().filterButtonItems()

    val filteredList = questionItem.filterIsInstance<CreateChatSocialCommentItemViewModel>()
    val commentItems = filteredList.mapIndexed { index, item ->
        val newItem = item
        // Existing replies are dropped here, so the only replies kept are the ones rebuilt from
        // the sub-comment rows below.
        val commentModel = newItem.buildCommentModel().copy(reply = emptyList())
        commentModel
    }

    // Keyed by the comment's current id, and toMutableMap keeps insertion order. If two comment
    // rows share an id, the later one replaces the earlier one.
    val commentMap = commentItems.associateBy(ChatNovelSocialCommentModel::commentId).toMutableMap()

    questionItem.filterIsInstance<CreateChatSocialSubCommentItemViewModel>().forEach { item ->
        val parentCommentId = item.parentItem.commentId
        // A reply whose parent id matches no comment row is skipped.
        val parent = commentMap[parentCommentId] ?: return@forEach
        val replyComments = parent.reply
        // Reply ids are reassigned in arrival order: the first reply under a parent gets 1, the
        // next gets 2, and so on.
        val replyCommentId = replyComments.size + 1
        val replyItem = item.buildReplyModel().copy(commentId = replyCommentId)
        val newReplies = replyComments.toMutableList().also {
            it.add(replyItem)
        }
        val newCommentItem = parent.copy(reply = newReplies)
        // The parent entry is replaced with a copy holding the longer reply list, so later replies
        // under the same parent see the new size.
        commentMap[parent.commentId] = newCommentItem
    }

    // Renumbers comments 1..n in map order. The sort then leaves that order unchanged, since the
    // new ids already ascend.
    val finalComments = commentMap.asSequence().mapIndexed { index, entry ->
        entry.value.copy(commentId = index + 1)
    }.sortedBy(ChatNovelSocialCommentModel::commentId).toList()

    // Only the first remaining row is checked. A list that does not start with the post header
    // yields null even if a header appears later.
    val question = questionItem.firstOrNull() as? CreateChatNovelSocialPostItemViewModel ?: return null

    return question.toItemModel().copy(comments = finalComments)
}

/**
 * allowUnpromotedInSetting reaches every row. type.hasImage decides whether comment and reply rows
 * can hold an image.
 */
fun ChatNovelSocialItemModel.buildItemList(allowUnpromotedInSetting: Boolean): List<ListItem2> {
    val listItems = mutableListOf<ListItem2>()
    listItems.add(CreateChatNovelSocialPostItemViewModel(this, SocialPostItemInitialData(allowUnpromotedInSetting)))
    listItems.addAll(buildCommentListItems(comments, allowUnpromotedInSetting, type.hasImage))
    listItems.add(ChatSocialFooterItemViewModel())
    return listItems
}

/**
 * Each comment expands to its own row, then one row per stored reply in order, then an add-reply
 * button tied to that comment row. The button is added even when there are no replies.
 */
private fun buildCommentItems(commentModel: ChatNovelSocialCommentModel, allowUnpromotedInSetting: Boolean, canHasImage: Boolean): List<ListItem2> {
    val listItems = mutableListOf<ListItem2>()
    val parent = CreateChatSocialCommentItemViewModel(canHasImage, allowUnpromotedInSetting, commentModel)
    listItems.add(parent)
    if (commentModel.reply.isNotEmpty()) {
        val replies = createReplyItems(commentModel.reply, commentModel, allowUnpromotedInSetting, canHasImage)
        listItems.addAll(replies)
    }
    listItems.add(ChatSocialAddSubCommentButtonItemViewModel(parent))
    return listItems
}

private fun createReplyItem(it: ChatNovelSocialReplyCommentModel, parentModel: ChatNovelSocialCommentModel, allowUnpromotedInSetting: Boolean, canHasImage: Boolean): ListItem2 {
    return CreateChatSocialSubCommentItemViewModel(
            parentModel,
            it,
            allowUnpromotedInSetting,
            canHasImage
    )
}

private fun createReplyItems(model: List<ChatNovelSocialReplyCommentModel>, parentModel: ChatNovelSocialCommentModel, allowUnpromotedInSetting: Boolean, canHasImage: Boolean): List<ListItem2> {
    return model.map { createReplyItem(it, parentModel, allowUnpromotedInSetting, canHasImage) }
}

/**
 * map is used only to append each comment's rows in order; its result is not kept.
 */
private fun buildCommentListItems(commentModels: List<ChatNovelSocialCommentModel>, allowUnpromotedInSetting: Boolean, canHasImage: Boolean): MutableList<ListItem2> {
    return mutableListOf<ListItem2>().also { listItems ->
        commentModels.map { model ->
            listItems.addAll(buildCommentItems(model, allowUnpromotedInSetting, canHasImage))
        }
    }
}
