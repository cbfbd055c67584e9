/*
 * Sends the signed-in user's private message requests to the web service. Each public call asks
 * the user manager for a token through withToken, builds its request with that token and enqueues
 * it. The service's success, failure and maintenance answers are then mapped onto the caller's
 * callback. Message searches and the follow-up to a send end in enqueueSearch, while block,
 * unblock and delete end in enqueueStatus. Conversation paging is driven by the caller's
 * PagingState. A successful conversation page also refreshes unreadCount and posts it as an
 * UnreadCountEvent.
 */
package app.messages

import app.api.ApiRegistry
import app.callback3.ApiError
import app.callback3.MaintenanceListener
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.chat.MessageContent
import app.model.ListEntry
import app.ui.util.EventBus
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.AudienceRequestData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserBlockAudienceMethod
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserSearchBlockListMethod
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserSearchBlocklistData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserUnblockAudienceMethod
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserCreateConversationAPIMethod
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserCreateConversationData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserDeleteConversationAPIMethod
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserGetUnreadConversationCountData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserGetUnreadConversationCountMethod
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserSearchConversationAPIMethod
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserSearchConversationData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageByMessageIdRequest
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageByMessageIdRequestData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageRequest
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageRequestData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageData
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageRequest
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageRequestData
import retrofit2.Call
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * apiProvider supplies the private message API in two forms: getPrivateMessageApi for enqueued
 * calls and fetchPrivateMessageApi for the awaited blocklist call. userSession supplies the token
 * that every request carries.
 */
class PrivateMessageServiceImpl(
    private val apiProvider: ApiRegistry,
    private val userSession: UserManager,
) : PrivateMessageService {

    /**
     * Written from the network callback of refreshUnreadCount, so it is volatile to let reads on
     * other threads see the last value. It is 0 until a count arrives.
     */
    @Volatile
    override var unreadCount: Int = 0
        private set

    /**
     * With refresh the page is 1; otherwise it is one past the highest page loaded, so after pages
     * 1 and 2 it asks for page 3. The state is marked loading before the token fetch, so isLoading
     * stays true across both the token wait and the request.
     */
    override fun loadConversations(callback: ConversationListCallback, refresh: Boolean) {
        val pagingState = callback.pagingState
        val page = if (refresh) 1 else pagingState.nextPage
        pagingState.onLoadStarted()
        // A token failure clears the loading flag and reports the message, or an empty string when
        // the message is null. A maintenance answer from the token fetch goes straight to the
        // callback.
        withToken({ _, message, _ -> pagingState.onLoadFailed(); callback.onError(message.orEmpty()) }, callback::onServerMaintenance) { token ->
            val request = UserSearchConversationAPIMethod(UserSearchConversationAPIMethod.Data(token, UserSearchMessageRequestData.RESULT_PER_PAGE, page))
            apiProvider.getPrivateMessageApi().userSearchConvesation(request).enqueue(
                object : BaseCallback<UserSearchConversationData>() {
                    override fun onSuccess(info: ResponseBody<UserSearchConversationData>) {
                        val data = info.data
                        // A missing list gives an empty page. last_message_datetime is multiplied
                        // by 1000 because Date takes milliseconds, so a value of 90 becomes 90 000
                        // ms.
                        val items = data?.conversation_list.orEmpty().map {
                            ListEntry(
                                it.conversation_guid, 0, it.audience_user_id, it.audience_display_name, it.last_message_text,
                                Date(it.last_message_datetime * 1000), it.unread_count, it.is_blocked, 0, it.badge_state,
                            )
                        }
                        // More pages remain while the rows covered so far are fewer than the
                        // total. With a page size of 20, page 2 covers 40 rows, so a count of 45
                        // leaves more and a count of 40 does not. A missing count is taken as 0,
                        // which ends paging.
                        val hasMore = page * UserSearchMessageRequestData.RESULT_PER_PAGE < (data?.count ?: 0)
                        // The paging state is updated before the callback runs, so a caller that
                        // loads again from onPageLoaded is asked for the following page.
                        pagingState.onPageLoaded(page, hasMore)
                        // The last argument is true only when is_allow_pm is 1; a missing body
                        // gives false.
                        callback.onPageLoaded(items, hasMore, data?.is_allow_pm == 1)
                        // The token of this page is reused to fetch the unread count after each
                        // successful page.
                        refreshUnreadCount(token)
                    }

                    // Failure and maintenance both clear the loading flag, so isLoading turns
                    // false whichever way the request ends.
                    override fun onFailure(info: ResponseBody<UserSearchConversationData>, t: Throwable?) {
                        pagingState.onLoadFailed()
                        callback.onError(info.status.description.orEmpty())
                    }

                    override fun onServerMaintenance(status: Status) {
                        pagingState.onLoadFailed()
                        callback.onServerMaintenance(status.description)
                    }
                },
            )
        }
    }

    /**
     * A success without data becomes a failure carrying the status code and description and no
     * throwable, so onSuccess only ever receives a filled entry.
     */
    override fun createConversation(userId: Int, callback: ConversationCallback) {
        withToken(callback::onFailure, callback::onServerMaintenance) { token ->
            val request = UserCreateConversationAPIMethod(UserCreateConversationAPIMethod.Data(token, userId))
            apiProvider.getPrivateMessageApi().userCreateConversation(request).enqueue(
                object : BaseCallback<UserCreateConversationData>() {
                    override fun onSuccess(info: ResponseBody<UserCreateConversationData>) {
                        val data = info.data
                        if (data == null) {
                            callback.onFailure(info.status.code, info.status.description, null)
                            return
                        }
                        callback.onSuccess(ListEntry(data.conversation_guid, data.audience_user_id, data.audience_display_name, data.is_muted, data.is_blocked))
                    }

                    override fun onFailure(info: ResponseBody<UserCreateConversationData>, t: Throwable?) =
                        callback.onFailure(info.status.code, info.status.description, t)

                    override fun onServerMaintenance(status: Status) = callback.onServerMaintenance(status.description)
                },
            )
        }
    }

    // The inbox tab shows the count; listeners hear it through UnreadCountEvent.
    private fun refreshUnreadCount(token: String?) {
        val request = UserGetUnreadConversationCountMethod(UserGetUnreadConversationCountMethod.Data(token))
        apiProvider.getPrivateMessageApi().userGetUnreadConversationCount(request).enqueue(
            object : BaseCallback<UserGetUnreadConversationCountData>() {
                override fun onSuccess(info: ResponseBody<UserGetUnreadConversationCountData>) {
                    // A body without data sets the count to 0. The event carries the value just
                    // stored.
                    unreadCount = info.data?.unread_count ?: 0
                    EventBus.post(UnreadCountEvent(unreadCount))
                }

                // A failed count request is ignored: unreadCount keeps its last value and no event
                // is posted.
                override fun onFailure(info: ResponseBody<UserGetUnreadConversationCountData>, t: Throwable?) {}
            },
        )
    }

    /**
     * Both branches end in enqueueSearch, so an answer without messages reaches onEmpty rather
     * than onSuccess.
     */
    override fun searchMessages(conversationGuid: String?, latestMessageId: Int?, callback: MessageSearchCallback) {
        withToken(callback::onFailure, callback::onServerMaintenance) { token ->
            if (latestMessageId == null) {
                val data = UserSearchMessageRequestData(token, conversationGuid, UserSearchMessageRequestData.RESULT_PER_PAGE, 1, null)
                enqueueSearch(apiProvider.getPrivateMessageApi().userSearchMessage(UserSearchMessageRequest(data)), callback)
            } else {
                searchById(token, conversationGuid, latestMessageId, UserSearchMessageByMessageIdRequestData.TYPE_NEWER, callback)
            }
        }
    }

    /**
     * This is the same by-id search as the newer-message branch of searchMessages, but with
     * TYPE_OLDER and the earliest id.
     */
    override fun loadOlderMessages(conversationGuid: String?, earliestMessageId: Int, callback: MessageSearchCallback) {
        withToken(callback::onFailure, callback::onServerMaintenance) { token ->
            searchById(token, conversationGuid, earliestMessageId, UserSearchMessageByMessageIdRequestData.TYPE_OLDER, callback)
        }
    }

    /**
     * The send answer's own data is not passed on. On success the method runs searchMessages with
     * the same latestMessageId, which fetches a token again and answers through the same callback.
     * The caller therefore gets a page of messages or onEmpty, not the send result.
     */
    override fun sendMessage(conversationGuid: String?, message: MessageContent, latestMessageId: Int?, callback: MessageSearchCallback) {
        withToken(callback::onFailure, callback::onServerMaintenance) { token ->
            val data = UserSendMessageRequestData(token, conversationGuid, message)
            apiProvider.getPrivateMessageApi().userSendMessage(UserSendMessageRequest(data)).enqueue(
                object : BaseCallback<UserSendMessageData>() {
                    // The answer holds the messages newer than the list, the one sent among them.
                    override fun onSuccess(info: ResponseBody<UserSendMessageData>) = searchMessages(conversationGuid, latestMessageId, callback)

                    override fun onFailure(info: ResponseBody<UserSendMessageData>, t: Throwable?) =
                        callback.onFailure(info.status.code, info.status.description, t)

                    override fun onServerMaintenance(status: Status) = callback.onServerMaintenance(status.description)
                },
            )
        }
    }

    /**
     * Block, unblock and delete all go through enqueueStatus, so their callback receives the
     * answer's raw data, which may be null.
     */
    override fun blockAudience(userId: Int, callback: MaintenanceListener<Any?>) {
        withToken(callback::onFailure, callback::onServerMaintenance) { token ->
            enqueueStatus(apiProvider.getPrivateMessageApi().userBlockAudience(UserBlockAudienceMethod(AudienceRequestData(token, userId))), callback)
        }
    }

    override fun unblockAudience(userId: Int, callback: MaintenanceListener<Any?>) {
        withToken(callback::onFailure, callback::onServerMaintenance) { token ->
            enqueueStatus(apiProvider.getPrivateMessageApi().userUnblockAudience(UserUnblockAudienceMethod(AudienceRequestData(token, userId))), callback)
        }
    }

    override fun deleteConversation(conversationGuid: String?, callback: MaintenanceListener<Any?>) {
        withToken(callback::onFailure, callback::onServerMaintenance) { token ->
            val data = UserDeleteConversationAPIMethod.Data(token, conversationGuid)
            enqueueStatus(apiProvider.getPrivateMessageApi().userDeleteConversation(UserDeleteConversationAPIMethod(data)), callback)
        }
    }

    override suspend fun getUserSearchBlocklist(page: Int): Result<ApiError, UserSearchBlocklistData> {
        // suspendCoroutine turns the callback token fetch into a suspend call. A token failure or
        // a maintenance answer resumes with null instead of ending the call here.
        val token = suspendCoroutine<String?> { continuation ->
            userSession.fetchToken(object : MaintenanceListener<String> {
                override fun onSuccess(data: String?) = continuation.resume(data)

                override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) = continuation.resume(null)

                override fun onServerMaintenance(message: String) = continuation.resume(null)
            })
        }
        val request = UserSearchBlockListMethod(UserSearchBlockListMethod.Data(token, UserSearchMessageRequestData.RESULT_PER_PAGE, page))
        // The call is awaited on the caller's coroutine rather than enqueued.
        val result = apiProvider.fetchPrivateMessageApi().userSearchBlocklist(request).awaitWithStatus()
        if (result.isFailure) {
            // A failed call is turned into the generic web service error.
            return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
        }
        // A success without a body becomes an empty blocklist with a count of 0, so a success
        // never holds null.
        return success(result.successOrNull() ?: UserSearchBlocklistData(0, emptyList()))
    }

    /**
     * getType sets the direction: TYPE_NEWER from searchMessages and TYPE_OLDER from
     * loadOlderMessages. The page size matches the plain search.
     */
    private fun searchById(token: String?, conversationGuid: String?, messageId: Int, getType: String, callback: MessageSearchCallback) {
        val data = UserSearchMessageByMessageIdRequestData(token, conversationGuid, messageId, getType, UserSearchMessageRequestData.RESULT_PER_PAGE)
        enqueueSearch(apiProvider.getPrivateMessageApi().userSearchMessageByMessageid(UserSearchMessageByMessageIdRequest(data)), callback)
    }

    private fun enqueueSearch(call: Call<ResponseBody<UserSearchMessageData>>, callback: MessageSearchCallback) {
        call.enqueue(
            object : BaseCallback<UserSearchMessageData>() {
                override fun onSuccess(info: ResponseBody<UserSearchMessageData>) {
                    val data = info.data
                    // A null body and a null or empty message list both go to onEmpty, so
                    // onSuccess only gets data with at least one message.
                    if (data?.message_list.isNullOrEmpty()) callback.onEmpty() else callback.onSuccess(data)
                }

                override fun onFailure(info: ResponseBody<UserSearchMessageData>, t: Throwable?) =
                    callback.onFailure(info.status.code, info.status.description, t)

                override fun onServerMaintenance(status: Status) = callback.onServerMaintenance(status.description)
            },
        )
    }

    /**
     * Used for calls whose answer carries no typed data; the callback receives info.data as it
     * came.
     */
    private fun enqueueStatus(call: Call<ResponseBody<Any>>, callback: MaintenanceListener<Any?>) {
        call.enqueue(
            object : BaseCallback<Any>() {
                override fun onSuccess(info: ResponseBody<Any>) = callback.onSuccess(info.data)

                override fun onFailure(info: ResponseBody<Any>, t: Throwable?) = callback.onFailure(info.status.code, info.status.description, t)

                override fun onServerMaintenance(status: Status) = callback.onServerMaintenance(status.description)
            },
        )
    }

    // The private message service takes the user's token as the user manager hands it out; without
    // one the request goes out tokenless and the server refuses it.
    private fun withToken(
        onFailure: (Int, String?, Throwable?) -> Unit,
        onServerMaintenance: (String) -> Unit,
        action: (String?) -> Unit,
    ) {
        // Nothing is sent until the token answer arrives. A token failure or maintenance answer
        // goes to the given handlers, and action does not run.
        userSession.fetchToken(
            object : MaintenanceListener<String> {
                override fun onSuccess(data: String?) = action(data)

                override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) = onFailure(errorCode, errorMessage, throwable)

                override fun onServerMaintenance(message: String) = onServerMaintenance(message)
            },
        )
    }
}
