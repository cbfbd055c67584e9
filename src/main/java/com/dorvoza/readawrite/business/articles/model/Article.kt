/*
 * Holds one story's metadata for the app and builds it from many sources: cache and article-info
 * web payloads, shelf and search results, local history and shelf database rows, reading-history
 * records and bare guids. The payload constructors copy fields, turn integer flags into booleans,
 * text-encode names through TextUtil, and build cover URLs by appending a size file name and an
 * edition query to the raw thumbnail folder. Several constructors also build ArticleChapter lists,
 * giving each chapter a cover URL chosen by unpromotedCoverImage and the app's show-all-cover
 * setting, so unpromotedCoverImage and thumbnailPath must be set before those loops run. The
 * remaining methods derive display values, apply species- and type-based rules, and apply edits in
 * place after the author changes the story.
 */
package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.business.users.buildProfilePictureUrl
import com.dorvoza.readawrite.dataaccess.localdb.MyHistoryDBRecord
import com.dorvoza.readawrite.dataaccess.localdb.MyShelfDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PreOrderData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheFileData
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchArticleInMyShelf
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.dataaccess.webservice.trophyapi.mapToTrophyChildBusinessModel
import com.dorvoza.readawrite.ui.addauthor.AuthorModel
import com.dorvoza.readawrite.ui.createnovel.CreateNovelTypeViewModel
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.localhistory.ReadingHistory
import app.callback3.ManagerLocator
import myfollow.AuthorData2
import myfollow.PublisherInfo2
import app.paragraphcomment.isParagraphCommentable
import app.utils.TextUtil
import app.utils.orFalse
import app.utils.orZero
import java.util.Date

/**
 * Mutable model filled by one of the constructors below. Fields a constructor does not touch keep
 * the defaults declared here: articleSpecies stays "FICTION", and chapters stays null unless that
 * constructor assigns it.
 */
class Article {
    var allSellChapters: List<ArticleChapter>? = null
    var collaboratorVerifyCode: String? = null
    var enableCollaboratorInvite = false

    // Comment
    var isAllowComment = true
    var articleSpecies: String? = "FICTION"
    /**
     * Starts empty rather than null; getSellChapterInArticleList filters it against purchase
     * history.
     */
    var sellChapters: List<ArticleChapter> = emptyList()
    var mebBookId: Int? = 0
    /**
     * Together with the show-all-cover setting, this decides which cover URL getBindingAdapterUrl
     * returns for the article and for each chapter built in the constructors.
     */
    var unpromotedCoverImage = UnPromotedCoverType.SHOW_COVER
    var displayStyle = DisplayStyle.NORMAL
    /**
     * Outside code can change this only through setAllowStickerInComment; the article-info
     * constructor sets it from the payload.
     */
    var isAllowStickerComment = true
        private set
    /**
     * Gives the JVM getter the name isAllowAnonymousComment, so Java callers see the usual boolean
     * getter name while Kotlin keeps the property name.
     */
    @get:JvmName("isAllowAnonymousComment")
    var allowAnonymousComment = true
    var allowTts = true
    var review: String = ""
    var articleGuid: String? = null
    var articleName: String? = null
    var articleType: String? = null
    var authorName: String? = null
    var chapterNameHistory: String? = null
    /**
     * Only the history database constructor assigns this, from the row's createDate; every other
     * source leaves it at 0.
     */
    var historyDateView: Long = 0
    var chapterGuidHistory: String? = null
    var thumbnailPath: String? = null
    var isAiCover = false
    var articleSynopsis: String? = null
    var authorGuid: String? = null
    var userIdPublisher: String? = null
    var publisherName: String? = null
    /**
     * isArticlePublished compares this with STATUS_PUBLISHED; the default 0 matches neither status
     * constant.
     */
    var articleStatus = 0

    //Copy
    var isAllowCopyContent = false
    var contentRating = 0
    var createDate: Date? = null
    var firstPublishedDate: Date? = null
    var editDate: Date? = null
    var contentEditDate: Date? = null
    var chapterCount = 0
    var ratingCount = 0
    var viewCount = 0
    var commentCount = 0
    var favoriteCount = 0
    @Deprecated("")
    var favoriteCountForModel = 0

    /**
     * Base cover folder from the payload; the sized URLs below are built from it by appending a
     * file name and an edition query.
     */
    var rawThumbnailPath: String? = null
    var rawVerticalThumbnailPath: String? = null
    var rawPublisherThumbnailPath: String? = null
    var thumbnailEdition: Int? = null
    var publisherThumbnailEdition: Int? = null
    var thumbnailLargePath: String? = null
    var publisherThumbnailPath: String? = null
    var tag_list: MutableList<TagData>? = null
    var isEnd = false
    var chapters: MutableList<ArticleChapter>? = null
    var publishedArticleUrl: String? = null
    var mebBookSellerLink: String? = null
    var isAcceptDonate = 0
    var isDonee = 0
    var preOrderData: List<PreOrderData>? = null
    var isContentImageCensored = false
    var isSingleCover = false
        private set

    /**
     * Topic and author-info species report a hidden rating whatever the stored flag says: for any
     * species starting with TOPIC the getter returns true even when the payload stored false. The
     * private setter still keeps the payload value.
     */
    var isHideRating = false
        get() {
            return if (isTopicType()) true else field
        }
        private set

    var allowOffline = false

    /**
     * Read only through getViewCountForSpecies, which shows it in place of viewCount for chat
     * stories.
     */
    private var bubbleCount: Long = 0

    /**
     * Only the article-info constructor sets this; DEFAULT_CHECK_ID_CARD in the companion matches
     * the initial false.
     */
    var isCheckIdCard = false
        private set
    var authorTrophy: TrophyChild? = null
        private set

    var categoryName2: String? = null
    var categoryStyle: Int? = null
    var newCategoryId // cat v2
            : Int? = null
    /**
     * Null for every source except article info, which sets it to true for 1 and to false for
     * anything else.
     */
    var isFanFic: Boolean? = null
    var isTranslation = false

    var publisherUpdated = false

    var categoryParentId: Int? = null
    var newCategoryParentId: Int? = null
    var newCategoryParentName: String? = null

    var isEnableYourName = false
    var articleContentThumbnailEdition = 0
    var hasSellChapter: Boolean? = null
    var catV1ChangeCount: Int? = null
    var catV2ChangeCount: Int? = null
    var publishedArticleThumbnail: String? = null

    // collaboration
    private var isCollaborator = false
    var yournameContents: List<YourNameContent>? = null
    var parIdList: List<Int>? = null

    var isFreezeIdCard = false
        private set

    var isReadAppOnly = false

    // collaboration
    var collaboratorCount = 0
    var collaboratorRequestCount = 0
    var collaboratorList: List<UserSearchCollaborationList.UserCollaboratorData>? = null
    var isMtl = false
    var isSelling = false

    // Global Unpublish
    var unpublishDatetime: Date? = null
    var toStatus: Int? = null
    /**
     * Three-state flag: null when the payload omits is_unpublished, otherwise true only for 1.
     */
    var isUnpublished: Boolean? = null

    // Top Chart status
    var topChartCurrentOrder = 0
    var topChartPreviousOrder = 0

    var contentRatingText: String? = null
    /**
     * The shelf and search constructors fill updateChapters and createChapters and leave chapters
     * null, so code reading chapter lists must pick the list that matches the source.
     */
    var updateChapters: MutableList<ArticleChapter>? = null
    var latestReadingChapterGuid: String? = null
    var createChapters: MutableList<ArticleChapter>? = null
    var collaboratorStatus: UserSearchCollaborationList.UserCollaboratorStatus? = null

    /**
     * Builds every cover URL from one folder path. For example, folder "c/" with edition 7 gives
     * "c/small.gif?7", "c/large.gif?7" and the vertical folder "c/mobile/". Integer flags become
     * true for any non-zero value, but anonymous comments need exactly 1, and TTS is allowed when
     * the field is null or 1.
     */
    constructor(rawArticle: CacheFileData) {
        val thumbPath = rawArticle.article_thumbnail_path
        articleName = TextUtil.encodeText(rawArticle.article_name)
        articleGuid = rawArticle.article_guid
        articleSynopsis = TextUtil.encodeText(rawArticle.article_synopsis)
        authorName = TextUtil.encodeText(rawArticle.author_name)
        authorGuid = rawArticle.author_guid
        userIdPublisher = rawArticle.user_id_publisher
        publisherName = TextUtil.encodeText(rawArticle.publisher_name)
        articleStatus = rawArticle.article_status
        articleType = rawArticle.article_type
        isAllowCopyContent = (rawArticle.allow_copy_content != 0)
        isAllowComment = (rawArticle.allow_comment != 0)
        newCategoryId = rawArticle.category_id_v2
        categoryName2 = TextUtil.encodeText(rawArticle.category_name_2)
        createDate = rawArticle.create_date
        firstPublishedDate = rawArticle.first_published_date
        editDate = rawArticle.edit_date
        chapterCount = rawArticle.chapter_count
        ratingCount = rawArticle.rating_count
        viewCount = rawArticle.view_count
        commentCount = rawArticle.comment_count
        rawThumbnailPath = thumbPath
        rawVerticalThumbnailPath = if (thumbPath != null) thumbPath + "mobile/" else null
        rawPublisherThumbnailPath = rawArticle.publisher_thumbnail_path
        thumbnailEdition = rawArticle.thumbnail_edition
        publisherThumbnailEdition = rawArticle.publisher_thumbnail_edition

        thumbnailPath = if (thumbPath != null) thumbPath + "small.gif?" + rawArticle.thumbnail_edition else null
        thumbnailLargePath = if (thumbPath != null) thumbPath + "large.gif?" + rawArticle.thumbnail_edition else null
        publisherThumbnailPath = if (rawArticle.publisher_thumbnail_path != null) rawArticle.publisher_thumbnail_path + "tiny.gif?app" + rawArticle.publisher_thumbnail_edition else null
        tag_list = rawArticle.tag_list
        isEnd = (rawArticle.is_end != 0)
        articleSpecies = rawArticle.article_species
        // No chapters are added in this constructor, so chapters is an empty list rather than
        // null.
        chapters = ArrayList()
        unpromotedCoverImage = UnPromotedCoverType.fromTypeValue(rawArticle.unpromoted_cover_image)
        topChartCurrentOrder = rawArticle.current_order
        topChartPreviousOrder = rawArticle.previous_order
        isHideRating = rawArticle.isIsHideRating
        bubbleCount = rawArticle.summary_bubble_count
        allowAnonymousComment = rawArticle.allow_anon_comment == 1
        contentRating = rawArticle.content_rating
        favoriteCountForModel = rawArticle.favorite_count
        favoriteCount = rawArticle.favorite_count
        isCollaborator = rawArticle.isCollaborator == 1
        collaboratorCount = rawArticle.collaborator_count
        collaboratorRequestCount = rawArticle.collaborator_request_count
        collaboratorList = rawArticle.collaborator_list
        isMtl = rawArticle.mtl()
        isSelling = rawArticle.isSelling
        allowTts = rawArticle.allow_tts == null || rawArticle.allow_tts == 1
        isAiCover = rawArticle.is_ai_cover ?: false
    }

    /**
     * The fullest source. Besides the shared fields, it keeps selling, donation, display-style and
     * collaboration data and builds the chapter list. The vertical cover comes straight from the
     * payload instead of being derived from the folder. The publisher edition arrives as text and
     * is parsed, so "12" becomes 12 and a non-numeric value becomes null.
     */
    constructor(data: GetArticleInfoData) {
        val thumbPath = data.article_thumbnail_path
        articleName = TextUtil.encodeText(data.article_name)
        articleGuid = data.article_guid
        articleSynopsis = TextUtil.encodeText(data.article_synopsis)
        authorName = TextUtil.encodeText(data.author_name)
        authorGuid = data.author_guid
        userIdPublisher = data.user_id_publisher
        publisherName = TextUtil.encodeText(data.publisher_name)

        articleStatus = data.status
        articleType = data.article_type
        isAllowCopyContent = (data.allow_copy_content != 0)
        isAllowComment = (data.allow_comment != 0)
        contentRating = data.content_rating
        createDate = data.create_date
        firstPublishedDate = data.first_published_date
        editDate = data.edit_date
        contentEditDate = data.content_edit_date
        chapterCount = data.chapter_count
        ratingCount = data.rating_count
        viewCount = data.view_count
        commentCount = data.comment_count
        favoriteCount = data.favorite_count
        favoriteCountForModel = data.favorite_count
        rawThumbnailPath = thumbPath
        rawVerticalThumbnailPath = data.article_thumbnail_vertical_path
        rawPublisherThumbnailPath = data.publisher_thumbnail_path
        thumbnailEdition = data.thumbnail_edition
        publisherThumbnailEdition = data.publisher_thumbnail_edition?.toIntOrNull()
        thumbnailPath = if (thumbPath != null) thumbPath + "small.gif?" + data.thumbnail_edition else null
        thumbnailLargePath = if (thumbPath != null) thumbPath + "large.gif?" + data.thumbnail_edition else null
        publisherThumbnailPath = if (data.publisher_thumbnail_path != null) data.publisher_thumbnail_path + "tiny.gif?app" + data.publisher_thumbnail_edition else null
        tag_list = data.tag_list
        isEnd = (data.is_end != 0)
        articleSpecies = data.article_species
        chapters = ArrayList()
        publishedArticleUrl = data.published_article_url
        mebBookId = data.meb_book_id
        mebBookSellerLink = data.meb_book_seller_link
        unpromotedCoverImage = UnPromotedCoverType.fromTypeValue(data.unpromoted_cover_image)
        isAcceptDonate = data.is_accept_donate
        isDonee = data.is_donee
        preOrderData = data.pre_order_list
        isContentImageCensored = data.unpromotedContentImage == 1
        displayStyle = DisplayStyle.fromTypeValue(data.displayStyle)
        isSingleCover = data.is_single_cover == 1
        isHideRating = data.isIsHideRating
        allowTts = data.allow_tts == null || data.allow_tts == 1
        // True only for 1; a null or any other value leaves offline reading off.
        allowOffline = data.allow_offline != null && data.allow_offline == 1

        // Before conversion, each chapter gets the article's allow_tts, plus a cover URL from the
        // unpromotedCoverImage and displayStyle set just above. thumbnailPath!! throws
        // NullPointerException if the payload carries chapters but no thumbnail path.
        data.chapter_list?.let { chapterList ->
            val isShowAllCover = ManagerLocator.getAppSettings().isShowAllCoverEnabled

            chapterList.forEach {
                it.allow_tts = data.allow_tts

                // chapters was set to a new list above, so this check does not skip any chapter
                // here.
                if (chapters != null) {
                    chapters!!.add(ArticleChapter(articleGuid, it, unpromotedCoverImage.getBindingAdapterUrl(thumbnailPath!!, isShowAllCover), articleSpecies, data.article_content_thumbnail_edition, displayStyle, data.isAiCover))
                }
            }
        }
        bubbleCount = data.summary_bubble_count
        isAllowStickerComment = data.isAllow_sticker
        isCheckIdCard = data.isCheck_id_card
        allowAnonymousComment = data.allow_anon_comment == 1
        authorTrophy = data.author_trophy.mapToTrophyChildBusinessModel()
        categoryName2 = data.category_name_2
        categoryStyle = data.category_style
        newCategoryId = data.new_category_id
        isFanFic = data.is_fanfic == 1
        isTranslation = data.is_translation == 1
        publisherUpdated = data.publisher_updated == 1
        categoryParentId = data.category_parent_id
        newCategoryParentId = data.new_category_parent_id
        newCategoryParentName = data.new_category_parent_name
        isEnableYourName = data.isEnable_yourname
        // This edition is assigned after the chapter loop. Chapters built above read the same
        // value straight from the payload.
        articleContentThumbnailEdition = data.article_content_thumbnail_edition
        hasSellChapter = data.is_selling
        catV1ChangeCount = data.cat_v1_change_count
        catV2ChangeCount = data.cat_v2_change_count
        // The book cover URL is built only when the article has a published-book link. For
        // example, folder "c/" with edition 7 gives "c/book/small.gif?app_time=7"; without the
        // link the field stays null.
        if (publishedArticleUrl != null) {
            publishedArticleThumbnail = if (thumbPath != null) thumbPath + "book/small.gif?app_time=" + data.thumbnail_edition else null
        }
        isCollaborator = data.isCollaborator
        // A null list in the payload keeps yournameContents null rather than empty.
        yournameContents = data.yourname_contents?.map { yourNameData ->
            YourNameContent(yourNameData.name, yourNameData.status)
        }
        // A null or blank string gives null; parseParIdList shows how each entry is read.
        parIdList = parseParIdList(data.par_id_list)
        isFreezeIdCard = data.is_freeze_id_card
        isReadAppOnly = data.check_app == 1
        collaboratorCount = data.collaborator_count
        collaboratorRequestCount = data.collaborator_request_count
        collaboratorList = data.collaborator_list
        isMtl = data.isMtl
        isSelling = data.is_selling
        isAiCover = data.isAiCover ?: false
        unpublishDatetime = data.unpublish_datetime
        toStatus = data.to_status
        isUnpublished = data.is_unpublished?.let { it == 1 }
    }

    constructor(globalArticleGuid: String, chapterList: List<ChapterData>?, coverPath: String?, contentThumbnailEdition: Int) {
        articleGuid = globalArticleGuid
        thumbnailPath = coverPath
        chapters = ArrayList()
        chapterList?.forEach { chapter ->
            chapters?.add(ArticleChapter(chapter, coverPath, articleSpecies, contentThumbnailEdition, isAiCover).apply {
                articleGuid = globalArticleGuid
            })
        }
    }


    /**
     * Shelf-style source: chapters stays null, and chapters arrive split into updateChapters and
     * createChapters. No publisher avatar path or vertical cover path is built here, so
     * getPublisher returns null for articles built this way.
     */
    constructor(data: ArticleData) {
        val thumbPath = data.articleThumbnailPath
        articleName = TextUtil.encodeText(data.articleName)
        articleGuid = data.articleGuid
        articleSynopsis = TextUtil.encodeText(data.articleSynopsis)
        authorName = TextUtil.encodeText(data.authorName)
        authorGuid = data.authorGuid
        userIdPublisher = data.userIdPublisher
        publisherName = TextUtil.encodeText(data.publisherName)

        articleStatus = data.articleStatus
        articleType = data.articleType
        isAllowCopyContent = (data.allowCopyContent != 0)
        isAllowComment = (data.allow_comment != 0)
        contentRating = data.content_rating
        newCategoryId = data.category_id_v2
        // The category name is encoded only when present; a null name stays null.
        categoryName2 = data.category_name_2?.let { TextUtil.encodeText(it) }
        createDate = data.createDate
        contentRatingText = data.content_rating_text
        firstPublishedDate = data.firstPublishedDate
        editDate = data.editDate
        chapterCount = data.chapterCount
        ratingCount = data.ratingCount
        viewCount = data.viewCount
        commentCount = data.commentCount
        ratingCount = data.ratingCount
        rawThumbnailPath = thumbPath
        thumbnailEdition = data.thumbnailEdition
        thumbnailPath = if (thumbPath != null) thumbPath + "small.gif?" + data.thumbnailEdition else null
        thumbnailLargePath = if (thumbPath != null) thumbPath + "large.gif?" + data.thumbnailEdition else null
        tag_list = data.tagsList
        isEnd = (data.isEnd != 0)
        articleSpecies = data.articleSpecies
        updateChapters = ArrayList()
        allowTts = data.allow_tts == null || data.allow_tts == 1

        // unpromotedCoverImage is read from the payload before this loop, so update-chapter
        // covers use the payload value. The thumbnailPath!! call throws if chapters arrive
        // without a thumbnail.
        unpromotedCoverImage = UnPromotedCoverType.fromTypeValue(data.unpromoted_cover_image)
        data.updateChapterList?.let { chapterList ->
            val isShowAllCover = ManagerLocator.getAppSettings().isShowAllCoverEnabled

            chapterList.forEach {
                // Each update chapter takes the article's TTS flag before it is converted.
                it.allow_tts = data.allow_tts

                if (updateChapters != null) {
                    updateChapters!!.add(ArticleChapter(it, unpromotedCoverImage.getBindingAdapterUrl(thumbnailPath!!, isShowAllCover), articleSpecies, articleContentThumbnailEdition, data.is_ai_cover))
                }
            }
        }

        unpromotedCoverImage = UnPromotedCoverType.fromTypeValue(data.unpromoted_cover_image)
        latestReadingChapterGuid = data.latestReadingChapterGuid
        isHideRating = data.isIsHideRating
        createChapters = ArrayList()

        // By now unpromotedCoverImage holds the payload value, so created chapters are covered
        // the same way as the update chapters above.
        data.createChapterList?.let { chapterList ->
            val isShowAllCover = ManagerLocator.getAppSettings().isShowAllCoverEnabled

            chapterList.forEach {
                // Each created chapter also takes the article's TTS flag before conversion.
                it.allow_tts = data.allow_tts

                if (createChapters != null) {
                    createChapters!!.add(ArticleChapter(it, unpromotedCoverImage.getBindingAdapterUrl(thumbnailPath!!, isShowAllCover), articleSpecies, articleContentThumbnailEdition, data.is_ai_cover))
                }
            }
        }
        bubbleCount = data.bubble_count
        isCollaborator = data.isCollaboration
        allowAnonymousComment = (data.allow_anon_comment == 1)
        publisherUpdated = data.publisherUpdated
        collaboratorStatus = UserSearchCollaborationList.UserCollaboratorStatus.fromStatus(data.collaborator_status)
        collaboratorCount = data.collaborator_count
        collaboratorRequestCount = data.collaborator_request_count
        isMtl = data.mtl()
        isSelling = data.isSelling
        isAiCover = data.is_ai_cover ?: false
        // A missing review becomes the empty string, which matches the field's default.
        review = data.review ?: ""
    }

    // userSearch in myShelf ArticleData
    constructor(data: UserSearchArticleInMyShelf.Data.ArticleData) {
        val thumbPath = data.articleThumbnailPath
        articleName = TextUtil.encodeText(data.articleName)
        articleGuid = data.articleGuid
        authorName = TextUtil.encodeText(data.authorName)
        userIdPublisher = data.userIdPublisher
        categoryName2 = data.categoryName?.let { TextUtil.encodeText(it) }
        chapterCount = data.chapterCount.orZero()
        viewCount = data.viewCount.orZero()
        bubbleCount = data.bubbleCount.orZero()
        ratingCount = data.ratingCount.orZero()
        isHideRating = data.isHideRating.orFalse()
        rawThumbnailPath = thumbPath
        thumbnailEdition = data.thumbnailEdition
        thumbnailPath = if (thumbPath != null) thumbPath + "small.gif?" + data.thumbnailEdition else null
        thumbnailLargePath = if (thumbPath != null) thumbPath + "large.gif?" + data.thumbnailEdition else null
        tag_list = data.tagList.orEmpty().map {
            TagData().apply {
                tag_id = it.tag_id.orZero()
                tag_group_id = it.tag_group_id.orZero()
            }
        }.toMutableList()
        isEnd = data.isEnd.orFalse()
        articleSpecies = data.articleSpecies
        unpromotedCoverImage = UnPromotedCoverType.fromTypeValue(data.unpromotedCoverImage)
        latestReadingChapterGuid = data.lastReadingGuid
        allowTts = data.allowTTS == null || data.allowTTS == 1
        allowOffline = data.allowOffline == 1

        // Read once and reused for both chapter lists. thumbnailPath!! is evaluated per chapter,
        // so a missing thumbnail throws only when a list is non-empty.
        val isShowAllCover = ManagerLocator.getAppSettings().isShowAllCoverEnabled

        // Unlike the other shelf constructor, this one passes the TTS flag to each chapter as an
        // argument instead of setting it on the chapter data. A null list becomes an empty mutable
        // list.
        updateChapters = data.updateChapterList.orEmpty().map {
            ArticleChapter(it, unpromotedCoverImage.getBindingAdapterUrl(thumbnailPath!!, isShowAllCover), articleSpecies, articleContentThumbnailEdition, allowTts, data.isAiCover)
        }.toMutableList()

        createChapters = data.createChapterList.orEmpty().map {
            ArticleChapter(it, unpromotedCoverImage.getBindingAdapterUrl(thumbnailPath!!, isShowAllCover), articleSpecies, articleContentThumbnailEdition, allowTts, data.isAiCover)
        }.toMutableList()

        isCollaborator = data.isCollab.orFalse()
        isSelling = data.isSelling.orFalse()
        isAiCover = data.isAiCover.orFalse()
    }

    // mapper articleData for my history
    constructor(dbRecord: MyHistoryDBRecord) {
        articleGuid = dbRecord.articleGuid
        articleName = dbRecord.articleName
        authorName = dbRecord.authorName
        chapterNameHistory = dbRecord.chapterName
        historyDateView = dbRecord.createDate
        chapterGuidHistory = dbRecord.articleChapterGuid
        thumbnailPath = dbRecord.imageUrl
        unpromotedCoverImage = UnPromotedCoverType.fromTypeValue(dbRecord.unpromotedCoverImage)
        isAiCover = dbRecord.isAiCover
    }

    // mapper articleData for my shelf
    constructor(dbRecord: MyShelfDBRecord) {
        articleGuid = dbRecord.article_guid
        articleName = dbRecord.article_name
        articleSpecies = dbRecord.article_species
        articleType = dbRecord.article_type
    }

    /**
     * Copies the article identity from a chapter but not a chapter list, so chapters stays null.
     */
    constructor(data: ArticleChapter) {
        articleGuid = data.articleGuid
        articleName = data.articleName
        articleSpecies = data.articleSpecies
        articleType = data.articleType
    }


    // mapper articleData for my reading history
    constructor(data: ReadingHistory) {
        articleGuid = data.articleGuid
        articleName = data.title
        authorName = data.author
        thumbnailPath = data.thumbnailUrl
        // publishTimestamp on the history record is treated as epoch milliseconds.
        createDate = Date(data.publishTimestamp)
        unpromotedCoverImage = data.unpromotedCoverType
        articleSpecies = data.category
        userIdPublisher = data.userIdPublisher
        isCollaborator = data.isCollaborator
        // Tags keep only the id and the group id; missing ids become 0, and a null tag list gives
        // an empty one.
        tag_list = data.tags.orEmpty().map {
            TagData().apply {
                tag_id = it.tag_id.orZero()
                tag_group_id = it.tag_group_id.orZero()
            }
        }.toMutableList()
        isSelling = data.premium
        // The cover counts as AI only when the record's coverType is ArticleCoverType.AI.
        isAiCover = data.coverType == ArticleCoverType.AI
        newCategoryId = data.newCategoryId
    }

    /**
     * Base for the two constructors below. It starts chapters as an empty list so the chapter
     * helpers see a list rather than null.
     */
    constructor(globalArticleGuid: String?) {
        articleGuid = globalArticleGuid
        chapters = ArrayList()
    }

    constructor(globalArticleGuid: String?, thumbPath: String?, articleName: String?) : this(globalArticleGuid) {
        this.articleName = articleName
        thumbnailPath = thumbPath
    }

    constructor(articleGuid: String?, userIdPublisher: String?) : this(articleGuid) {
        this.userIdPublisher = userIdPublisher
    }

    fun updateArticleName(newName: String?) {
        articleName = newName
    }


    /**
     * Returns null unless both authorGuid and authorName are set. The avatar URL is built at size
     * 60 and uses publisherThumbnailEdition when present, for example edition 3 is passed as "3";
     * without it, the URL builder's default edition applies.
     */
    fun getAuthor(): AuthorData2? {
        return authorGuid
            ?.let { guid ->
                authorName
                    ?.let { name ->
                        val edition = publisherThumbnailEdition?.toString()
                        AuthorData2(
                            guid,
                            name,
                            if (edition != null) buildProfilePictureUrl(guid, edition, 60) else buildProfilePictureUrl(guid, size = 60)
                        )
                    }
            }
    }

    /**
     * Needs a numeric publisher id, a name and the avatar URL. An id of "42" yields 42, but a
     * non-numeric id or any missing part returns null.
     */
    fun getPublisher(): PublisherInfo2? {
        val publisherId = userIdPublisher?.toIntOrNull() ?: return null
        val name = publisherName ?: return null
        val path = publisherThumbnailPath ?: return null
        // publisherThumbnailPath already ends with "tiny.gif?app<edition>" when built by the
        // constructors, so it is used as is.
        return PublisherInfo2(name, publisherId, path)
    }

    /**
     * Maps displayStyle to a reader type. WEBTOON maps directly. Both manga directions get a
     * first-page layout of SINGLE when isSingleCover is true and COUPLE otherwise. Any other
     * style, including NORMAL, gives null.
     */
    fun getCartoonType(): SelectArticleType.CartoonReaderType? {
        return when (displayStyle) {
            DisplayStyle.WEBTOON -> SelectArticleType.CartoonReaderType.Webtoon
            DisplayStyle.MANGA_L_TO_R -> {
                val coverLayout = if (isSingleCover) CreateNovelTypeViewModel.FirstPageType.SINGLE else CreateNovelTypeViewModel.FirstPageType.COUPLE
                SelectArticleType.CartoonReaderType.Manga(CreateNovelTypeViewModel.MangaDirection.MANGA_L_TO_R, coverLayout)
            }
            DisplayStyle.MANGA_R_TO_L -> {
                val coverLayout = if (isSingleCover) CreateNovelTypeViewModel.FirstPageType.SINGLE else CreateNovelTypeViewModel.FirstPageType.COUPLE
                SelectArticleType.CartoonReaderType.Manga(CreateNovelTypeViewModel.MangaDirection.MANGA_R_TO_L, coverLayout)
            }
            else -> null
        }
    }

    /**
     * Null unless articleType is SINGLE_CHAPTER, and also null when chapters is null or empty.
     */
    fun getChapterGuidSingleChapter(): String? {
        if (!isSingleChapter()) return null
        return chapters?.getOrNull(0)?.chapterGuid
    }

    /**
     * Chat stories count bubbles instead of views; viewCount is widened to Long so both branches
     * return the same type.
     */
    fun getViewCountForSpecies() = if (getArticleSpeciesObject() == ArticleSpecies.CHAT) bubbleCount else viewCount.toLong()

    /**
     * thumbnailPath must be non-null here, or the !! throws NullPointerException.
     */
    fun getDisplayThumbnailPath(isShowAllCover: Boolean) = unpromotedCoverImage.getBindingAdapterUrl(thumbnailPath!!, isShowAllCover)

    fun getPublisherId() = userIdPublisher?.toIntOrNull()

    fun getNewTagData() = tag_list?.map { it.mapToNewTagData() }

    fun getArticleDetailCoverUrl() = thumbnailLargePath


    fun getArticleSpeciesObject() = ArticleSpecies.fromName(articleSpecies)


    /**
     * Null when articleGuid is null. Topic species get the topic management action and every other
     * species gets the article one.
     */
    fun getUrlToManageArticle() = articleGuid?.let {
        if (getArticleSpeciesObject() == ArticleSpecies.TOPIC) {
            "https://www.stories.example/?action=manage_topic&article_id=$it"
        } else {
            "https://www.stories.example/?action=manage_article&article_id=$it"
        }
    }

    /**
     * Gives the same URL as getDisplayThumbnailPath but reads the show-all-cover setting itself;
     * it also requires a non-null thumbnailPath.
     */
    fun getThumbnailWithHandleUnpromoted(): String {
        return unpromotedCoverImage.getBindingAdapterUrl(
            thumbnailPath!!,
            ManagerLocator.getAppSettings().isShowAllCoverEnabled
        )
    }

    // Sell chapters the user has not already purchased
    fun getSellChapterInArticleList(): List<ArticleChapter> {
        // The purchase repository is looked up once per chapter inside the filter. An empty
        // sellChapters returns an empty list without any lookup.
        return sellChapters.filter {
            val purchasedChapters = ManagerLocator.getMyHistoryManager().getPurchasedArticleRepository()
            !purchasedChapters.hasPurchased(it.chapterGuid)
        }
    }

    /**
     * Computed from isAiCover on every read; nothing is stored.
     */
    val articleCoverType: ArticleCoverType
        get() {
            return isAiCover.toArticleCoverType()
        }

    fun setAllowStickerInComment(isAllowStickerComment: Boolean) {
        this.isAllowStickerComment = isAllowStickerComment
    }

    fun isCollaboration() = isCollaborator

    /**
     * articleStatus 2 counts as published; 1 and the default 0 do not.
     */
    fun isArticlePublished() = articleStatus == STATUS_PUBLISHED

    fun isCanManageInApp() = getArticleSpeciesObject().isCanManageInApp()

    /**
     * Prefix match against the cartoon species name, so longer species strings that start with it
     * also count. Returns false if that name is null.
     */
    fun isCartoon(): Boolean {
        val nameArticle = ArticleSpecies.CARTOON.nameArticle ?: return false
        return articleSpecies?.startsWith(nameArticle) == true
    }

    /**
     * Exact match, unlike the prefix checks in isCartoon and isTopicType.
     */
    fun isChatNovel() = "CHAT" == articleSpecies

    fun isNoChapter() = TYPE_NO_CHAPTER == articleType

    fun isSingleChapter() = TYPE_SINGLE_CHAPTER == articleType

    /**
     * True for species starting with TOPIC or AUTHOR_INFO; the isHideRating getter also relies on
     * this.
     */
    fun isTopicType(): Boolean {
        return articleSpecies != null &&
            (articleSpecies!!.startsWith("TOPIC") || articleSpecies!!.startsWith("AUTHOR_INFO"))
    }

    /**
     * Removes the first chapter with that guid, then sets chapterCount to the list size even when
     * nothing matched, so the count then reflects only the loaded list. A null list leaves
     * everything unchanged.
     */
    fun removeChapter(chapterGuid: String) {
        val chapters = chapters ?: return
        chapters.firstOrNull { it.chapterGuid == chapterGuid }?.let { chapters.remove(it) }
        chapterCount = chapters.size
    }

    fun isShouldShowEditDetailForSingleChapter(): Boolean {
        return firstPublishedDate != null
    }

    /**
     * Applies edits only to the article whose guid matches; a null or different guid leaves the
     * article untouched. The name, synopsis, cover and three flags are overwritten even when the
     * new values are null. The author changes only when authorModel is given.
     */
    fun updateArticleFromEditNovel(
        updatedArticleGuid: String?,
        coverImagePath: String?,
        synopsis: String?,
        articleName: String?,
        subGenre: CreateCategoryAdapterItem?,
        tagList: List<TagViewModel>?,
        authorModel: AuthorModel?,
        isAllowCopyContent: Boolean,
        isHideRating: Boolean,
        isAllowComment: Boolean
    ) {
        if (updatedArticleGuid == null || articleGuid != updatedArticleGuid) return

        this.articleName = articleName
        articleSynopsis = synopsis
        thumbnailPath = coverImagePath
        this.isAllowComment = isAllowComment
        this.isHideRating = isHideRating
        this.isAllowCopyContent = isAllowCopyContent

        if (authorModel != null) {
            authorName = authorModel.name
            authorGuid = authorModel.id
        }

        // Tags are replaced only when both lists exist. An empty tagList clears the stored tags,
        // while a null existing tag_list means the new tags are not stored.
        if (tag_list != null) {
            if (tagList != null) {
                tag_list!!.clear()
                for (tag in tagList) {
                    TagData().apply {
                        tag_id = tag.id
                        tag_name = tag.name
                        tag_group_id = tag.tagData.tag_group_id
                    }.apply { tag_list!!.add(this) }
                }
            }
        }
    }

    fun canUseCommentInParagraph(): Boolean {
        return getArticleSpeciesObject().isParagraphCommentable()
    }

    companion object {
        const val TYPE_SINGLE_CHAPTER = "SINGLE_CHAPTER"
        const val TYPE_NO_CHAPTER = "NO_CHAPTER"
        const val TYPE_MULTI_CHAPTER = "MULTI_CHAPTER"
        const val TYPE_ALL = "ALL"
        /**
         * Values compared with articleStatus.
         */
        const val STATUS_UNPUBLISHED = 1
        const val STATUS_PUBLISHED = 2
        const val DEFAULT_CHECK_ID_CARD = false
        const val DEFAULT_FREEZE_ID_CARD = false
        /**
         * Values stored in contentRating.
         */
        const val CONTENT_RATING_GENERAL = 1
        const val CONTENT_RATING_CHILDHOOD = 2
        const val CONTENT_RATING_EARLY_CHILDHOOD = 3
        const val CONTENT_RATING_ABOVE_13 = 4
        const val CONTENT_RATING_ABOVE_18 = 5
        const val CONTENT_RATING_ABOVE_20 = 6

        fun isNoChapter(articleType: String): Boolean {
            return TYPE_NO_CHAPTER == articleType
        }

        fun isSingleOrNoChapter(articleType: String): Boolean {
            return TYPE_SINGLE_CHAPTER == articleType || isNoChapter(articleType)
        }

        // Comma-separated ids; unparsable entries become 0, a failure yields null
        @JvmStatic
        fun parseParIdList(parIds: String?): List<Int>? {
            // String.toIntOrNull does not trim, so "1, 2,x" yields [1, 0, 0]. A blank string such
            // as "  " returns null before any splitting.
            if (parIds == null || parIds.isBlank()) return null
            return runCatching {
                parIds.split(",").map { it.toIntOrNull() ?: 0 }
            }.getOrNull()
        }
    }
}
