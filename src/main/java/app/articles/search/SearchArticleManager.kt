/*
 * Runs article and tag search for the app. Many tag operations are passed straight to a
 * TagRepository. Keyword search, tag-based article lists, tag autocomplete and tag-name checks
 * call web APIs through ApiRegistry and are awaited inside coroutines. Search history is kept per
 * username in the local database: requestSearchArticles writes to it, and searchTagsByKeyword
 * merges the repository's stored keywords with autocomplete results. requestSearchArticles pages
 * through results using a caller-owned SearchPageState, which it resets when the keyword or filter
 * changes and advances only after a successful response. FilterSearchData values become request
 * fields, and the adult-content and block-AI-cover flags are read from the current user for each
 * request.
 */
package app.articles.search

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import app.analytics.ThumbnailSize
import app.search.ChapterScope
import app.model2.ArticleRecord
import app.articles.autocomplete.AutoCompleteCallback
import dateutil.DateUtils
import app.utils.ArticleListHelper
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.Logger2
import app.utils.SortOrder
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.TagType
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.SearchHistoryDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleByTagList
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinTagData
import com.dorvoza.readawrite.dataaccess.webservice.searchapi.AutoCompleteSearchTagName
import com.dorvoza.readawrite.dataaccess.webservice.searchapi.SearchArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.searchapi.SimpleSearchArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetCategoryTag
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetSuggestTag
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.PublisherSearchTagNameListDataModel
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.ResultCheckTagList
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.sql.SQLException

/**
 * Combines two sources. The injected TagRepository handles the callback-style tag operations, and
 * ApiRegistry with LocalDatabase serve the suspend search paths. UserManager supplies the
 * username, token and per-user flags read on every request.
 */
class SearchArticleManager(
    private val oldSearchArticleManager: TagRepository,
    private val webServiceManager: ApiRegistry,
    private val userBE: UserManager,
    private val localDBManager: LocalDatabase
) : ISearchArticleManager, ArticleManager {
    companion object {
        /**
         * The lazy initializer yields null, so each SearchArticleRequest that receives this as its
         * trailing list argument sends that field as null.
         */
        val nullStringList: List<String>? by lazy { null }
        val nullTagList: List<String>? by lazy { null }

        /**
         * Returns species unchanged and ignores articleQuery, so the species sent is exactly what
         * FilterSearchData resolved.
         */
        fun filterSpecies(articleQuery: ArticleQuery?, species: ArticleSpecies?): ArticleSpecies? {
            return species
        }

        /**
         * Returns null for any query, so every request slot filled from this, such as languageId,
         * is sent as null.
         */
        fun nullInt(q: ArticleQuery?): Int? {
            return null
        }
    }

    /**
     * Pure delegation. The repository decides when and with what the callback is invoked, and this
     * class adds no threading or mapping.
     */
    override fun getPinTags(callback: ResultCallback<List<PinTagData>>) {
        return oldSearchArticleManager.getPinTags(callback)
    }

    override fun saveGroupTags(subCategoryList: List<TagData>, callback: ResultCallback<Boolean>) {
        return oldSearchArticleManager.saveGroupTags(subCategoryList, callback)
    }

    override fun savePinFanTags(pinFanTagList: List<PinFanTagData>?, callback: ResultCallback<Boolean>) {
        return oldSearchArticleManager.savePinFanTags(pinFanTagList, callback)
    }

    /**
     * Switches to Dispatchers.IO for the database work. It does nothing when there is no user or
     * username2 is null.
     */
    override suspend fun deleteSearchKeyword(keyword: String) {
        withContext(Dispatchers.IO) {
            val user = userBE.user
            if (user != null) {
                val usernameStr = user.username2
                if (usernameStr != null) {
                    try {
                        val db = localDBManager.searchHistoryDao
                        val deleteBuilder = db.deleteBuilder()
                        // Both conditions are ANDed, so only the row whose id equals the keyword
                        // for the current username is removed. Another user's history with the
                        // same keyword stays.
                        deleteBuilder.where().eq("username", usernameStr).and().eq("id", keyword)
                        deleteBuilder.delete()
                    } catch (ex: SQLException) {
                        Logger2.logCheckMessage("delete search history fail " + ex.message)
                    }
                }
            }
        }
    }

    override fun fetchSuggestTags(
        tagIdList: List<String>?,
        categoryId: Int?,
        categoryTagStyle: CategoryTagStyle?,
        callback: ResultCallback<GetSuggestTag.Data>
    ) {
        return oldSearchArticleManager.fetchSuggestTags(tagIdList, categoryId, categoryTagStyle, callback)
    }

    override fun searchTags(
        tagId: String?,
        groupList: List<Int?>?,
        categoryIdList: List<Int>?,
        maxArticle: Int,
        categoryTagStyle: CategoryTagStyle?,
        callback: SearchTagCallback
    ) {
        return oldSearchArticleManager.searchTags(tagId, groupList, categoryIdList, maxArticle, categoryTagStyle, callback)
    }

    /**
     * Same user guards as deleteSearchKeyword, but the filter is the username alone, so all of
     * this user's history rows are deleted.
     */
    override suspend fun clearSearchHistory() {
        withContext(Dispatchers.IO) {
            val user = userBE.user
            if (user != null) {
                val usernameStr = user.username2
                if (usernameStr != null) {
                    try {
                        val db = localDBManager.searchHistoryDao
                        val deleteBuilder = db.deleteBuilder()
                        deleteBuilder.where().eq("username", usernameStr)
                        deleteBuilder.delete()
                    } catch (ex: SQLException) {
                        Logger2.logCheckMessage("delete search history fail " + ex.message)
                    }
                }
            }
        }
    }

    /**
     * Null or empty keywords are skipped. The record is stamped with the current time from
     * DateUtils, and manualSearch is stored alongside it.
     */
    private suspend fun addSearchKeywordHistory(keyword: String?, manualSearch: Boolean) {
        withContext(Dispatchers.IO) {
            if (keyword != null && keyword.isNotEmpty()) {
                val user = userBE.user
                if (user != null) {
                    val username = user.username2
                    if (username != null) {
                        try {
                            val date = DateUtils.now().time
                            val searchHistoryDBRecord = SearchHistoryDBRecord(username, keyword, date, manualSearch)
                            // createOrUpdate updates an existing row with the same id instead of
                            // inserting a second one. SQLException is printed and not rethrown, so
                            // a failed write never stops the search that triggered it.
                            localDBManager.searchHistoryDao.createOrUpdate(searchHistoryDBRecord)
                        } catch (ex: SQLException) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * On failure the error is paired with previousStart so the caller can retry from the same
     * position. On success the timestamp is echoed back unchanged, not advanced.
     */
    override suspend fun searchArticleByTagSuspend(
        tagIdList: List<Int>,
        categoryIdList: List<Int>,
        filterSearch: FilterSearchData,
        previousStart: Long,
        maxArticle: Int,
        articleQuery: ArticleQuery,
        pageSizeText: String?
    ): Result<Pair<ApiError, Long>, ArticleSearchPage> {
        val result = searchArticleByTagGroup(tagIdList, categoryIdList, filterSearch, maxArticle, articleQuery, pageSizeText)

        if (result.isFailure) {
            return failure(result.failure!! to previousStart)
        }

        val articleList = result.success!!

        return success(
            ArticleSearchPage(
                articles = articleList,
                hasMore = articleList.isNotEmpty(),
                timestamp = previousStart
            )
        )
    }

    /**
     * Builds the request, awaits the article API, and converts each returned item into an Article.
     */
    private suspend fun searchArticleByTagGroup(
        tagIdList: List<Int>,
        categoryIdList: List<Int>,
        filterSearch: FilterSearchData,
        maxArticle: Int,
        articleQuery: ArticleQuery?,
        pageSizeText: String?
    ): Result<ApiError, List<Article>> {
        val request = this.mapToGetArticleByTagListRequest(
            filterSearch, tagIdList.filter { it != 0 }, categoryIdList, maxArticle, articleQuery, pageSizeText
        )

        val callResult = webServiceManager
            .fetchArticleApi()
            .getListArticleByTagList(request)
            .await()

        if (callResult.isFailure) {
            return failure(callResult.failure!!.first!!)
        }

        // A missing article list becomes an empty list, not an error. Through
        // searchArticleByTagSuspend this ends paging with hasMore = false.
        val articleList = callResult.success?.articleList?.map { article ->
            Article(article)
        } ?: listOf()

        return success(articleList)
    }

    /**
     * Reads each filter value once and converts it to the integer or string form the tag-list
     * request expects. Then it builds the request positionally.
     */
    private suspend fun mapToGetArticleByTagListRequest(
        filterSearch: FilterSearchData,
        tagIdList: List<Int>,
        categoryIdList: List<Int>,
        maxArticle: Int,
        articleQuery: ArticleQuery?,
        pageSizeText: String?
    ): GetListArticleByTagList.Request {
        val userTokenStr = this.userBE.getUserToken()


        val endFlagForPageType = filterSearch.getEndFlagForPageType()
        val isEnd = filterSearch.isEnd
        val isYourName = filterSearch.isYourName
        val chapterType = filterSearch.chapterType
        val sortByEnum = filterSearch.sortBy
        val isMoreThanOneChapter = filterSearch.isMoreThanOneChapter

        // These four booleans become 1 or 0, and null stays null so the field is left unset. For
        // example, isEnd = true gives newIsCompleted = 1.
        val newIsEnd = endFlagForPageType?.let { if (it) 1 else 0 }
        val newIsCompleted = isEnd?.let { if (it) 1 else 0 }
        val isYourName1 = isYourName?.let { if (it) 1 else 0 }
        val isauthorpicked = isMoreThanOneChapter?.let { if (it) 1 else 0 }

        // Chapter scopes other than single and multi, including null, send no chapter type.
        val chapterTypeText = when (chapterType) {
            ChapterScope.SINGLE_CHAPTER -> "SINGLE_CHAPTER"
            ChapterScope.MULTI_CHAPTER -> "MULTI_CHAPTER"
            else -> null
        }

        val orderbytype = "tophits"
        // Any sort value not listed falls back to "tophits". RATTING_TOTAL and RATING_COUNT both
        // send "rating_count".
        val orderbytypeWS = when(sortByEnum){
            SortBy.VIEW_COUNT -> "view_count"
            SortBy.RATTING_TOTAL -> "rating_count"
            SortBy.RATING_COUNT -> "rating_count"
            SortBy.FIRST_PUBLISHED -> "newentry"
            SortBy.EDIT_DATE -> "edit"
            else -> orderbytype
        }
        val version = 2

        // This is 1 only when the current user's isAdults2 flag is true (see the extension at the
        // end of the file). It is 0 when the flag is false or there is no user.
        val requiremoreonechapters = if (this.userBE.isAdultContentEnabled()) 1 else 0

        val specie = filterSpecies(articleQuery, filterSearch.resolveArticleSpecies())

        val imgSize = ThumbnailSize.LARGE.label

        val pageType = filterSearch.pageType

        // The page type decides whether the user's block-AI-cover preference is applied; see
        // blockAiCoverFlagFor.
        val blockAiNovelCover = this.blockAiCoverFlagFor(pageType)


        // Arguments are positional, so their order must match the Request constructor exactly.
        // Swapping two Int? slots would still compile but would send values under the wrong
        // fields.
        return GetListArticleByTagList.Request(
            userTokenStr,
            filterSearch.getCategoryIdOrNull(), null, null, categoryIdList, tagIdList,
            specie?.nameArticle,
            newIsCompleted, null, newIsEnd, imgSize, chapterTypeText, maxArticle, orderbytypeWS,
            version, isYourName1, isauthorpicked, requiremoreonechapters, 1, nullInt(articleQuery), pageSizeText,
            ArticleListHelper.toInt(blockAiNovelCover)
        )
    }

    /**
     * Shared by every keyword path. It awaits the search API and returns the page's articles
     * together with the server's total count.
     */
    private suspend fun searchArticlesBySearchService(
        request: SearchArticleRequest
    ): Result<ApiError, Pair<List<Article>, Int>> {
        val callResult = webServiceManager
            .fetchSearchApi()
            .searchArticlesBySearchService(request)
            .await()


        if (callResult.isFailure) {
            return failure(callResult.failure!!.first!!)
        }

        val searchArticleData = callResult.success!!

        // When the response carries a server timestamp, DateFormatter is updated with it before
        // the articles are converted.
        val serverTime = searchArticleData.serverDatetime?.time
        if (serverTime != null) {
            DateFormatter.setServerTime(serverTime)
        }

        val articleList = searchArticleData.articleList?.map { article ->
            Article(article!!)
        } ?: listOf()

        // count is the total number of matches on the server, not the size of this page.
        // requestSearchArticles compares it with the running total to decide hasMore.
        return success(articleList to searchArticleData.count)
    }



    /**
     * Delegated unchanged. The getFromServer flag and the caching behind it belong to the
     * repository.
     */
    override fun fetchCategoryTags(
        categoryId: Int?,
        maxArticle: Int?,
        bIncludeAdult: Boolean,
        getFromServer: Boolean?,
        callback: ResultCallback<GetCategoryTag.Data>
    ) {
        return oldSearchArticleManager.fetchCategoryTags(categoryId, maxArticle, bIncludeAdult, getFromServer, callback)
    }

    override fun savePinTags(pinTagList: List<PinTagData>, callback: ResultCallback<Boolean>) {
        return oldSearchArticleManager.savePinTags(pinTagList, callback)
    }


    /**
     * Returns one page of keyword results. SearchPageState carries the keyword, filter, page
     * number, running total and loading flag between calls.
     */
    override suspend fun requestSearchArticles(
        keyword: String?,
        options: FilterSearchData?,
        requestId: Long?,
        manualSearch: Boolean,
        state: SearchPageState,
        q: ArticleQuery?,
        maxBlurCount: Int
    ): Result<SearchOutcome, ArticleSearchResult> {
        // Keywords shorter than two characters are rejected before any state is touched. For
        // example, "a" fails with statusCode 2 and "ab" proceeds.
        if (keyword == null || keyword.length < 2) {
            val message = UiHelper.getString3(R.string.keyword_must_more_than_2_characters)
            return failure(
                SearchOutcome.Failure(
                    errorCode = keyword,
                    statusCode = 2,
                    failureDescription = message,
                    retryAfter = requestId
                )
            )
        }

        // A request already in flight on this state makes later calls return Empty at once,
        // without changing paging state.
        if (state.loading) {
            return failure(SearchOutcome.Empty)
        }

        // The finally block below clears the loading flag on every exit path, including exceptions
        // thrown by the network calls.
        state.loading = true
        try {

        // A different keyword or filter, or null options, starts paging over from a reset state.
        // Null options therefore never continue an earlier search.
        if (options == null || keyword != state.keyword || options != state.filter) {
            state.reset()
        }

        // History is written before the request is sent, so searches that then fail are still
        // recorded.
        addSearchKeywordHistory(keyword, manualSearch)

        // The page number only advances after success. If pageNumber is 3, page 4 is requested,
        // and after a failure the same page 4 is requested again.
        val nextPage = state.pageNumber + 1


        val pageType =   options?.pageType

        val blockAiNovelCover = this.blockAiCoverFlagFor(pageType)

        // state.type picks the request shape. Type 0 uses the filter-aware search. Type 1 puts the
        // keyword in title, type 2 in articleName and otherTags, and any other value in
        // contribColab.
        val result = when (state.type) {
            0 -> searchArticlesWithOptionalCategory(keyword, nextPage, options, manualSearch, q, maxBlurCount, blockAiNovelCover)
            1 -> buildSearchArticleRequest(
                keyword,
                "",
                "",
                "",
                "",
                "",
                ArticleSpecies.ALL,
                "ALL",
                "",
                null,
                "article_name",
                "DESC",
                "normal",
                nextPage,
                options,
                manualSearch,
                null,
                null,
                q,
                maxBlurCount,
                blockAiNovelCover
            )

            2 -> searchByKeyword(
                keyword,
                nextPage,
                options,
                manualSearch,
                q,
                maxBlurCount,
                blockAiNovelCover
            )

            else -> buildSearchArticleRequest(
                "",
                "",
                keyword,
                "",
                "",
                "",
                ArticleSpecies.ALL,
                "ALL",
                "",
                null,
                "article_name",
                "DESC",
                "normal",
                nextPage,
                options,
                manualSearch,
                null,
                null,
                q,
                maxBlurCount,
                blockAiNovelCover
            )
        }

        // Failures leave keyword, filter, page number and total unchanged, so the next call
        // repeats the same page.
        if (result.isFailure) {
            state.loading = false
            val apiError = result.failure!!
            return failure(mapToSearchArticlesResult(apiError, keyword, requestId))
        }

        val articles = result.success!!.first
        val totalCount = result.success!!.second

        // Storing keyword and filter lets the next call with the same values skip the reset at the
        // top and continue to the following page.
        state.keyword = keyword
        state.filter = options
        // totalCount counts articles received so far. For example, after pages of 20 and 20
        // against a server total of 55, 40 < 55 gives hasMore true; a further 15 makes 55 and
        // hasMore false.
        state.totalCount += articles.size
        state.loading = false
        state.pageNumber++
        state.hasMore = state.totalCount < totalCount

        val item = ArticleSearchResult(
            nextCursor = requestId,
            searchKeyword = keyword,
            articles = articles,
            count = totalCount,
            hasMore = state.hasMore
        )

        return success(item)
        } finally {
            state.loading = false
        }
    }

    /**
     * A null type, ALL or TRANSLATEOTHER never blocks. Other page types ask the current user,
     * passing whether the type is FANFIC. With no user the result is false.
     */
    private suspend fun blockAiCoverFlagFor(
        type: PageType?
    ): Boolean {
        return when {
            type == null || type == PageType.ALL || type == PageType.TRANSLATEOTHER -> false
            else -> {
                val user = userBE.currentUser
                user?.isBlockAiCover(type is PageType.FANFIC) == true
            }
        }
    }

    /**
     * Turns API errors into search outcomes for the caller.
     */
    private fun mapToSearchArticlesResult(
        failure: ApiError,
        keyword: String?,
        requestId: Long?
    ): SearchOutcome {
        return when (failure) {
            is ApiError.ApiFail -> {
                // Code 30 is reported as a Success outcome, not a failure. The flag is true only
                // for the ServerError message; EntryNotFound and any other message give false.
                if (failure.code == 30) {
                    when (failure.message) {
                        "Search_userSearchArticlesBySearchService_ServerError" ->
                            SearchOutcome.Success(keyword.orEmpty(), requestId, true)
                        "Search_userSearchArticlesBySearchService_EntryNotFound" ->
                            SearchOutcome.Success(keyword.orEmpty(), requestId, false)
                        else -> SearchOutcome.Success(keyword.orEmpty(), requestId, false)
                    }
                } else {
                    // Other ApiFail codes keep their server code as statusCode. Non-ApiFail errors
                    // use statusCode 1 below.
                    SearchOutcome.Failure(
                        errorCode = keyword,
                        statusCode = failure.code,
                        failureDescription = CountFormatter.getErrorMessage(failure),
                        retryAfter = requestId
                    )
                }
            }
            else -> SearchOutcome.Failure(
                errorCode = keyword,
                statusCode = 1,
                failureDescription = CountFormatter.getErrorMessage(failure),
                retryAfter = requestId
            )
        }
    }

    /**
     * Without options it sends a simple title search. With options the keyword fills all six text
     * fields of an "advance" search, sorted by the filter's sort key in DESC order.
     */
    private suspend fun searchArticlesWithOptionalCategory(
        keyword: String,
        nextPage: Int,
        options: FilterSearchData?,
        manualSearch: Boolean,
        q: ArticleQuery?,
        maxBlurCount: Int,
        blockAiNovelCover: Boolean
    ): Result<ApiError, Pair<List<Article>, Int>> {
        val request = if (options == null) {
            SimpleSearchArticleRequest(
                title = keyword,
                pageSize = maxBlurCount,
                page = nextPage,
                strict = manualSearch,
                includeAdult = this.userBE.isAdultContentEnabled(),
                languageId = nullInt(q),
                blockAiNovelCover = blockAiNovelCover
            )
        } else {
            SearchArticleRequest(
                keyword,
                keyword,
                keyword,
                keyword,
                keyword,
                keyword,
                options.resolveArticleSpecies().name,
                options.getTagsForPageType(),
                options.chapterType.name,
                options.getCategoryIdText(),
                options.getEndFlagForPageType(),
                options.isEnd,
                options.sortBy.key,
                "DESC",
                "advance",
                maxBlurCount,
                nextPage,
                manualSearch,
                options.isYourName,
                options.isMoreThanOneChapter,
                this.userBE.isAdultContentEnabled(),
                nullInt(q),
                nullStringList,
                blockAiNovelCover
            )
        }

        return this.searchArticlesBySearchService(request)
    }

    /**
     * With null anyObject, the given parameters are sent as they are. With a filter, the filter
     * replaces network, species, tags, chapter type, genre ids, completion flags, sort key and
     * author-picked flags, and forces "advance". In that branch the species, chapterTypeName,
     * genreIdList, isCompleted, orderBy, searchType, isAuthorPicked and requireMoreOneChapters
     * arguments are ignored.
     */
    private suspend fun buildSearchArticleRequest(
        title: String,
        articleName: String,
        contribColab: String,
        otherTags: String,
        excludeTags: String,
        network: String,
        species: ArticleSpecies?,
        chapterTypeName: String,
        genreIdList: String,
        isCompleted: Boolean?,
        orderBy: String,
        asc: String,
        searchType: String,
        page: Int,
        anyObject: FilterSearchData?,
        strict: Boolean?,
        isAuthorPicked: Boolean?,
        requireMoreOneChapters: Boolean?,
        q: ArticleQuery?,
        pageSize: Int,
        blockAiNovelCover: Boolean
    ): Result<ApiError, Pair<List<Article>, Int>> {
        return if (anyObject == null) {
            this.searchArticlesBySearchService(
                SearchArticleRequest(
                    title, articleName, contribColab, otherTags, excludeTags, network, species?.name ?: "", null,
                    chapterTypeName, genreIdList, null, isCompleted, orderBy, asc, searchType, pageSize, page, strict,
                    isAuthorPicked, requireMoreOneChapters, this.userBE.isAdultContentEnabled(), nullInt(q),
                    nullStringList, blockAiNovelCover
                )
            )
        } else {
            // categoryName fills the slot that holds network in the no-filter branch.
            val category = anyObject.categoryName
            val anyObjectSpecies = anyObject.resolveArticleSpecies()
            val categoryTagList = anyObject.getTagsForPageType()
            val chapterType = anyObject.chapterType
            val tagAddByUserOnly1 = anyObject.getEndFlagForPageType()
            val tagAddByUserOnly2 = anyObject.isEnd
            val sortBy = anyObject.sortBy
            val isYourName = anyObject.isYourName
            val isMoreThanOneChapter = anyObject.isMoreThanOneChapter
            this.searchArticlesBySearchService(
                SearchArticleRequest(
                    title, articleName, contribColab, otherTags, excludeTags, category, anyObjectSpecies.name, categoryTagList, chapterType.name,
                    anyObject.getCategoryIdText(), tagAddByUserOnly1, tagAddByUserOnly2, sortBy.key, asc, "advance", pageSize, page, strict,
                    isYourName, isMoreThanOneChapter, this.userBE.isAdultContentEnabled(), nullInt(q), nullStringList, blockAiNovelCover
                )
            )
        }
    }

    /**
     * The keyword is placed in articleName and otherTags. All other text fields stay empty, and
     * the same filter-override rules apply when options is non-null.
     */
    private suspend fun searchByKeyword(
        keyword: String,
        nextPage: Int,
        options: FilterSearchData?,
        manualSearch: Boolean,
        q: ArticleQuery?,
        maxBlurCount: Int,
        blockAiNovelCover: Boolean
    ): Result<ApiError, Pair<List<Article>, Int>> {
        return (buildSearchArticleRequest(
            "",
            keyword,
            "",
            keyword,
            "",
            "",
            ArticleSpecies.ALL,
            "ALL",
            "",
            null,
            "article_name",
            "DESC",
            "normal",
            nextPage,
            options,
            manualSearch,
            null,
            null,
            q,
            maxBlurCount,
            blockAiNovelCover
        ))
    }

    /**
     * Checks the tag name against minLength's value, then requests only the first page of up to
     * limit's value tags.
     */
    override suspend fun searchTagAutoComplete(
        tagName: String,
        isLoginUser: Boolean,
        limit: ValueSource,
        minLength: SearchScope,
        tagType: TagType?
    ): Result<SearchError, List<TagData>> {
        val minLengthValue = minLength.value


        // A name shorter than minLength's value fails with a localized message that includes that
        // minimum. No request is sent.
        if (tagName.length < minLengthValue) {
            val message = UiHelper.getString2(
                R.string.warning_msg_less_than_x_char,
                minLengthValue
            )

            return failure(SearchError.MessageError(message))
        }

        // Logged-in users get results sorted by article_count, descending. Otherwise both sort
        // fields are null and the server's default order applies.
        val (sortBy, order) = if (isLoginUser) {
            Pair("article_count", SortOrder.DESCENDING.value)
        } else {
            Pair(null, null)
        }


        val request = AutoCompleteSearchTagName.Request(
            tag_name = tagName,
            result_per_page = limit.value,
            page_no = 1,
            tag_type = tagType?.value,
            sortBy = sortBy,
            sortType = order
        )

        val result = this.webServiceManager.fetchSearchApi().autoCompleteSearchTagName(request).await()

        if (result.isFailure) {
            return failure(SearchError.FailureError(result.failure!!.first!!))
        }

        // A missing tag id, group id or type becomes 0, so each result always has non-null numeric
        // fields.
        return success(
            result.success!!.tagList.map { tag ->
                TagData(
                    tag.tagId ?: 0,
                    tag.tagName,
                    tag.tagGroupId ?: 0,
                    null,
                    tag.tagType ?: 0
                )
            }
        )
    }

    /**
     * Stored history entries come first, up to the limit. API autocomplete fills the remaining
     * slots only when the name is long enough and the history has not already filled the list.
     */
    override suspend fun searchTagsByKeyword(
        tagName: String
    ): Result<SearchError, List<ArticleRecord>> {
        val limit = ValueSource.TenValue
        val minLength = SearchScope.NarrowScope

        val tagNameHistory = this
            .oldSearchArticleManager
            .loadSearchKeywordHistory(tagName)
            .take(limit.value)
            .map {
                ArticleRecord(it.keyword, it.id, tagName, it.isExact)
            }

        // Blank or too-short names, and history that already reaches the limit, return the history
        // alone without a network call.
        if(tagName.isNullOrBlank() || tagName.length < minLength.value || tagNameHistory.size >= limit.value){
            return success(tagNameHistory)
        }

        val apiTags = this
            .searchTagAutoComplete(tagName, true, limit, minLength, null)
            .let {
                if (it.isFailure) {
                    // An API failure returns that failure even when history entries were found, so
                    // those entries are not returned.
                    return failure(it.failure!!)
                }
                val tags = it.success ?: return success(tagNameHistory)
                // keywords already shown from the history are not repeated
                val historyKeywords = tagNameHistory
                    .map { record -> record.key }
                    .toSet()

                // The remaining slots are the limit minus the history size. For example, a limit
                // of 8 with 3 history entries leaves room for up to 5 API tags after duplicates
                // are removed.
                val remain = limit.value - tagNameHistory.size
                tags
                    .filter { art -> art.tag_name !in historyKeywords }
                    .take(remain)
                    .map { art ->
                        ArticleRecord(art.tag_name, null, tagName, true, art.tag_type)
                    }
            }

        return success(tagNameHistory + apiTags)
    }

    /**
     * Delegated as-is; the listener is driven by the repository.
     */
    override fun fetchTopTags(tagListener: SearchTagCallback) {
        return oldSearchArticleManager.fetchTopTags(tagListener)
    }

    override fun getGroupTags(callback: ResultCallback<List<TagData>>) {
        return oldSearchArticleManager.getGroupTags(callback)
    }

    override fun autoComplete(exactName: String?, maxArticle: Int, callback: AutoCompleteCallback) {
        return oldSearchArticleManager.autoComplete(exactName, maxArticle, callback)
    }

    override fun getPinFanTags(callback: ResultCallback<List<PinFanTagData>>) {
        return oldSearchArticleManager.getPinFanTags(callback)
    }

    /**
     * Sends tag names to the publisher tag-name search with a user token. A missing or empty token
     * fails at once with the invalid-token message.
     */
    override suspend fun checkTags(archiveList: List<String>): Result<String, ResultCheckTagList?> {
        val publisherSearchTagNameList = userBE
            .requireUserToken("publisherSearchTagNameList", true)

        if(publisherSearchTagNameList.isNullOrEmpty()){
            return failure(UiHelper.getString3(R.string.web_service_access_token_invalid))
        }
        val request = PublisherSearchTagNameListDataModel.Request(
            token = publisherSearchTagNameList,
            tag_list = archiveList
        )

        val result = webServiceManager.fetchTagApi()
            .publisherSearchTagNameList(request)
            .await()

        return if (result.isFailure) {
            // The API error is turned into a display string. On success the result list may be
            // null, as the return type allows.
            failure(CountFormatter.getErrorMessage(result.failure!!.first))
        } else {
            success(result.success!!.resultTagList)
        }
    }

    /**
     * Login status is read from the repository, not from the UserManager held here.
     */
    override fun isLoggedIn(): Boolean = oldSearchArticleManager.isLoggedIn()

    override fun fetchRelateTags(
        type: Int,
        getFromServer: Boolean,
        callback: ResultCallback<List<RelateTags>>
    ) = oldSearchArticleManager.fetchRelateTags(type, getFromServer, callback)

    /**
     * Delegated unchanged to the repository.
     */
    override fun deleteTagsByType(type: Int) = oldSearchArticleManager.deleteTagsByType(type)
}

/**
 * True only when a user is present and its isAdults2 flag is true. A missing user counts as false.
 */
private fun UserManager.isAdultContentEnabled(): Boolean = user?.isAdults2 == true
