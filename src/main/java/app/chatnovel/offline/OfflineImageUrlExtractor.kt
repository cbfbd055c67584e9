package app.chatnovel.offline

import app.chatnovel.message.ChatCharacter
import app.chatnovel.message.ShareType
import app.chatnovel.message.fromData
import app.chatnovel.reader.collapseDuplicateSegments
import app.utils.TextUtil
import com.dorvoza.readawrite.business.articles.usecase.extractChatNovelChapterData
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatNovelCharacterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.toLocationModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

object OfflineImageUrlExtractor {
    // Extract image URLs from character data
    fun getCharacterImageUrls(character: ChatNovelCharacterData, appTime: Int): List<String> {
        // A null or blank path falls back to the default 1x image, and the 2x line below does the
        // same.
        val img1x = character.img_path_1x?.takeIf { it.isNotBlank() } ?: ChatCharacter.defaultImageUrl1X
        val img2x = character.img_path_2x?.takeIf { it.isNotBlank() } ?: ChatCharacter.defaultImageUrl2X

        val segmentedImg2x = img2x.collapseDuplicateSegments()
        // The list holds the 1x URL with app time, the raw 2x URL and its collapsed form; any that
        // is not an absolute http(s) URL is dropped, defaults included.
        return listOf(
            ChatNovelCharacterModel.appendAppTimeParam(img1x, appTime),
            img2x,
            segmentedImg2x
        ).filterNotNull().filter { it.startsWith("http://") || it.startsWith("https://") }
    }

    // Extract all image URLs from chat messages (stickers, gif, social media images, shared location maps)
    suspend fun extractChatMessageImageUrls(content: String, appTime: Int): List<String> {
        // Content that does not parse into chapter data yields an empty list.
        val chapter = extractChatNovelChapterData(content) ?: return emptyList()
        val urls = mutableListOf<String>()
        chapter.conversation_list?.forEach { message ->
            if (message == null) return@forEach
            // Null messages are skipped, and a message whose type is null or unhandled adds
            // nothing.
            when (message.type?.fromData()) {
                // Prefer img_path_2x, falling back to img_path_1x
                ShareType.IMAGE -> {
                    // The 1x path is used when 2x is null or blank, even if it is blank itself;
                    // the final filter then drops it.
                    val best = message.img_path_2x?.takeIf { it.isNotBlank() } ?: message.img_path_1x
                    if (best != null) {
                        val url = best.appendAppTime(appTime)
                        urls.add(url)
                        // App time is appended before collapsing, so both variants carry it; with
                        // appTime 5, both end in ?app_time=5.
                        urls.add(url.collapseDuplicateSegments())
                    }
                }
                ShareType.STICKER -> {
                    message.sticker?.let { sticker ->
                        urls.add(Sticker(sticker).urlForChatNovelReader)
                    }
                }
                ShareType.GIF -> {
                    message.gif?.urlString?.let { urls.add(it) }
                }
                ShareType.LOCATION -> {
                    val shareLocationModel = message.shareLocation?.toLocationModel()
                    shareLocationModel?.mapImageUrl?.takeIf { it.isNotBlank() }?.let { urls.add(it) }
                    shareLocationModel?.pinImageUrl?.takeIf { it.isNotBlank() }?.let { urls.add(it) }
                }
                ShareType.SOCIAL -> {
                    // Adds the profile URL, the post image and its collapsed form, and the image
                    // of each comment and reply, with no blank check here.
                    message.social?.let { post ->
                        post.profile_url?.let { urls.add(it) }
                        post.image_url?.let {
                            urls.add(it)
                            val collapsed = it.collapseDuplicateSegments()
                            urls.add(collapsed)
                        }
                        post.comment_list?.forEach { comment ->
                            comment.image_url?.let { urls.add(it) }
                            comment.reply_comment_list?.forEach { reply ->
                                reply.image_url?.let { urls.add(it) }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        // This filter covers every branch, so empty or relative values collected above are
        // discarded.
        return urls.filter { it.startsWith("http://") || it.startsWith("https://") }
    }

    // Appends the app_time query parameter unless appTime is 0
    private fun String.appendAppTime(appTime: Int): String =
        if (appTime != 0) this + "?app_time=" + appTime else this

    fun extractHtmlImageUrls(content: String): List<String> {
        val htmlContent = TextUtil.encodeText(content) ?: content

        // Only <img ... src="..."> is taken. Non-HTTP URLs (data:, file://) are excluded.
        val regex = Regex("<img\\b[^>]*\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)
        val matches = regex.findAll(htmlContent)
        return matches
            .map { it.groupValues[1] }
            .filter { it.startsWith("http://") || it.startsWith("https://") }
            .toList()
    }
}
