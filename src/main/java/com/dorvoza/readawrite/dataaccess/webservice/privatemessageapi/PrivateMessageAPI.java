/*
 * Retrofit interface for private messaging: searching, creating and deleting conversations,
 * counting unread ones, sending and searching messages, and blocking, unblocking and listing
 * blocked audiences. Each method returns a Retrofit Call, which does nothing until it is executed
 * or enqueued and can run only once. Every endpoint posts to the same relative URL, so the calls
 * differ only in their body objects, which come from the block, conversation and message
 * subpackages.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserBlockAudienceMethod;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserSearchBlockListMethod;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserSearchBlocklistData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserUnblockAudienceMethod;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserCreateConversationAPIMethod;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserCreateConversationData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserDeleteConversationAPIMethod;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserGetUnreadConversationCountData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserGetUnreadConversationCountMethod;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserSearchConversationAPIMethod;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.conversation.UserSearchConversationData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageByMessageIdRequest;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageRequest;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageRequest;

public interface PrivateMessageAPI {
    /**
     * The relative URL "?" resolves against the base URL, keeping its path with an empty query, so
     * every method here reaches the same address.
     */
    @POST("?")
    Call<ResponseBody<UserSearchConversationData>> userSearchConvesation(@Body UserSearchConversationAPIMethod data);

    @POST("?")
    Call<ResponseBody<UserSendMessageData>> userSendMessage(@Body UserSendMessageRequest data);

    @POST("?")
    Call<ResponseBody<UserSearchMessageData>> userSearchMessage(@Body UserSearchMessageRequest data);

    @POST("?")
    Call<ResponseBody<UserCreateConversationData>> userCreateConversation(@Body UserCreateConversationAPIMethod data);

    /**
     * Delete, block and unblock declare ResponseBody<Object>, so their data payload gets no typed
     * shape and callers can rely only on the wrapper itself.
     */
    @POST("?")
    Call<ResponseBody<Object>> userDeleteConversation(@Body UserDeleteConversationAPIMethod userDeleteConversationAPIMethod);

    @POST("?")
    Call<ResponseBody<UserGetUnreadConversationCountData>> userGetUnreadConversationCount(@Body UserGetUnreadConversationCountMethod userGetUnreadConversationCountMethod);

    @POST("?")
    Call<ResponseBody<Object>> userBlockAudience(@Body UserBlockAudienceMethod userBlockAudienceMethod);

    @POST("?")
    Call<ResponseBody<Object>> userUnblockAudience(@Body UserUnblockAudienceMethod userUnblockAudienceMethod);

    /**
     * Returns the block list wrapped as UserSearchBlocklistData and takes a
     * UserSearchBlockListMethod body.
     */
    @POST("?")
    Call<ResponseBody<UserSearchBlocklistData>> userSearchBlocklist(@Body UserSearchBlockListMethod userUnblockAudienceMethod);

    /**
     * Shares UserSearchMessageData with userSearchMessage, so the search by message id and the
     * general message search both parse into the same result type.
     */
    @POST("?")
    Call<ResponseBody<UserSearchMessageData>> userSearchMessageByMessageid(@Body UserSearchMessageByMessageIdRequest data);
}
