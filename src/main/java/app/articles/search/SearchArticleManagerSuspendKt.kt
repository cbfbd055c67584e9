/*
 * Suspending extension functions on ISearchArticleManager that turn its callback-based tag,
 * pin-tag and article calls into Result values. Each callback wrapper suspends through
 * suspendCoroutine until one of the two callbacks resumes it. A success with a null list resumes
 * as an empty list, and a failure keeps only the error message, or an empty string when there is
 * none. The save functions post a ValueHolder event on EventBus before resuming.
 * getFanTagShortcutInFanFicPageTypeSuspend and getPopularTagCategory chain these wrappers, and
 * several functions leave early on failure through getOrThrow's non-local return.
 */
package app.articles.search

import app.api.ServiceLocator
import app.articles.usecase.TopFanTagUseCase
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.ResultCallback
import app.store.articlecard.toCategoryTagItems
import app.store.articlecard.toPinTagItems
import app.topfantag.ValueHolder
import app.ui.util.EventBus
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinFanTagData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinTagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.CategoryTag
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetCategoryTag
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetSubCategoryTagDataModel
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.GetSuggestTag
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The coroutine stays suspended until saveGroupTags reaches one of the two callbacks below.
 */
suspend fun ISearchArticleManager.saveTags(list: MutableList<TagData>): Result<String, Boolean> = suspendCoroutine { cont ->
    saveGroupTags(list, object : ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            // A null result resumes with a false success. The
            // event is posted only on a non-null success, before resuming.
            result?.let {
                EventBus.post(ValueHolder(3))
                cont.resume(app.callback3.success(it))
            } ?: cont.resume(app.callback3.success(false))
        }

        // The code and throwable are dropped; only the message reaches the caller.
        override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
            cont.resume(app.callback3.failure(errorMessage ?: ""))
        }
    })
}

/**
 * The non-fan branch passes a read-only copy typed as List<PinTagData>, which compiles only
 * because PinFanTagData is usable as a PinTagData.
 */
suspend fun ISearchArticleManager.savePinFanTags(list: MutableList<PinFanTagData>, isPublisher: Boolean): Result<String, Boolean> = suspendCoroutine { cont ->
    val mapErrorCallback: (String?) -> Unit = { cont.resume(app.callback3.failure(it ?: "")) }
    // As in getPinTags, the flag names the fan tags: they save through savePinFanTags and post
    // ValueHolder(1); the others save through savePinTags and post ValueHolder(2).
    if (!isPublisher) {
        savePinTags(list.toList<PinTagData>(), object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // As in saveTags, a null result resumes with a false success.
                result?.let {
                    EventBus.post(ValueHolder(2))
                    cont.resume(app.callback3.success(it))
                } ?: cont.resume(app.callback3.success(false))
            }

            override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
                mapErrorCallback(errorMessage)
            }
        })
    } else {
        savePinFanTags(list, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                result?.let {
                    EventBus.post(ValueHolder(1))
                    cont.resume(app.callback3.success(it))
                } ?: cont.resume(app.callback3.success(false))
            }

            override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
                mapErrorCallback(errorMessage)
            }
        })
    }
}

/**
 * The user's pinned fan tags are fetched first, and a failed fetch is returned at once. With no
 * pinned tags, the first 20 default fan tags are returned, whether or not the user is logged in. A
 * logged-in user, or a list of 20 or more, gets the pinned list unchanged. Otherwise the defaults
 * fill the remaining slots.
 */
suspend fun ISearchArticleManager.getFanTagShortcutInFanFicPageTypeSuspend(): Result<String, List<PinFanTagData>> {
    // The run block's return leaves the whole function, so the code below only sees a non-empty
    // list.
    val pinTagData = (getFanTags().getOrThrow { return app.callback3.failure(it) } ?: emptyList()).takeIf { it.isNotEmpty() } ?: kotlin.run {

        val defaultTopFanTagData =
            loadDefaultFanTags().getOrThrow { return app.callback3.failure(it) } ?: return app.callback3.success(emptyList())
        return app.callback3.success(defaultTopFanTagData.take(20))
    }

    // The shortcut shows at most 20 tags, topped up with the default fan tags
    if (isLoggedIn() || pinTagData.size >= 20) return app.callback3.success(pinTagData)

    // Unlike the first default load, a failure here is not returned; only a non-null value is
    // used.
    val defaultTopFanTagData = loadDefaultFanTags().value

    if (defaultTopFanTagData != null) {
        // For example, 12 pinned tags and 30 defaults give the 12 pinned tags plus the first 8
        // defaults, 20 in all.
        return app.callback3.success(pinTagData + defaultTopFanTagData.take(20 - pinTagData.size))
    }
    return app.callback3.success(pinTagData)
}

/**
 * A null list from getPinFanTags resumes as an empty success.
 */
suspend fun ISearchArticleManager.getFanTags(): Result<String, List<PinFanTagData>> = suspendCoroutine { cont ->
    getPinFanTags(object : ResultCallback<List<PinFanTagData>> {
        override fun onSuccess(result: List<PinFanTagData>?) {
            cont.resume(app.callback3.success(result ?: emptyList()))
        }

        override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
            cont.resume(app.callback3.failure(errorMessage ?: ""))
        }
    })
}

suspend fun ISearchArticleManager.getTagsWithType(): Result<String, List<TagData>> = suspendCoroutine { cont ->
    getGroupTags(object : ResultCallback<List<TagData>> {
        override fun onSuccess(result: List<TagData>?) {
            // apply changes each TagData in place and hands back the same object, so every holder
            // of these instances sees tag_type set to 3.
            cont.resume(app.callback3.success(result?.map { it.apply { tag_type = 3 } } ?: emptyList()))
        }

        override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
            cont.resume(app.callback3.failure(errorMessage ?: ""))
        }
    })
}

/**
 * The request uses the current user's chapter sort order, or User.DEFAULT_SORT_ORDER when there is
 * no current user. The !! throws if getArticleInfo returns null.
 */
suspend fun ISearchArticleManager.getArticleByGuid(articleGuid: String): Result<ApiError, Article> {
    val userManager = ManagerLocator.getUserManager()
    val readingOrder = userManager.getCurrentUser()?.sortChapterOrder ?: User.DEFAULT_SORT_ORDER
    val result = ServiceLocator.getWebServiceManager().fetchArticleApi().getArticleInfo(
        GetArticleInfoRequest(userManager.getUserToken(), articleGuid, null, readingOrder.key, 0, 1)
    )!!.awaitWithStatus()
    // A web-service failure becomes an ApiError through parseToGenericWebServiceFailure, and the
    // success payload is wrapped in an Article.
    if (result.isFailure) return app.callback3.failure(parseToGenericWebServiceFailure(result.failure!!))
    return app.callback3.success(Article(result.success!!))
}

/**
 * A new TopFanTagUseCase is built on every call, and the receiver is not used.
 */
suspend fun ISearchArticleManager.loadDefaultFanTags(): Result<String, List<PinFanTagData>> =
    TopFanTagUseCase().execute()

/**
 * Both branches resume with a List<PinTagData>; the fan list fits because List is covariant. The
 * inner getPinTags call takes a callback, so it resolves to the manager's own method, not to this
 * function.
 */
suspend fun ISearchArticleManager.getPinTags(isPublisher: Boolean): Result<String, List<PinTagData>> = suspendCoroutine { continuation ->
    if (isPublisher) {
        getPinFanTags(object : ResultCallback<List<PinFanTagData>> {
            override fun onSuccess(result: List<PinFanTagData>?) {
                continuation.resume(app.callback3.success(result ?: emptyList()))
            }

            override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
                continuation.resume(app.callback3.failure(errorMessage ?: ""))
            }
        })
    } else {
        // Null lists and null messages turn into an empty list and an empty string, as in the fan
        // branch.
        getPinTags(object : ResultCallback<List<PinTagData>> {
            override fun onSuccess(result: List<PinTagData>?) {
                continuation.resume(app.callback3.success(result ?: emptyList()))
            }

            override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
                continuation.resume(app.callback3.failure(errorMessage ?: ""))
            }
        })
    }
}

/**
 * Only categoryTagList is kept from the response data; null data or a null list gives an empty
 * success.
 */
suspend fun ISearchArticleManager.getCategoryTags(newArticle: Int?, newManga: Int?, isAdult: Boolean, isPublisher: Boolean?): Result<String, List<CategoryTag>> = suspendCoroutine { cont ->
    fetchCategoryTags(newArticle, newManga, isAdult, isPublisher, object : ResultCallback<GetCategoryTag.Data> {
        override fun onSuccess(data: GetCategoryTag.Data?) {
            cont.resume(app.callback3.success(data?.categoryTagList ?: emptyList()))
        }

        override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
            cont.resume(app.callback3.failure(errorMessage ?: ""))
        }
    })
}

/**
 * Only tagList is kept from the response data, and null becomes an empty list.
 */
suspend fun ISearchArticleManager.getSuggestTags(keys: List<String>, type: Int?, style: CategoryTagStyle?): Result<String, List<RelateTags>> = suspendCoroutine { cont ->
    fetchSuggestTags(keys, type, style, object : ResultCallback<GetSuggestTag.Data> {
        override fun onSuccess(data: GetSuggestTag.Data?) {
            cont.resume(app.callback3.success(data?.tagList ?: emptyList()))
        }

        override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
            cont.resume(app.callback3.failure(errorMessage ?: ""))
        }
    })
}

/**
 * Unlike the other wrappers, the failure carries Unit, so callers learn only that the call failed.
 */
suspend fun ISearchArticleManager.getRelateTags(tagId: Int, isAdult: Boolean): Result<Unit, List<RelateTags>> = suspendCoroutine { cont ->
    fetchRelateTags(tagId, isAdult, object : ResultCallback<List<RelateTags>> {
        override fun onSuccess(result: List<RelateTags>?) {
            cont.resume(app.callback3.success(result ?: emptyList()))
        }

        override fun onFailure(code: Int, errorMessage: String?, t: Throwable?) {
            cont.resume(app.callback3.failure(Unit))
        }
    })
}

suspend fun ISearchArticleManager.getSubCategory(isPublisher: Boolean, categoryStyle: CategoryStyle?): Result<ApiError, List<TagData>> {
    // When no user token is available, the request is sent with an empty token.
    val authorId = ManagerLocator.getUserManager().getToken() ?: ""
    // A missing style, a missing label or a non-numeric label all send a null style id.
    val categoryStyleId = categoryStyle?.label?.toIntOrNull()
    val requestBody = GetSubCategoryTagDataModel.Request(authorId, categoryStyleId)
    val response = ServiceLocator.getNetworkClient().fetchTagApi().run {
        // The publisher flag picks the endpoint; both get the same request body.
        if (isPublisher) { publisherGetSubCategoryTag(requestBody) } else { userGetSubCategoryTag(requestBody) }
    }.await().getOrThrow { return app.callback3.failure(it.first!!) }!!
    // Each tag is set to tag_type 3 in place, as in getTagsWithType.
    return app.callback3.success(response.category_tag_list.map { it.apply { tag_type = 3 } })
}

/**
 * Category tags are always fetched, after the pin tags when isFanFic is set, even if the pin-tag
 * fetch failed. A category tag is skipped when its tagId equals the id of an item already
 * collected. If either fetch failed, the whole result is a failure and any collected items are
 * discarded.
 */
suspend fun ISearchArticleManager.getPopularTagCategory(
    newArticle: Int?,
    newManga: Int?,
    isFanFic: Boolean,
    isAdult: Boolean,
    isPublisher: Boolean? = null,
): Result<String, List<CategoryArticleTagAdapterItem>> {
    var isError = false
    var messageError = UiHelper.getString(R.string.error_general)
    val rowPopularItems = mutableListOf<CategoryArticleTagAdapterItem>()

    // Records that a failure happened. When both fetches fail, the later message replaces the
    // earlier one.
    val errorCallback: (String?) -> Unit = {
        it?.let { messageError = it }
        isError = true
    }

    if (isFanFic) {
        getPinTags(isAdult)
            .onSuccess { rowPopularItems.addAll(it.toPinTagItems(isAdult)) }
            .onFailure { errorCallback(it) }
    }
    getCategoryTags(newArticle, newManga, isAdult, isPublisher)
        .onSuccess { list ->
            rowPopularItems.addAll(list.filterNot { item -> rowPopularItems.firstOrNull { it.id == item.tagId } != null }.toCategoryTagItems(isAdult))
        }
        .onFailure {
            errorCallback(it)
        }
    // One failure is enough to give a failure result, even when the other fetch succeeded.
    return if (isError) app.callback3.failure(messageError) else app.callback3.success(rowPopularItems)
}

/** The success value, or the end of the caller through [onFailure] with the failure value. */
inline fun <F, S> Result<F, S>.getOrThrow(onFailure: (F) -> Nothing): S = when (this) {
    is Result.Failure -> onFailure(failureResult)
    is Result.Success -> successResult
}
