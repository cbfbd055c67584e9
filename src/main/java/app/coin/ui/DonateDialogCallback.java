/*
 * Callback contract for a donate dialog: item selection, confirmation with title, anonymity flag
 * and message, and failure reporting.
 */
package app.coin.ui;

import app.donate3.DonateDialog;

import com.dorvoza.readawrite.business.donate.model.DonateItem;

public interface DonateDialogCallback {
    void onDonateItemSelected(DonateItem item);

    void onDonateConfirmed(DonateItem item, String title, boolean anonymous, String userMessage, DonateDialog dialog);

    void onFailure(int statusCode, String message, Throwable throwable);
}
