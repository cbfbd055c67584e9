package app.articles.usecase

/**
 * Brings the align names of a ChatNovel (chat) article's JSON content to the names the app reads:
 * a character's "center" position is written "middle" (see alignFromName).
 */
object ChatNovelAlignMapper {
    private val centerPosition = Regex("(\"position\"\\s*:\\s*\")center(\")")

    fun mapContent(content: String): String = content.replace(centerPosition, "$1middle$2")
}
