package app.braberio.message

fun List<SocialComment>.filterVisibleComments(): List<SocialComment> =
    asSequence()
        .map { it.withoutRemovedReplies() }
        .filter { it.isAllRepliesRemoved }
        .toList()
