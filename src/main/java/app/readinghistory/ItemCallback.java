/*
 * Reports a selected history item, or a dismissal.
 */
package app.readinghistory;

import app.articlelist4.MyHistoryAdapterItem;

public interface ItemCallback {
    void onItemSelected(MyHistoryAdapterItem item);

    void onDismiss();
}
