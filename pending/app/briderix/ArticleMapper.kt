/*
 * Turns a loaded Article into the initial data for the create-novel screen, so editing starts from
 * the article's stored values. toCreateNovelInitialData copies the fields across and takes its
 * rating name from contentRatingNameOf. It splits tag_list with the three tag helpers into fan
 * tags, sub-category tags and the remaining tags, and converts each tag with toTagViewModel. Every
 * helper returns an empty list when tag_list is null.
 */
package app.briderix

import app.rating.ContentRating
import app.utils.formatTagName
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.createnovel.CreateNovelInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

/**
 * authorName comes from the caller. The AuthorModel is built from it together with the article's
 * own authorGuid and authorTrophy, with two nulls and false passed positionally.
 */
fun Article.toCreateNovelInitialData(authorName: String): CreateNovelInitialData {
    // fanCategoryAdapterItem receives the leftover tags from fanSubCategoryTagsOf, not the fan
    // tags. Donation is enabled only when isDonee's string form is exactly "1": a value of 1 gives
    // true, while 2 or "true" gives false.
    return CreateNovelInitialData(
        articleGuid = articleGuid,
        thumbnailUrl = thumbnailPath,
        synopsis = articleSynopsis,
        title = articleName,
        categoryAdapterItem = CreateCategoryAdapterItem(
            categoryRatingId = contentRating,
            categoryRatingName = contentRatingNameOf(contentRating),
            categorySpecies = ArticleSpecies.fromName(articleSpecies)
        ),
        fanCategoryAdapterItem = fanSubCategoryTagsOf(),
        fanTagAdapterItem = fanTagsOf(),
        subCategoryAdapterItem = subCategoryTagsOf(),
        originalAuthorModel = AuthorModel(
            authorName,
            authorGuid,
            null,
            null,
            authorTrophy,
            false
        ),
        isAllowCopyArticle = isAllowCopyContent,
        isHiddenRate = isHideRating,
        isAllowPublicComment = isAllowComment,
        isAllowDonation = isDonee.toString() == "1",
        mebBookId = mebBookId,
        publishedArticleUrl = publishedArticleUrl,
        isAllowStickerComment = isAllowStickerComment,
        isCheckIdCard = isCheckIdCard,
        isAllowAnonymousComment = isAllowAnonymousComment,
        categoryName2 = categoryName2,
        newCategoryId = newCategoryId,
        publisherUpdated = publisherUpdated,
        newCategoryParentId = newCategoryParentId,
        isEnableYourName = isEnableYourName,
        catV1ChangeCount = catV1ChangeCount,
        catV2ChangeCount = catV2ChangeCount,
        publishedArticleThumbnail = publishedArticleThumbnail,
        yournameContent = yournameContents,
        isFreezeIdCard = isFreezeIdCard,
        isReadAppOnly = isReadAppOnly,
        allowTts = allowTts,
        isAiCover = isAiCover,
        allowOffline = allowOffline
    )
}

/**
 * The numeric rating id stored on the article is resolved to a ContentRating, and that rating's
 * displayName is returned.
 */
fun contentRatingNameOf(contentRating: Int): String {
    return ContentRating.fromValue(contentRating).displayName
}

/**
 * Fan tags keep their order from tag_list. The result is built as a mutable list but exposed as a
 * List.
 */
fun Article.fanTagsOf(): List<TagViewModel> {
    return tag_list?.asSequence()
        ?.filter {
            it.isFanTag
        }?.map {
            it.toTagViewModel()
        }?.toMutableList() ?: arrayListOf()
}

/**
 * Same filtering as fanTagsOf, but the result is a read-only list, or emptyList when tag_list is
 * null.
 */
fun Article.subCategoryTagsOf(): List<TagViewModel> {
    return tag_list?.asSequence()
        ?.filter {
            it.isSubCategory
        }?.map {
            it.toTagViewModel()
        }?.toList() ?: emptyList()
}

// Tags that are neither fan tags nor sub categories
fun Article.fanSubCategoryTagsOf(): List<TagViewModel> {
    // The two filterNot steps drop any tag flagged as either kind. A tag flagged as both shows up
    // in fanTagsOf and subCategoryTagsOf, but never here.
    return tag_list?.asSequence()
        ?.filterNot {
            it.isFanTag
        }?.filterNot {
            it.isSubCategory
        }?.map {
            it.toTagViewModel()
        }?.toMutableList() ?: arrayListOf()
}

/**
 * The name is run through formatTagName, while the id, group id and description are copied
 * unchanged. The result of mapToNewTagData is passed as the last argument.
 */
private fun TagData.toTagViewModel(): TagViewModel {
    return TagViewModel(
        tag_name.formatTagName(),
        tag_id,
        tag_group_id,
        tag_description,
        mapToNewTagData()
    )
}
