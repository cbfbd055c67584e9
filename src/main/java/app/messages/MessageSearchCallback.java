package app.messages;

import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageData;

/**
 * The answer to a message search or send: a page of messages, or nothing new.
 */
public interface MessageSearchCallback {
    void onSuccess(UserSearchMessageData userSearchMessageData);

    void onEmpty();

    void onFailure(int errorCode, String errorMessage, Throwable throwable);

    void onServerMaintenance(String errorMessage);
}
