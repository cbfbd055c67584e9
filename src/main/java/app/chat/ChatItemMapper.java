/*
 * Turns Messages into the chat list's rows in the same order. A DateHeaderItem follows a message
 * whenever the next message falls on another day, and always follows the last one, which may then
 * be followed by a LoadingItem. Messages from the current user get the "me" layout, all others the
 * "you" layout. Days are compared in the fixed GMT+07:00 zone, while labels come from
 * DateFormatter.
 */
package app.chat;

import app.callback3.ManagerLocator;
import dateutil.DateUtils;
import app.utils.DateFormatter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.Message;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatItemMapper {
  /**
   * Looked up once at construction and used for the current user id and sender image URLs.
   */
  private final UserManager userManager = ManagerLocator.getUserManager();

  /**
   * Label is the time of day for today's messages, else a short date. The timestamp is what
   * DateHeaderItem compares to find duplicates.
   */
  private ChatItem createDateItem(Message message) {
    final Date date = DateUtils.parseDate(message.created_datetime);
    long ms = date.getTime();
    String dateStr = DateFormatter.isToday(date)
      ? DateFormatter.formatTime(date)
      : DateFormatter.formatShortDate(date);
    return new DateHeaderItem(dateStr, ms);
  }

  private ChatItem createLoadingItem() {
    return new LoadingItem();
  }

  private ChatItem createMessageItem(Message message, boolean selfIsSender) {
    // Counts as read only when the flag is exactly 1.
    boolean isRead = message.is_read_by_receiver == 1;
    Date date = DateUtils.parseDate(message.created_datetime);
    long ms = date.getTime();

    String dateLabel = DateFormatter.formatDate(date, false);
    String timeLabel = DateFormatter.isToday(date)
      ? DateFormatter.formatTime(date)
      : DateFormatter.formatShortDate(date);

    // For others' messages this holds the sender's profile image URL from UserManager, not a name;
    // it is null for the user's own messages.
    String senderName = selfIsSender
      ? null
      : userManager.getUserProfileImageUrl(message.sender_user_id);

    // The layout id becomes the row's view type, which ChatAdapter inflates directly.
    int viewType = selfIsSender
      ? R.layout.recyclerview_item_chat_view_me
      : R.layout.recyclerview_item_chat_view_you;
    return new MessageItem(message.conversation_guid,
      message.message_id,
      isRead,
      message.message_text,
      message.receiver_user_id,
      message.sender_user_id,
      dateLabel,
      timeLabel,
      senderName,
      ms,
      viewType,
      MessageContentMapper.toMessageContent(message, selfIsSender));
  }



  /**
   * Compares day, month and year in GMT+07:00, e.g. 23:30 and 00:30 of the next day in that zone
   * count as different days.
   */
  private boolean isSameDay(Date d1, Date d2) {
    final Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00"));
    cal1.setTime(d1);
    final Calendar cal2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00"));
    cal2.setTime(d2);

    final int day1 = cal1.get(Calendar.DAY_OF_MONTH);
    final int month1 = cal1.get(Calendar.MONTH);
    final int year1 = cal1.get(Calendar.YEAR);
    final int day2 = cal2.get(Calendar.DAY_OF_MONTH);
    final int month2 = cal2.get(Calendar.MONTH);
    final int year2 = cal2.get(Calendar.YEAR);
    return day1 == day2 && month1 == month2 && year1 == year2;
  }

  public List<ChatItem> toChatItems(List<Message> messages, Integer limit) {
    int count = messages.size();

    if (count == 0) return new ArrayList<>();

    final int lastIndex = count - 1;
    List<ChatItem> items = new ArrayList<>();
    final String currentUserId = userManager.getCurrentUser().getUserId();
    for (int i = 0; i < count; i++) {
      Message message = messages.get(i);
      boolean selfIsSender = message.sender_user_id.equals(currentUserId);

      // Index i + 1 is treated as the preceding message, so the last index is the oldest one. Its
      // header comes after it in the list, above it on screen in the reversed layout.
      if (i == lastIndex) { // Last item
        // Add last message
        items.add(createMessageItem(message, selfIsSender));

        // First item always has date header
        items.add(createDateItem(message));

        // With no limit a loading row is always added. With a limit it is added only when fewer
        // messages came back, e.g. limit 20 with 12 messages adds it, while 20 messages do not.
        if (limit != null) {
          if (count < limit) {
            items.add(createLoadingItem());
          }
        } else {
          items.add(createLoadingItem());
        }
      } else {
        Message prevMessage = messages.get(i + 1);

        Date date1 = DateUtils.parseDate(message.created_datetime);
        Date date2 = DateUtils.parseDate(prevMessage.created_datetime);

        // Add current message
        items.add(createMessageItem(message, selfIsSender));

        // Example: messages dated the 3rd, the 3rd and the 2nd give rows m0, m1, header(3rd), m2,
        // header(2nd), then possibly loading.
        boolean hasDateChanged = !isSameDay(date1, date2);
        if (hasDateChanged) {
          items.add(createDateItem(message));
        }
      }
    }
    return items;
  }
}
