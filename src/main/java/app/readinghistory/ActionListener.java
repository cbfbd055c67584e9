/*
 * Receives the primary and secondary actions for a history item.
 */
package app.readinghistory;

import app.articlelist4.MyHistoryAdapterItem;

public interface ActionListener {
    void onPrimaryAction(MyHistoryAdapterItem item);

    void onSecondaryAction(MyHistoryAdapterItem item);
}
