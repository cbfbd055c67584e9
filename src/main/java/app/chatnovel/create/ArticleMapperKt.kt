/*
 * Extension functions that turn article, chapter and chat character models into view-model items
 * for the chat novel creation screen. Chapter items are numbered by list order, and the cover,
 * tag, character and status items copy article fields, with empty strings in place of many nulls.
 * Chapter status picks an action button variant from the local draft flag, the publish status and
 * the schedules. The functions share no state and can be called in any order.
 */
package app.chatnovel.create

import app.chatnovel.message.ChatCharacter
import app.chatnovel.reader.toCharacterModel
import app.coin.ui.TagItemViewModel
import app.model3.ImageItem
import app.utils.TextUtil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelIntroduceCharacterViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

fun ArticleChapter.toChapterViewModel(
    articleSpecie: ArticleSpecies,
    isLongCover: Boolean,
    number: Int
) = ArticleChapterItem(
    articleSpecie,
    this,
    isLongCover,
    position = number
)

/**
 * A null chapter list gives an empty list, and position is one-based, so the third chapter gets
 * position 3. The species object is fetched again for each chapter.
 */
fun Article.toChapterViewModels(isLongCover: Boolean) = chapters?.mapIndexed { index, chapter ->
    chapter.toChapterViewModel(getArticleSpeciesObject(), isLongCover, index + 1)
}.orEmpty()

/**
 * The cover URL comes from the unpromoted cover image, given the thumbnail path and isLongCover,
 * and that same thumbnail path also builds the placeholder image binding.
 */
fun Article.toArticleViewModel(
    isLongCover: Boolean,
    listener: ChatNovelCallback2,
) = ArticleCoverItem(
    articleName = articleName.orEmpty(),
    coverUrl = unpromotedCoverImage.getBindingAdapterUrl(thumbnailPath.orEmpty(), isLongCover),
    authorUrl = publisherThumbnailPath.orEmpty(),
    authorName = authorName.orEmpty(),
    synopsis = articleSynopsis.orEmpty(),
    categoryName = categoryName2.orEmpty(),
    chapterCount = ratingCount,
    date = getViewCountForSpecies(),
    commentCount = commentCount,
    viewCount = favoriteCount,
    articleGuid = articleGuid.orEmpty(),
    subtitle = mebBookSellerLink,
    footerText = publishedArticleUrl,
    listener = listener,
    coverImageBinding = ImageItem.createWithPlaceholder(
        thumbnailPath.orEmpty(),
        unpromotedCoverImage.type,
        isLongCover,
        10,
    )
)

fun Article.toTagListViewModel(): TagItemViewModel {
    // A null tag list gives a tag item with no children, and each tag name is unescaped before
    // display.
    val tags = tag_list.orEmpty().map {
        TagViewModel(
            name = TextUtil.unescapeString(it.tag_name),
            id = it.tag_id,
            tagData = it.mapToNewTagData()
        )
    }
    // The children are set after construction, through apply, on an item with zero padding.
    return TagItemViewModel(padding = 0f).apply { setChildren(tags) }
}

/**
 * The same readableBackgroundColorType2 value goes to both the character model and its view model,
 * and isCanSync2 defaults to true.
 */
fun List<ChatCharacter>.toCharacterViewModels(isNovel: Boolean,readableBackgroundColorType2:Int, isCanSync2: Boolean = true) = ItemListGroup(
    items = map {
        ChatNovelIntroduceCharacterViewModel(
            it.toCharacterModel(
                isShowAllCoverSettingEnabled = isNovel,
                userLastThumbnailEdition = readableBackgroundColorType2,
            ),
            false,
            UnPromotedCoverStrictMode.coverStrictMode,
            articleContentThumbnailEdition = readableBackgroundColorType2,
            useImage2x = isCanSync2,
        )
    },
)

/**
 * The date shows only for a published article, and the time shows when isEnd is set.
 */
fun Article.toArticleStatusViewModel(listener: DateItemListener) = DateItemViewModel(
    dateVisible = isArticlePublished(),
    timeVisible = isEnd,
    date = unpublishDatetime,
    listener = listener
)

// Maps the chapter's status, schedules and draft state to its action button
fun ArticleChapter.toChapterStatus(): ChatNovelActionButton {
    // The newer local draft is checked first, so it wins over every status branch, and after it
    // the statuses are tried in the order published, unpublished, restricted, pending, frozen.
    return when {
        // The flag is nullable, and null is treated the same as false.
        hasNewerDraftInLocal == true -> {
            ChatNovelActionButton.CustomAction(
                iconResId = when {
                    isStatusPublished() -> when {
                        hasDraft == true -> R.drawable.icon_novel_task_edit
                        else -> R.drawable.icon_novel_task_unpublish
                    }

                    isStatusUnpublished() -> when {
                        // With no release time this shows the restrict icon, and with one it shows
                        // the calendar queue icon.
                        !hasReleaseTime() -> R.drawable.icon_novel_task_restrict
                        else -> R.drawable.icon_novel_task_cal_queue
                    }

                    isStatusRestricted() -> when {
                        !hasReleaseTime() -> R.drawable.icon_novel_task_unrestrict
                        else -> R.drawable.icon_novel_task_cal_queue
                    }

                    else -> R.drawable.icon_novel_task_restrict
                },
                enabled = hasReleaseTime(),
                secondaryIconResId = when {
                    isStatusPublished() -> when {
                        hasDraft == true -> R.drawable.edit_release
                        else -> R.drawable.unpublish
                    }

                    // Published was handled above, so this is true for every status except
                    // restricted, and a pending chapter gets the restrict icon.
                    isStatusUnpublished() || !isStatusRestricted() -> R.drawable.restrict
                    else -> R.drawable.unrestrict
                },
            )
        }

        isStatusPublished() -> {
            // Both null and false fall to the toggle action.
            when (hasDraft) {
                true -> ChatNovelActionButton.ExpandableAction(
                    enabled = hasReleaseTime(),
                    expanded = hasUnpublishSchedule(),
                    highlighted = hasRestrictSchedule(),
                )

                else -> ChatNovelActionButton.ToggleAction(
                    enabled = hasReleaseTime(),
                    toggled = hasUnpublishSchedule(),
                    highlighted = hasRestrictSchedule(),
                )
            }
        }

        isStatusUnpublished() -> {
            ChatNovelActionButton.DestructiveAction(enabled = hasReleaseTime())
        }

        isStatusRestricted() -> {
            ChatNovelActionButton.PrimaryAction(enabled = hasReleaseTime())
        }

        // Pending and frozen chapters are disabled whatever their release time.
        isStatusPending() -> {
            ChatNovelActionButton.NeutralAction(enabled = false)
        }

        isStatusFreeze() -> {
            ChatNovelActionButton.SecondaryAction(enabled = false)
        }

        else -> {
            // Any other status is treated the same as unpublished.
            ChatNovelActionButton.DestructiveAction(enabled = hasReleaseTime())
        }
    }
}
