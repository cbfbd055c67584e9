/*
 * Marks up chapter HTML for paragraph comments shown in a web view. insertParagraphComments and
 * assignParagraphIds both parse the HTML with Jsoup and select paragraphs with the same
 * mode-dependent selector. Both skip footnotes, spoiler content and blank paragraphs, and tag the
 * remaining ones with data-parid. insertParagraphComments also appends count spans, emoji images
 * or a theme-specific comment icon through the Element helpers. The remaining functions decide
 * whether the feature is on and build detached elements and javascript: URLs for later in-place
 * updates.
 */
@file:JvmName("ParagraphCommentHtml")

package app.paragraphcomment

import android.text.Html
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import com.dorvoza.readawrite.utils.AppPreferences
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Holds the localized footnote label. isFootnote fetches it on its first call and reuses it for
 * every later check.
 */
private var footnoteLabel: String? = null

fun String.insertParagraphComments(
                                mode: Int,
                                parIds: List<Int>?,
                                commentCountResults: Map<Int?, Pair<ParagraphCommentCount?, EmojiCountParagraph?>>?,
                                shouldEnableCommentInParagraphBeforePublic: Boolean,
                                commentInParagraphSettingType: CommentInParagraphSettingType,
                                ): String {
    // When there are no paragraph ids, or further below no count results, the HTML is returned
    // unchanged and is never parsed.
    if (parIds == null) {
        return this
    }
    return if (commentCountResults != null) {
        val doc = Jsoup.parse(this)
        // Mode 0 takes every paragraph; otherwise paragraphs outside lists are taken,
        // plus lists directly under <content> as single units.
        val selector = if (mode == 0) {
            "chapter > content p"
        } else {
            "chapter > content p:not(li p):not(ol p):not(ul p), chapter > content > ol, chapter > content > ul"
        }

        // The index counts every selected element, including skipped footnotes, spoilers and blank
        // paragraphs, so parIds must line up with the full selection. For example, if the first
        // element is a footnote, the second element still takes parIds[1].
        doc.select(selector).forEachIndexed { index, element ->
            if (!isFootnote(element) &&
                !isInSpoilerContent(element) &&
                !Html.fromHtml(element.wholeText().trim())
                    .isBlank()
            ) {
                val parId = parIds.getOrNull(index)
                element.attr("data-parid", "$parId")
                element.addClass("paragraphArea")
                // When there is no entry for this id, control goes to the outer else branch, which
                // adds only an empty span and possibly the icon.
                val result = commentCountResults[parId]
                if (result != null) {
                    val (commentCount, emoji) = result

                    val parAreaSpan = element.appendElement("span")
                    parAreaSpan.attr("id", "spanPar$parId")
                    parAreaSpan.addClass("commentParagraphArea")

                    val commentCountSpan = parAreaSpan.appendElement("span")
                    // There are three cases. A positive count shows emojis plus the count, or the
                    // formatted count alone. A zero or absent count with emojis shows emojis only
                    // and passes 0 to the click handler. With neither, at most the icon is shown.
                    if (commentCount != null && commentCount.commentCount > 0) {
                        element.attr(
                            "data-commentcount",
                            "${commentCount.commentCount}"
                        )
                        commentCountSpan
                            .attr("class", "paragraph-comment-count")
                            .attr(
                                "onclick",
                                "onClickCommentParagraph(event, ${commentCount.parId}, ${commentCount.commentCount})"
                            )

                        if (emoji != null) {
                            element.attr("data-haveemoji", "true")
                            commentCountSpan.appendEmojiImages(
                                emoji.emojiList,
                                commentCount.commentCount
                            )
                        } else {
                            val formattedCount =
                                CountFormatter.format(commentCount.commentCount)
                            commentCountSpan.append(formattedCount)
                        }
                    } else if (emoji != null) {
                        element.attr("data-commentcount", "0")
                        element.attr("data-haveemoji", "true")
                        commentCountSpan
                            .attr("class", "paragraph-comment-count")
                            .attr("onclick", "onClickCommentParagraph(event, $parId, 0)")
                        commentCountSpan.appendEmojiImages(emoji.emojiList)
                    } else {
                        // In this branch the icon goes onto the paragraph itself, after the empty
                        // spans, whereas in the no-result branch it goes inside the span. Only
                        // SHOW_ALL shows the icon; ONLY_REACTION does not.
                        if (shouldEnableCommentInParagraphBeforePublic &&
                            commentInParagraphSettingType == CommentInParagraphSettingType.SHOW_ALL &&
                                parId != null
                        ) {
                            // Append comment icon
                            element.appendCommentIcon(parId)
                        }
                    }
                } else {
                    val parAreaSpan2 = element.appendElement("span")
                    parAreaSpan2.attr("id", "spanPar$parId")
                    parAreaSpan2.addClass("commentParagraphArea")
                    if (shouldEnableCommentInParagraphBeforePublic &&
                        commentInParagraphSettingType == CommentInParagraphSettingType.SHOW_ALL &&
                            parId != null
                    ) {
                        parAreaSpan2.appendCommentIcon(parId)
                    }
                }
            }
        }
        // Only the inner HTML of the body is returned, so anything Jsoup places in head is
        // dropped.
        doc.body().html()
    } else {
        this
    }
}

/**
 * Tags the same paragraphs as insertParagraphComments with data-parid only, adding no comment
 * markup.
 */
fun String.assignParagraphIds(
                        mode: Int,
                        parIds: List<Int>?,
                                ): String {
    val doc = Jsoup.parse(this)
    // Mode 0 takes every paragraph; otherwise paragraphs outside lists are taken,
    // plus lists directly under <content> as single units.
    val selector = if (mode == 0) {
        "chapter > content p"
    } else {
        "chapter > content p:not(li p):not(ol p):not(ul p), chapter > content > ol, chapter > content > ul"
    }

    doc.select(selector)
        .forEachIndexed { index, element ->
            if (!isFootnote(element) &&
                !isInSpoilerContent(element) &&
                !Html.fromHtml(element.wholeText().trim())
                    .isBlank()
            ) {
                // Without a list, ids are the 1-based selection index with skipped elements
                // included, so a third element that follows a footnote still gets 3.
                val parId = if (parIds != null) parIds.getOrNull(index) else index + 1
                element.attr("data-parid", "$parId")
            }
        }
    return doc.body().html()
}

/**
 * Append emoji images to the receiver element.
 * @receiver The element to append emojis to.
 * @param emojiCountList List of emoji data.
 * @param commentCount Optional comment count to display after emojis.
 */
fun Element.appendEmojiImages(
    emojiCountList: List<EmojiCount>,
    commentCount: Int? = null
) {
    val emojiStyles = listOf(
        "paragraph-comment-emoji paragraph-comment-emoji-first",
        "paragraph-comment-emoji paragraph-comment-emoji-second",
        "paragraph-comment-emoji paragraph-comment-emoji-third",
    )

    // Both sorts are stable, so the result is ordered by startIndex descending, and entries with
    // equal startIndex are ordered by endIndex ascending. The first three entries get the first,
    // second and third style.
    emojiCountList
        .sortedBy { it.endIndex }
        .sortedByDescending { it.startIndex }
        .take(3).forEachIndexed { index, emoji ->
            val emojiImg = appendElement("img")
            emojiImg.attr("src", emoji.emojiPath)
            emojiStyles.getOrNull(index)?.let { style ->
                emojiImg.attr("class", style)
            }
        }

    // Append comment count after emojis if needed
    if (commentCount != null && commentCount != 0) {
        val space = Element("span").append(" ")
        if (emojiCountList.isNotEmpty()) {
            appendChild(space)
        }
        val formattedCount = CountFormatter.format(commentCount)
        append(formattedCount)
    }
}

/**
 * Append comment icon to the receiver element.
 * @receiver The element to append the icon to.
 * @param parId The paragraph ID.
 */
fun Element.appendCommentIcon(parId: Int) {
    val iconImg = appendElement("img")
    // Theme modes 0 to 3 pick the matching asset file, and any other value falls back to normal.
    val theme = when (ResourceUtils.getThemeMode()) {
        0 -> "normal"
        1 -> "black"
        2 -> "sepia"
        3 -> "dark"
        else -> "normal"
    }
    iconImg
        .attr("src", "file:///android_asset/web/comment_paragraph_$theme.png")
        .attr("class", "paragraph-comment-image")
        .attr("onclick", "onClickCommentParagraph(event, $parId, 0)")
}

/**
 * Check if paragraph comment is enabled for the given species.
 */
fun ArticleSpecies.isParagraphCommentable(): Boolean {
    // Every species except these three allows paragraph comments.
    return this != ArticleSpecies.CARTOON &&
           this != ArticleSpecies.AUTHOR_INFO &&
           this != ArticleSpecies.ALL
}

/**
 * Builds the same icon as appendCommentIcon, but as a detached element for the caller to insert.
 */
fun createCommentIcon(parId: Int?): Element {
    return Element("img").apply {
        val theme = when (ResourceUtils.getThemeMode()) {
            0 -> "normal"
            1 -> "black"
            2 -> "sepia"
            3 -> "dark"
            else -> "normal"
        }

        attr("src", "file:///android_asset/web/comment_paragraph_${theme}.png")
            .attr("class", "paragraph-comment-image")
            .attr("onclick", "onClickCommentParagraph(event, $parId, 0)")
    }
}

/**
 * Builds a detached count span with no text yet. Unlike insertParagraphComments, it puts
 * data-commentcount on the span rather than on the paragraph.
 */
fun createCommentCountSpan(
    parId: Int?,
    count: Int,
): Element {
    return Element("span").apply {
        attr("class", "paragraph-comment-count")
            .attr("onclick", "onClickCommentParagraph(event, $parId, $count)")
            .attr("data-commentcount", "$count")
    }
}

fun isCommentInParagraphEnabled(
    shouldEnableCommentInParagraphBeforePublic: Boolean,
    shouldDisableCommentInParagraphAfterPublic: Boolean
): Boolean {
    // The after-public disable flag wins. Otherwise the stored setting, looked up with the
    // before-public flag, must be SHOW_ALL or ONLY_REACTION.
    return when {
        shouldDisableCommentInParagraphAfterPublic -> false
        else -> AppPreferences.getCommentInParagraphSettingType(
            shouldEnableCommentInParagraphBeforePublic
        ).showsCommentsInParagraph()
    }
}

private fun isFootnote(element: Element): Boolean {
    val parent = element.parent()
    // The first test is whether the element's grandparent carries the footnotes class.
    if (parent?.parent()?.classNames()?.contains("footnotes") == true) {
        return true
    }

    val label = footnoteLabel ?: UiHelper.getString(R.string.text_footnote_dialog_footnote).also {
        footnoteLabel = it
    }

    // A paragraph whose whole text is the footnote label counts as a footnote
    if (element.wholeText() == label) {
        return true
    }
    return false
}

private fun isInSpoilerContent(element: Element): Boolean {
    // Any ancestor with the spoiler-content class excludes the element, however deeply it is
    // nested.
    return element.parents().any { parent ->
        parent?.classNames()?.contains("spoiler-content") == true
    }
}

fun CommentInParagraphSettingType.showsCommentsInParagraph(): Boolean {
    return this == CommentInParagraphSettingType.SHOW_ALL ||
        this == CommentInParagraphSettingType.ONLY_REACTION
}

fun buildUpdateCommentCountScript(
    parId: Int,
    commentCount: Int,
    updateCommentCountHtml: String,
): String {
    // Builds a javascript: URL for the web view. The HTML is placed between single quotes as
    // given, so it must contain no unescaped single quote or line break.
    return "javascript:updateCommentCount($parId, $commentCount, '$updateCommentCountHtml')".trimIndent()
}

fun buildUpdateEmojiScript(
    parId: Int,
    updateEmojiHtml: String,
): String {
    // Takes the same form as the count script, but calls updateEmoji with only the id and the
    // HTML.
    return "javascript:updateEmoji($parId, '$updateEmojiHtml')".trimIndent()
}
