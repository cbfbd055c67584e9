package app.messages;

import app.api.ApiRegistry;
import app.callback3.MaintenanceListener;
import app.chat.MessageContent;

import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageByMessageIdRequest;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageByMessageIdRequestData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageRequest;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageRequestData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageData;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageRequest;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSendMessageRequestData;

import retrofit2.Call;

public class PrivateMessageServiceImpl implements PrivateMessageService {

    private final ApiRegistry apiProvider;
    private final UserManager userSession;

    public PrivateMessageServiceImpl(ApiRegistry apiProvider, UserManager userSession) {
        this.apiProvider = apiProvider;
        this.userSession = userSession;
    }

    @Override
    public void searchMessages(String conversationGuid, Integer latestMessageId, MessageSearchCallback callback) {
        withToken(callback, token -> {
            if (latestMessageId == null) {
                UserSearchMessageRequestData data = new UserSearchMessageRequestData(token, conversationGuid,
                        UserSearchMessageRequestData.RESULT_PER_PAGE, 1, null);
                enqueueSearch(apiProvider.getPrivateMessageApi().userSearchMessage(new UserSearchMessageRequest(data)), callback);
            } else {
                searchById(token, conversationGuid, latestMessageId, UserSearchMessageByMessageIdRequestData.TYPE_NEWER, callback);
            }
        });
    }

    @Override
    public void loadOlderMessages(String conversationGuid, int earliestMessageId, MessageSearchCallback callback) {
        withToken(callback, token -> searchById(token, conversationGuid, earliestMessageId,
                UserSearchMessageByMessageIdRequestData.TYPE_OLDER, callback));
    }

    @Override
    public void sendMessage(String conversationGuid, MessageContent message, Integer latestMessageId, MessageSearchCallback callback) {
        withToken(callback, token -> {
            UserSendMessageRequestData data = new UserSendMessageRequestData(token, conversationGuid, message);
            apiProvider.getPrivateMessageApi().userSendMessage(new UserSendMessageRequest(data)).enqueue(new BaseCallback<UserSendMessageData>() {
                @Override
                public void onSuccess(ResponseBody<UserSendMessageData> response) {
                    searchMessages(conversationGuid, latestMessageId, callback);
                }

                @Override
                public void onFailure(ResponseBody<UserSendMessageData> response, Throwable err) {
                    Status status = response.getStatus();
                    callback.onFailure(status.getCode(), status.getDescription(), err);
                }

                @Override
                public void onServerMaintenance(Status status) {
                    callback.onServerMaintenance(status.getDescription());
                }
            });
        });
    }

    private void searchById(String token, String conversationGuid, int messageId, String getType, MessageSearchCallback callback) {
        UserSearchMessageByMessageIdRequestData data = new UserSearchMessageByMessageIdRequestData(token, conversationGuid,
                messageId, getType, UserSearchMessageRequestData.RESULT_PER_PAGE);
        enqueueSearch(apiProvider.getPrivateMessageApi().userSearchMessageByMessageid(new UserSearchMessageByMessageIdRequest(data)), callback);
    }

    private void enqueueSearch(Call<ResponseBody<UserSearchMessageData>> call, MessageSearchCallback callback) {
        call.enqueue(new BaseCallback<UserSearchMessageData>() {
            @Override
            public void onSuccess(ResponseBody<UserSearchMessageData> response) {
                UserSearchMessageData data = response.getData();
                if (data == null || data.message_list == null || data.message_list.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(ResponseBody<UserSearchMessageData> response, Throwable err) {
                Status status = response.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), err);
            }

            @Override
            public void onServerMaintenance(Status status) {
                callback.onServerMaintenance(status.getDescription());
            }
        });
    }

    private interface TokenAction {
        void run(String token);
    }

    // The private message service takes the user's token as the user manager hands it out.
    private void withToken(MessageSearchCallback callback, TokenAction action) {
        userSession.fetchToken(new MaintenanceListener<String>() {
            @Override
            public void onSuccess(String token) {
                action.run(token);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                callback.onFailure(errorCode, errorMessage, throwable);
            }

            @Override
            public void onServerMaintenance(String message) {
                callback.onServerMaintenance(message);
            }
        });
    }
}
