/*
 * Describes, as parcelable values, the start-up data for each kind of novel-editing screen. A
 * sealed root exposes three publish and chapter flags. A sealed web-view branch adds the fields a
 * web editor page needs, and two direct subclasses cover the chat-novel and cartoon screens.
 * Web-view subclasses pass their constructor values up to the shared base, and some pass constants
 * instead, such as an empty chapter GUID, null analytics or a zero word count. Each web-view
 * subclass's companion builds its page URL through the shared buildUrl, which picks the action and
 * id key from a UrlType and appends user, platform and mode parameters.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcelable
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import kotlinx.parcelize.Parcelize
import app.ui.util.readModeName
import app.utils.UiHelper

/**
 * Parcelable so an instance can travel in a Bundle; CreateNovelChatFragment.create stores a
 * CreateCartoonInitialData this way under a fixed key.
 */
sealed class CreateNovelActivityInitialData : Parcelable {

    /**
     * Taken from the constructor in every subclass except CreatePublisherIntroInitialData, which
     * fixes it to false.
     */
    abstract val isArticlePublished: Boolean

    /**
     * Subclasses with an article type derive this from Article.isSingleOrNoChapter, while the
     * intro, end-credit and publisher-intro screens fix it to false.
     */
    abstract val hasChapter: Boolean

    /**
     * Taken from the constructor except in the intro and publisher-intro screens, which fix it to
     * false.
     */
    abstract val isHasFirstPublishDate: Boolean

    sealed class CreateNovelWebViewInitialData constructor(
        open val title: String,
        open val articleGuid: String,
        open val chapterGuid: String,
        private val allowComment: Boolean,
        open val url: String,
        open val articleSpecies: String,
        open val isCollaboration: Boolean,
        open val publisherId: String,
        open val isShouldShowEditNovelDetail: Boolean,
        open val analyticData: CreateNovelActivityInitialData.AnalyticData?,
        open val showWordCount: Boolean,
        var wordCount: Int
    ) : CreateNovelActivityInitialData() {

        /**
         * True unless Article.isNoChapter matches the article type; screens without an article
         * type fix it to false.
         */
        abstract val isChapterArticle: Boolean

        /**
         * Be used to communicate with Web view.
         */
        companion object WebViewCompanion {

            /**
             * The query is assembled in a fixed order: action and id first, then user, platform,
             * version and read mode, then the optional limit and collaborator parameters. For
             * example, guid "g1", ChapterUrlType, user "u9", isPublisher true and limit 300 give
             * ...action=manage_chapter_webview&chapter_id=g1...&limit_char=300&is_collaborator=1.
             */
            fun buildUrl(
                guid: String,
                urlType: UrlType,
                userId: String,
                isPublisher: Boolean,
                wordLimitCount: Int? = null
            ): String {
                // The when is exhaustive over the sealed UrlType, so adding a new type forces a
                // branch here. Both chapter types key on chapter_id.
                val (action, guidKey) = when (urlType) {
                    UrlType.ArticleUrlType -> "manage_article_webview" to "article_id"
                    UrlType.ChapterUrlType -> "manage_chapter_webview" to "chapter_id"
                    UrlType.ChapterTalkUrlType -> "manage_chapter_talk_content_webview" to "chapter_id"
                }

                // A null limit omits the parameter entirely, rather than sending an empty value.
                val wordCountText = if (wordLimitCount != null) {
                    "&limit_char=$wordLimitCount"
                } else {
                    ""
                }

                // Appended only when isPublisher is true; false adds nothing, not an explicit 0.
                val isHasCollaborator = if (isPublisher) {
                    "&is_collaborator=1"
                } else {
                    ""
                }

                val appVer = "2.760.plus"
                // Read on every call, so the URL reflects the read mode at build time.
                val readMode = readModeName()
                // guid and userId are interpolated as-is with no encoding, so they must not
                // contain query-reserved characters such as & or =.
                return "https://www.storyhub.example/?action=$action&$guidKey=$guid&outdex=1&user_id=$userId&app_platform=AND&app_ver=$appVer&read_mode=$readMode&show_count_word=0$wordCountText$isHasCollaborator"
            }

            /**
             * Edit mode gives source "edit", otherwise "add"; contentType is always "novel".
             * Subclasses pass isShouldShowEditNovelDetail as the edit flag.
             */
            fun createAnalyticData(isEditMode: Boolean): AnalyticData = CreateNovelActivityInitialData.AnalyticData(
                source = if (isEditMode) { "edit" } else { "add" },
                contentType = "novel"
            )
        }

        /**
         * Selects which page buildUrl targets: the article page keys on article_id, and both
         * chapter pages key on chapter_id.
         */
        sealed class UrlType {
            object ArticleUrlType : UrlType()
            object ChapterUrlType : UrlType()
            object ChapterTalkUrlType : UrlType()
        }

        /**
         * Plain novel editor data. Analytics are built only when Article.isSingleOrNoChapter is
         * false; otherwise the base receives null.
         */
        @Parcelize
        data class CreateNovelInitialData constructor(
            override val title: String,
            override val articleGuid: String,
            override val chapterGuid: String,
            private val allowComment: Boolean,
            override val url: String,
            val articleType: String,
            val articleCoverUrl: String,
            override val articleSpecies: String,
            override val isCollaboration: Boolean,
            override val publisherId: String,
            override val isArticlePublished: Boolean,
            override val isHasFirstPublishDate: Boolean,
            override val isShouldShowEditNovelDetail: Boolean,
            override val showWordCount: Boolean = true,
            private val contentWordCount: Int = 0
        ) : CreateNovelWebViewInitialData(
            title,
            articleGuid,
            chapterGuid,
            allowComment,
            url,
            articleSpecies,
            isCollaboration,
            publisherId,
            isShouldShowEditNovelDetail,
            if (Article.isSingleOrNoChapter(articleType)) {
                null
            } else {
                createAnalyticData(isEditMode = isShouldShowEditNovelDetail)
            },
            showWordCount,
            contentWordCount
        ) {

            // Follows the same test as the analytics choice above, so hasChapter is false exactly
            // when analyticData is null.
            override val hasChapter: Boolean
                get() = Article.isSingleOrNoChapter(articleType).not()

            // Checks only the no-chapter case. A single-chapter article therefore has
            // isChapterArticle true but hasChapter false.
            override val isChapterArticle: Boolean
                get() = Article.isNoChapter(articleType).not()

            // Chapter URLs built here never pass a word limit.
            companion object CreateNovelUrlBuilder {

                fun buildChapterUrl(
                    chapterGuid: String,
                    userId: String,
                    isPublisher: Boolean
                ): String = buildUrl(
                        guid = chapterGuid,
                        urlType = UrlType.ChapterUrlType,
                        userId = userId,
                        isPublisher = isPublisher
                    )
            }
        }

        /**
         * Unlike CreateNovelInitialData, this always builds analytics regardless of article type,
         * and seeds wordCount from descriptionWordCount.
         */
        @Parcelize
        data class CreateChatNovelDescriptionInitialData constructor(
            override val title: String,
            override val articleGuid: String,
            override val chapterGuid: String,
            private val allowComment: Boolean,
            override val url: String,
            val chapterCover: String,
            val articleType: String,
            override val articleSpecies: String,
            override val isCollaboration: Boolean,
            override val publisherId: String,
            override val isArticlePublished: Boolean,
            override val isHasFirstPublishDate: Boolean,
            override val isShouldShowEditNovelDetail: Boolean,
            override val showWordCount: Boolean = true,
            private val descriptionWordCount: Int = 0
        ) : CreateNovelWebViewInitialData(
            title,
            articleGuid,
            chapterGuid,
            allowComment,
            url,
            articleSpecies,
            isCollaboration,
            publisherId,
            isShouldShowEditNovelDetail,
            createAnalyticData(isEditMode = isShouldShowEditNovelDetail),
            showWordCount,
            descriptionWordCount
        ) {
            override val hasChapter: Boolean
                get() = Article.isSingleOrNoChapter(articleType).not()

            override val isChapterArticle: Boolean
                get() = Article.isNoChapter(articleType).not()

            companion object ChapterUrlBuilder {
                fun buildChapterUrl(
                    chapterGuid: String,
                    userId: String,
                    isPublisher: Boolean
                ): String = buildUrl(
                        guid = chapterGuid,
                        urlType = UrlType.ChapterUrlType,
                        userId = userId,
                        isPublisher = isPublisher
                    )
            }
        }

        /**
         * Article-level page. The base receives an empty title and chapter GUID, comments off,
         * null analytics and zero word count, but reading title returns this class's overriding
         * constructor value.
         */
        @Parcelize
        data class CreateNovelIntroInitialData constructor(
            override val articleGuid: String,
            override val title: String,
            override val url: String,
            override val articleSpecies: String,
            override val isCollaboration: Boolean,
            override val publisherId: String,
            override val isArticlePublished: Boolean,
            override val isShouldShowEditNovelDetail: Boolean,
            override val showWordCount: Boolean = true,
        ) : CreateNovelWebViewInitialData(
            title = "",
            articleGuid = articleGuid,
            chapterGuid = "",
            allowComment = false,
            url = url,
            articleSpecies = articleSpecies,
            isCollaboration = isCollaboration,
            publisherId = publisherId,
            isShouldShowEditNovelDetail = isShouldShowEditNovelDetail,
            analyticData = null,
            showWordCount = showWordCount,
            wordCount = 0
        ), Parcelable {

            override val isHasFirstPublishDate: Boolean = false

            override val hasChapter: Boolean = false

            override val isChapterArticle: Boolean = false

            /**
             * True only when ArticleSpecies.fromName maps articleSpecies to CHAT.
             */
            val isChatArticle: Boolean
                get() = ArticleSpecies.fromName(articleSpecies) == ArticleSpecies.CHAT

            companion object NovelIntroUrlBuilder {

                /**
                 * Resolved from string resources once, when the companion is initialised, so it
                 * keeps that first value.
                 */
                val DEFAULT_TITLE: String = UiHelper.getString(R.string.novel_topic)

                /**
                 * Build the url of article.
                 *
                 * @param articleGuid contain article guid
                 */
                fun buildArticleUrl(
                    articleGuid: String,
                    userId: String,
                    isPublisher: Boolean
                ): String = buildUrl(
                        guid = articleGuid,
                        urlType = UrlType.ArticleUrlType,
                        userId = userId,
                        isPublisher = isPublisher
                    )
            }
        }

        /**
         * Passes fixed values to the base: comments off, isShouldShowEditNovelDetail true, no
         * analytics and a word count of 0.
         */
        @Parcelize
        data class CreateEndCreditInitialData constructor(
            override val title: String,
            override val articleGuid: String,
            override val chapterGuid: String,
            override val url: String,
            override val articleSpecies: String,
            override val isCollaboration: Boolean,
            override val publisherId: String,
            override val isArticlePublished: Boolean,
            override val isHasFirstPublishDate: Boolean,
            override val showWordCount: Boolean = true
        ) : CreateNovelWebViewInitialData(
                title,
                articleGuid,
                chapterGuid,
                false,
                url,
                articleSpecies,
                isCollaboration,
                publisherId,
                true,
                null,
                showWordCount,
                0
            ), Parcelable {

            override val isChapterArticle: Boolean = false

            override val hasChapter: Boolean = false

            companion object EndCreditUrlBuilder {

                /**
                 * Uses the chapter-talk action but still keys on chapter_id.
                 */
                fun buildChapterTalkUrl(
                    chapterGuid: String,
                    userId: String,
                    isPublisher: Boolean
                ): String = buildUrl(
                        guid = chapterGuid,
                        urlType = UrlType.ChapterTalkUrlType,
                        userId = userId,
                        isPublisher = isPublisher
                    )
            }
        }

        /**
         * The species is fixed to "AUTHOR_INFO" and the title comes from a string resource.
         * content is mutable, and limitChar is written to the parcel, while the URL's limit is
         * passed separately to buildArticleUrl.
         */
        @Parcelize
        data class CreatePublisherIntroInitialData constructor(
            override val articleGuid: String,
            override val url: String,
            val articleContentUrl: String,
            var content: String,
            private val limitChar: Int?,
            override val showWordCount: Boolean
        ) : CreateNovelWebViewInitialData(
            title = UiHelper.getString(R.string.create_novel_webview_publisher_intro_topbar_title),
            articleGuid = articleGuid,
            chapterGuid = "",
            allowComment = false,
            url = url,
            articleSpecies = "AUTHOR_INFO",
            isCollaboration = false,
            publisherId = "",
            isShouldShowEditNovelDetail = false,
            analyticData = null,
            showWordCount = showWordCount,
            wordCount = 0
        ), Parcelable {

            override val isArticlePublished: Boolean = false

            override val hasChapter: Boolean = false

            override val isHasFirstPublishDate: Boolean = false

            override val isChapterArticle: Boolean = false

            /**
             * isPublisher is fixed to false, so these URLs never carry the collaborator parameter;
             * a null limitChar omits limit_char.
             */
            companion object PublisherIntroUrlBuilder {
                /**
                 * Build the url of publisher intro.
                 *
                 * @param articleGuid contain article guid
                 * @param limitChar character limit added to the url, if any
                 * */
                fun buildArticleUrl(
                    articleGuid: String,
                    userId: String,
                    limitChar: Int?
                ): String = buildUrl(
                        guid = articleGuid,
                        urlType = UrlType.ArticleUrlType,
                        userId = userId,
                        isPublisher = false,
                        wordLimitCount = limitChar
                    )
            }
        }
    }

    /**
     * A plain class, not a data class, so two instances with equal fields are not equal.
     * CreateChatNovelInitialData's generated equals therefore compares analyticsData by reference.
     */
    @Parcelize
    class AnalyticData constructor(
        val source: String,
        val contentType: String
    ) : Parcelable

    /**
     * Extends the root directly rather than the web-view branch. It carries characters and
     * thumbnail edition numbers, and its analytics value is required, not nullable.
     */
    @Parcelize
    data class CreateChatNovelInitialData constructor(
        val chapterName: String,
        val articleGuid: String,
        val chapterGuid: String,
        val chapterCover: String,
        private val allowComment: Boolean,
        private val characters: List<ChatNovelCharacterModel>,
        private val articleType: String,
        val articleContentThumbnailEdition: Int,
        val chapterContentThumbnailEdition: Int,
        val isCollaboration: Boolean,
        val publisherId: String,
        override val isArticlePublished: Boolean,
        override val isHasFirstPublishDate: Boolean,
        val analyticsData: CreateNovelActivityInitialData.AnalyticData,
        val isShouldShowEditNovelDetail: Boolean
    ) : CreateNovelActivityInitialData(), Parcelable {

        override val hasChapter: Boolean
            get() = Article.isSingleOrNoChapter(articleType).not()
    }

    /**
     * Passed by CreateNovelChatFragment.create into fragment arguments.
     */
    @Parcelize
    data class CreateCartoonInitialData constructor(
        val title: String,
        val articleGuid: String,
        val chapterGuid: String,
        private val allowComment: Boolean,
        private val url: String,
        val articleSpecies: String,
        val isCollaboration: Boolean,
        val publisherId: String,
        private val articleType: String,
        val articleCoverUrl: String,
        val chapterContentThumbnailEdition: Int,
        override val isArticlePublished: Boolean,
        override val isHasFirstPublishDate: Boolean,
        val isShouldShowEditNovelDetail: Boolean
    ) : CreateNovelActivityInitialData(), Parcelable {
        override val hasChapter: Boolean
            get() = Article.isSingleOrNoChapter(articleType).not()

        /**
         * If article is not [ArticleType.NO_CHAPTER], it should have [com.dorvoza.readawrite.business.articles.chapter.model.Chapter]
         */
        val isChapterArticle: Boolean
            get() = Article.isNoChapter(articleType).not()

        /**
         * Declared in the body rather than the constructor, so it is always null and is not
         * written to the parcel.
         */
        val analyticData: AnalyticData? = null
    }
}
