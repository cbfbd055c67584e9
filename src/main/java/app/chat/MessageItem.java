/*
 * One chat message row as built by ChatItemMapper: ids, read flag, text, sender and receiver,
 * preformatted date and time labels, timestamp and parsed content, and the layout id chosen for
 * own or others' messages. Every field except layoutRes is public.
 */
package app.chat;

import java.util.List;

public class MessageItem extends ChatItem {
  public final String conversationGuid;
  public final int messageId;
  public final boolean read;
  public final String text;
  public final String receiverId;
  public final String senderId;
  public final String dateLabel;
  public final String timeLabel;
  /**
   * ChatItemMapper sets this to the sender's profile image URL, or null for the user's own
   * messages.
   */
  public final String senderName;
  public final long timestamp;
  private int layoutRes;

  public MessageContent detail;

  public MessageItem(String conversationGuid,
                     int messageId,
                     boolean read,
                     String text,
                     String receiverId,
                     String senderId,
                     String dateLabel,
                     String timeLabel,
                     String senderName,
                     long timestamp,
                     int layoutRes, MessageContent detail) {
    this.conversationGuid = conversationGuid;
    this.messageId = messageId;
    this.read = read;
    this.text = text;
    this.receiverId = receiverId;
    this.senderId = senderId;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
    this.senderName = senderName;
    this.timestamp = timestamp;
    this.layoutRes = layoutRes;
    this.detail = detail;
  }

  @Override
  public int getViewType() {
    return layoutRes;
  }


  @Override
  public boolean isDuplicateIn(List<ChatItem> items) {
    // Only MessageItems are checked, and a shared messageId alone makes a duplicate.
    for (ChatItem item : items) {
      if (item instanceof MessageItem) {
        if (((MessageItem) item).messageId == this.messageId) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Compares the formatted timeLabel text rather than timestamps, so equality follows whatever
   * precision the label shows.
   */
  public boolean isSameTime(MessageItem other) {
    return timeLabel.equals(other.timeLabel);
  }
}
