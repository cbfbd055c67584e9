package app.messages;

/** Posted on the event bus when the number of conversations with unread messages is known. */
public class UnreadCountEvent {
    public final int unreadCount;

    public UnreadCountEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
