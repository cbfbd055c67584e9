/*
 * Loading indicator row with its own layout; it never counts as a duplicate.
 */
package app.chat;

import com.dorvoza.readawrite.R;

import java.util.List;

public class LoadingItem extends ChatItem {

  @Override
  int getViewType() {
    return R.layout.recyclerview_item_chat_view_loading;
  }

  @Override
  boolean isDuplicateIn(List<ChatItem> items) {
    return false;
  }
}
