/*
 * Date separator row holding its label and the epoch-millisecond time it was built from.
 */
package app.chat;

import com.dorvoza.readawrite.R;

import java.util.List;

public class DateHeaderItem extends ChatItem {
  public final String label;
  public final long timestamp;

  public DateHeaderItem(String label, long timestamp) {
    this.label = label;
    this.timestamp = timestamp;
  }

  @Override
  int getViewType() {
    return R.layout.recyclerview_item_chat_view_date;
  }

  @Override
  boolean isDuplicateIn(List<ChatItem> items) {
    for (ChatItem item : items) {
      if (item instanceof DateHeaderItem) {
        // Matches only another header with the exact same millisecond timestamp, not merely the
        // same day.
        if (((DateHeaderItem) item).timestamp == this.timestamp) {
          return true;
        }
      }
    }
    return false;
  }
}
