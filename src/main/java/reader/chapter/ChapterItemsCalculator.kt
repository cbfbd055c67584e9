/*
 * Turns a chapter's parsed HTML blocks into reader display items, with the work run on the Default
 * dispatcher. Each block is routed by its type. Cartoon img blocks become manga pages or webtoon
 * grid items, letter blocks become letter items, and all other blocks become lite-mode text items
 * that can carry paragraph comment and emoji data. The four lists are filled in block order and
 * returned together as one CalculatedItems. logDebug is a small helper that joins its arguments
 * into one tagged log line.
 */
package reader.chapter

import android.graphics.Point
import android.graphics.Rect
import app.articles.usecase.GetContent
import app.binding.adapters.LetterContentExtractor
import app.html.BlockTyped
import app.html2.HtmlBlockContentModel
import app.html2.HtmlBlockModel
import app.html2.HtmlBlockType
import app.html2.HtmlFootnoteModel
import app.items.ArticleItemListener
import app.items.ChapterReaderContentLiteModeAdapterItem
import app.items.GridItem
import app.items.LetterLiteModeItem
import app.items.MangaImageItem
import app.items.SizedItem
import app.items.calculateImageChunk
import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount
import span.SpanHandleCallback
import app.utils.CountFormatter
import app.utils.Logger2
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import imageloader.OfflineCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The result lists are local to each call, so concurrent calls share no state. The index stored in
 * every item is the block's position in listItems, so skipped blocks leave gaps.
 */
internal suspend fun calculateLiteModeItemsResult(
    listItems: List<BlockTyped>,
    cartoonReaderType: SelectArticleType.CartoonReaderType?,
    keyData: GetContent.DecryptionKeyData,
    showEmoji: Boolean,
    emojiCount: Map<Int, Pair<ParagraphCommentCount?, EmojiCountParagraph?>>?,
    screenSize: Point,
    callback: SpanHandleCallback,
    mapFoot: HashMap<String, HtmlFootnoteModel>,
    isUsePowerPresentMode: Boolean,
    isEnableParsNotation: Boolean,
    offlineCacheKey: OfflineCacheKey? = null,
) = withContext(Dispatchers.Default) {
    val webtoonImagesForImageLoader = mutableListOf<Triple<Int, String, HtmlBlockContentModel>>()
    val webtoonItems = mutableListOf<SizedItem>()
    val mangaItems = mutableListOf<MangaImageItem>()
    val liteModeItems = mutableListOf<ArticleItemListener>()
    var webtoonIndexCount = 0

    listItems.forEachIndexed { index, it ->

        when {
            // Branches are tried in order, so a CARTOON block never reaches the lite-mode branch.
            // A cartoon block that is not a content model, or whose tag is not img, yields no
            // item.
            it.type == HtmlBlockType.CARTOON -> {
                (it as? HtmlBlockContentModel)?.let { htmlBlockContentModel ->
                    if ("img" == htmlBlockContentModel.tag) {
                        val attrs = htmlBlockContentModel.attributes
                        // The src value is passed through replaceSubstring with the _1x. and _2x.
                        // markers, and that result is the URL used by every item below.
                        val url: String? = attrs?.getValue("", "src")?.let { str ->
                            CountFormatter.replaceSubstring(
                                str,
                                "_1x.",
                                "_2x."
                            )
                        }
                        // toIntOrNull turns a missing or non-numeric size into null, which selects
                        // the unsized path further down.
                        val imgWidth: Int? = attrs?.getValue("", "img-width")?.toIntOrNull()
                        val imgHeight: Int? = attrs?.getValue("", "img-height")?.toIntOrNull()

                        if (url != null && !url.isBlank()) {
                            logDebug("width:$imgWidth", "height:$imgHeight", url)
                            // A null reader type falls through to the webtoon branch, so manga
                            // items are made only when the type is known and is not webtoon.
                            if (cartoonReaderType != null && !cartoonReaderType.isWebtoon) {
                                mangaItems.add(
                                    MangaImageItem(
                                        url,
                                        imgWidth,
                                        imgHeight,
                                        index,
                                        viewOptions = keyData
                                    )
                                )
                            } else {
                                // The loader list gets one entry per image, even when the image is
                                // split into several grid items below.
                                webtoonImagesForImageLoader.add(Triple(index, url, htmlBlockContentModel))
                                // Without both sizes the image cannot be chunked, so it becomes
                                // one GridItem at position 0 with no rect.
                                if (imgWidth == null || imgHeight == null) {
                                    webtoonItems.add(
                                        GridItem(
                                            url,
                                            null,
                                            null,
                                            index,
                                            0,
                                            null
                                        )
                                    )
                                } else {
                                    val itemSize = Point(imgWidth, imgHeight)
                                    // Each chunk rect becomes its own GridItem that shares the
                                    // block index. For example, three rects give positions 0, 1
                                    // and 2.
                                    val chunks: List<Rect> = calculateImageChunk(itemSize, screenSize, url, null)
                                    for ((position, rect) in chunks.withIndex()) {
                                        webtoonItems.add(
                                            GridItem(
                                                url,
                                                imgWidth,
                                                imgHeight,
                                                index,
                                                position,
                                                rect,
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            }
            it.type != HtmlBlockType.LETTER -> {
                (it as? HtmlBlockModel)?.let { htmlBlock ->
                    val parItem = if (showEmoji && htmlBlock.parId != -1) {
                        htmlBlock.parId
                    } else null
                    val parPair = if (showEmoji) {
                        emojiCount?.get(htmlBlock.parId)
                    } else null
                    val parCount = parPair?.first?.commentCount
                    val emoji = parPair?.second?.emojiList
                    liteModeItems.add(
                        ChapterReaderContentLiteModeAdapterItem(
                            index,
                            htmlBlock,
                            spanHandleCallback = callback,
                            footnoteMap = mapFoot,
                            parId = parItem,
                            emojiList = emoji,
                            commentCount = parCount,
                            isMtlContent = isUsePowerPresentMode,
                            isAllowComment = isEnableParsNotation,
                            offlineCacheKey = offlineCacheKey
                        )

                    )
                }
            }
            else -> {
                // A block that is not a content model passes a null content to parseLetter, and
                // when parsing returns null the letter block is dropped.
                val content = (it as? HtmlBlockContentModel)?.content
                val letter = LetterContentExtractor.parseLetter(content)
                if (letter != null) {
                    liteModeItems.add(LetterLiteModeItem(index, letter))
                }
            }
        }
    }
    return@withContext CalculatedItems(webtoonImagesForImageLoader, webtoonItems, mangaItems, liteModeItems)
}

/**
 * Each argument, null included, is followed by one space, so the message always ends in a trailing
 * space.
 */
fun logDebug(vararg any: Any?) {
    val sb = StringBuilder("")
    for (it in any) {
        sb.append(it).append(" ")
    }
    Logger2.logTagged("testna", sb.toString())
}
