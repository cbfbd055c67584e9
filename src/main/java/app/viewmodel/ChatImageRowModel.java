/*
 * List row that sets its own icon for each loading event, then forwards the same event to its
 * header, body and footer image models, in that order.
 */
package app.viewmodel;

import androidx.databinding.ObservableInt;

import app.model3.ItemCallbacks;
import app.model3.ListItem;

public class ChatImageRowModel implements ItemCallbacks, ListItem {
    public ChatImageModel header;
    public ChatImageModel body;
    public ChatImageModel footer;

    public String label;
    public ObservableInt iconResId;

    /**
     * None of iconResId, header, body or footer is null-checked, so all four must be set before
     * any callback runs.
     */
    @Override
    public void onRetryClick() {
        iconResId.set(2131165314);
        this.header.onRetryClick();
        this.body.onRetryClick();
        this.footer.onRetryClick();
    }

    @Override
    public void onLoadingStart() {
        iconResId.set(2131165315);
        this.header.onLoadingStart();
        this.body.onLoadingStart();
        this.footer.onLoadingStart();
    }

    @Override
    public void onLoadingEnd() {
        iconResId.set(2131165316);
        this.header.onLoadingEnd();
        this.body.onLoadingEnd();
        this.footer.onLoadingEnd();
    }

    /**
     * Fixed layout resource for this row kind.
     */
    @Override
    public int getLayoutId() {
        return 2131559352;
    }
}
