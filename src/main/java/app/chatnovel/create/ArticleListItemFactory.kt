/*
 * Builds the ordered item lists for an article's editing screen from the article, its characters,
 * the user and the introduction text. The two chapter-list builders emit collaboration, status,
 * article, tag, label, character, introduction and sort-selector items, then every chapter item
 * sorted by chapterOrder in the chosen direction. createIntroContentItems and
 * createSingleChapterItems instead end in a single ArticleItem for the introduction or the first
 * chapter. buildIntroductionViewModel is shared by three builders and formats the edit date
 * through UiHelper and DateFormatter.
 */
package app.chatnovel.create

import app.chatnovel.message.ChatCharacter
import dateutil.DateUtils
import app.model3.LayoutItem
import app.model3.ListItem2
import app.utils.DateFormatter
import app.utils.UiHelper
import collaboration.createCollabItem
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.reader.reader.ReaderView

fun createChapterListItems(
    article: Article,
    introContent: String,
    introductionContentHidden: Boolean,
    characters: List<ChatCharacter>,
    descendingOrder: Boolean,
    user: User,
    isPublished: Boolean,
    listener: ChatNovelListListener,
): List<ListItem2> {
    // The collaboration item is built for every article but kept only when isCollaboration() is
    // true; otherwise a null takes its slot and listOfNotNull drops it, as it does any other null
    // entry.
    val collaborationItemViewModel = article.createCollabItem(user.userId, listener)
    // This order fixes the on-screen order; the list is made mutable so chapter items can be
    // appended after the SelectableItem, which carries the chapter count and current direction.
    val items = listOfNotNull<ListItem2>(
        if (article.isCollaboration()) collaborationItemViewModel else null,
        article.toArticleStatusViewModel(listener),
        article.toArticleViewModel(isPublished, listener),
        article.toTagListViewModel(),
        SelectableLabelItem(characters.isEmpty(), article.isChatNovel()),
        characters.toCharacterViewModels(isPublished, article.articleContentThumbnailEdition),
        buildIntroductionViewModel(
            article,
            introContent,
            user,
            introductionContentHidden,
        ),
        SelectableItem(article.chapterCount, descendingOrder),
    ).toMutableList()

    val chapterViewModel = article.toChapterViewModels(isPublished)
    // Sorting uses chapterOrder alone: chapters with orders 1, 3, 2 are appended as 3, 2, 1 when
    // descending and 1, 2, 3 otherwise, and equal orders keep their relative order because both
    // sorts are stable.
    if (descendingOrder) {
        items.addAll(
            chapterViewModel.sortedByDescending { it.chapter.chapterOrder },
        )
    } else {
        items.addAll(
            chapterViewModel.sortedBy { it.chapter.chapterOrder },
        )
    }
    return items
}

/**
 * Produces the same sequence as createChapterListItems; the label item is built before the list
 * but still lands after the tag item.
 */
fun createChapterListItemsLabelFirst(
    article: Article,
    introContent: String,
    introContentHidden: Boolean,
    characters: List<ChatCharacter>,
    descendingOrder: Boolean,
    user: User,
    isPublished: Boolean,
    listener: ChatNovelListListener,
): List<ListItem2> {
    val labelItem =
        SelectableLabelItem(
            characters.isEmpty(),
            article.isChatNovel(),
        )
    val collaborationItemViewModel = article.createCollabItem(user.userId, listener)
    val items = listOfNotNull<ListItem2>(
        if (article.isCollaboration()) collaborationItemViewModel else null,
        article.toArticleStatusViewModel(listener),
        article.toArticleViewModel(isPublished, listener),
        article.toTagListViewModel(),
        labelItem,
        characters.toCharacterViewModels(isPublished, article.articleContentThumbnailEdition),
        buildIntroductionViewModel(article, introContent, user, introContentHidden),
        SelectableItem(article.chapterCount, descendingOrder),
    ).toMutableList()
    // toChapterViewModels is called inside each branch, so only one conversion runs per call.
    if (descendingOrder) {
        items.addAll(
            article.toChapterViewModels(isPublished).sortedByDescending { it.chapter.chapterOrder },
        )
    } else {
        items.addAll(
            article.toChapterViewModels(isPublished).sortedBy { it.chapter.chapterOrder },
        )
    }
    return items
}

fun createIntroContentItems(
    article: Article,
    introContent: String,
    introContentHidden: Boolean,
    characters: List<ChatCharacter>,
    user: User,
    isPublished: Boolean,
    listener: ChatNovelListListener,
): List<ListItem2> {
    // The intro counts as shown only with a recorded edit date, non-blank text and the hidden flag
    // off; whitespace-only text or a null contentEditDate gives false.
    val shouldShowIntro = article.contentEditDate != null && !introContent.isBlank() && !introContentHidden
    // Unlike the chapter-list builders, this list has no collaboration, label, character or
    // chapter items; the introduction is carried by the final ArticleItem.
    val items =
        listOf<ListItem2>(
            article.toArticleStatusViewModel(listener),
            article.toArticleViewModel(isPublished, listener),
            article.toTagListViewModel(),
            ArticleItem(
                articleId = article.articleGuid,
                content = introContent,
                chapterCount = user.fontType2,
                rating = ReaderView.getLineHeightScale(user.lineSpace3),
                checked = shouldShowIntro,
                enabled = introContentHidden,
                displayEditDate =
                    UiHelper.getString(
                        2131952463,
                        DateFormatter.formatTimeAgo(
                            (article.contentEditDate ?: DateUtils.now()).time,
                            UiHelper.getString(2131952474),
                        ),
                    ),
                isEdited = true,
                articleCover = article.getDisplayThumbnailPath(isPublished),
                isLocked = article.firstPublishedDate == null,
                isHidden = article.isCollaboration(),
            ),
        )
    return items
}

fun createSingleChapterItems(
    article: Article,
    introContent: String,
    introContentHidden: Boolean,
    characters: List<ChatCharacter>,
    singleChapterContent: String,
    user: User,
    isPublished: Boolean,
    listener: ChatNovelListListener,
): List<ListItem2> {
    // A blank introduction yields null, which filterNotNull removes, so no introduction item
    // appears.
    val introductionViewModel =
        if (introContent.isBlank()) {
            null
        } else {
            buildIntroductionViewModel(article, introContent, user, introContentHidden)
        }
    // Only the first chapter is used; a null or empty chapter list leaves this null, yet the
    // ArticleItem below is still added, with a null articleId and isLocked true.
    val chapterViewModel =
        article.chapters
            ?.let {
                it.firstOrNull()
            }
    // A newer local draft takes precedence: it sets the ArticleItem's enabled flag and suppresses
    // the last-updated text.
    val shouldRestoreContent = chapterViewModel?.hasNewerDraftInLocal == true
    val shouldShowLastUpdated = !shouldRestoreContent && !singleChapterContent.isBlank() && chapterViewModel?.editDate != null
    // Text is built only when it is to be shown and the chapter has an editDate; every other case
    // gives an empty string.
    val lastUpdatedText =
        if (shouldShowLastUpdated && chapterViewModel != null) {
            chapterViewModel.editDate?.let {
                UiHelper.getString(
                    2131952463,
                    DateFormatter.formatTimeAgo(it.time, UiHelper.getString(2131952474)),
                )
            } ?: ""
        } else {
            ""
        }
    if (introductionViewModel != null) {
        LayoutItem(1)
    }
    // Entries are typed nullable so the optional introduction can sit in its slot and be dropped
    // by filterNotNull.
    val items =
        listOf<ListItem2?>(
            article.toArticleStatusViewModel(listener),
            article.toArticleViewModel(isPublished, listener),
            article.toTagListViewModel(),
            SelectableLabelItem(
                characters.isEmpty(),
                article.isChatNovel(),
            ),
            characters.toCharacterViewModels(isPublished, article.articleContentThumbnailEdition),
            introductionViewModel,
            ArticleItem(
                articleId = chapterViewModel?.chapterGuid,
                content = singleChapterContent,
                chapterCount = user.fontType2,
                rating = ReaderView.getLineHeightScale(user.lineSpace3),
                checked = shouldShowLastUpdated,
                enabled = shouldRestoreContent,
                displayEditDate = lastUpdatedText,
                isEdited = false,
                articleCover = article.getDisplayThumbnailPath(isPublished),
                isLocked = chapterViewModel?.isHasFirstPublishDate != true,
                isHidden = article.isCollaboration(),
            ),
        ).filterNotNull()
    return items
}

/**
 * Builds the introduction ContentItem: selected only when the text is non-blank and not hidden,
 * checked when blank, enabled mirroring the hidden flag; a null contentEditDate formats the
 * current time instead.
 */
private fun buildIntroductionViewModel(
    article: Article,
    parsedContent: String,
    user: User,
    contentHidden: Boolean,
): ContentItem {
    val isBlank = parsedContent.isBlank()
    val introductionExpanded: Boolean = !contentHidden && !isBlank
    return ContentItem(
        chapterId = 1,
        content = parsedContent,
        wordCount = user.fontType2,
        progress = ReaderView.getLineHeightScale(user.lineSpace3),
        editDate =
            UiHelper.getString(
                2131952463,
                DateFormatter.formatTimeAgo(
                    (article.contentEditDate ?: DateUtils.now()).time,
                    UiHelper.getString(2131952474),
                ),
            ),
        selected = introductionExpanded,
        checked = isBlank,
        enabled = contentHidden,
    )
}
