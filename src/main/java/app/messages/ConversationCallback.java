package app.messages;

import app.model.ListEntry;

/** The conversation opened with a user: its key (name), the user's id and display name. */
public interface ConversationCallback {
    void onSuccess(ListEntry userInfo);

    void onFailure(int statusCode, String errorMessage, Throwable error);

    void onServerMaintenance(String message);
}
