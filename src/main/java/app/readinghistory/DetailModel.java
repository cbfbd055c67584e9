/*
 * Callbacks for a list of history items: notices that an item was added, updated or removed, a
 * check for whether an item is selectable, and tap and long-press handling.
 */
package app.readinghistory;

import app.articlelist4.MyHistoryAdapterItem;

public interface DetailModel {
    void onItemAdded(MyHistoryAdapterItem item);

    void onItemUpdated(MyHistoryAdapterItem item);

    void onItemRemoved(MyHistoryAdapterItem item);

    boolean isItemSelectable(MyHistoryAdapterItem item);

    void onClick(MyHistoryAdapterItem item);

    boolean onLongClick(MyHistoryAdapterItem item);
}
