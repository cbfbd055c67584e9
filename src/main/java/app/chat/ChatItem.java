/*
 * Chat list row: its layout id serves as view type, plus a duplicate check.
 */
package app.chat;

import java.util.List;

public abstract class ChatItem {
  abstract int getViewType();

  abstract boolean isDuplicateIn(List<ChatItem> items);
}
