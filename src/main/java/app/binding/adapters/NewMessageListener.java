package app.binding.adapters;

/** The message list's own actions: the new-message button, the list end and the retry footer. */
public interface NewMessageListener {
    void onNewMessageClicked();

    void onEndReached();

    void clearState();
}
