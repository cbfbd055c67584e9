/*
 * Click and long-click callbacks for BaseChatNovelItem rows with their position.
 */
package list2;

import app.chatnovel.create.BaseChatNovelItem;

public interface ItemListener {
    void onItemClick(BaseChatNovelItem value, int position);

    void onItemLongClick(BaseChatNovelItem item, int index);
}
