package app.chatnovel.create

/**
 * What a chapter's action button allows in the writer's chapter list. [expanded] marks a chapter
 * that readers can open (published or restricted), [pressed] one that can be published,
 * [editable] and [removable] one that can be edited or taken down, [modified] a newer local draft.
 */
data class ChatNovelActionFlags(
    val pressed: Boolean = false,
    val expanded: Boolean = false,
    val disabled: Boolean = false,
    val enabled: Boolean = false,
    val editable: Boolean = false,
    val loadingCorners: Boolean = false,
    val modified: Boolean = false,
    val removable: Boolean = false,
    val toggled: Boolean = false,
    val highlighted: Boolean = false,
) {
    fun canEditChapter(): Boolean = editable || modified

    fun canPublish(): Boolean = pressed || modified

    fun canDelete(): Boolean = removable

    fun canRead(): Boolean = expanded

    fun canReadFull(): Boolean = expanded

    fun canListen(): Boolean = expanded

    fun canShare(): Boolean = expanded

    fun canComment(): Boolean = expanded

    fun canTip(): Boolean = expanded

    fun canBuy(): Boolean = expanded
}
