/*
 * Callback contract for donation events: the initial data, a group result, and a selected row
 * reported with its position and text.
 */
package app.donate.callback;

import app.state.DonateGroupItem;
import app.state.DonateItemRow;
import com.dorvoza.readawrite.ui.donate.DonateInitData;

public interface DonateEventListener {
    void onDonateInit(final DonateInitData initData);

    void onDonateResult(final DonateGroupItem item);

    void onDonateSelected(final int position, final DonateItemRow row, final String text);
}
