package app.comments;

/**
 * The answer to a comment or reply sent: the new comment's key, and whether it was held as spam.
 */
public interface AddCommentCallback {
    void onSuccess(String data, boolean spam);

    void onFailure(int errorCode, String response, Throwable error);

    void onServerMaintenance(String message);
}
