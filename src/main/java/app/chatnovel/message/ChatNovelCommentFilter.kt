/*
 * Strips removed replies from each comment, then drops any comment whose stripped copy reports
 * isAllRepliesRemoved, keeping the order.
 */
package app.chatnovel.message

fun List<SocialComment>.filterVisibleComments(): List<SocialComment> =
    asSequence()
        .map { it.withoutRemovedReplies() }
        .filterNot { it.isAllRepliesRemoved }
        .toList()
