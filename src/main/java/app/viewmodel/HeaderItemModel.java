/*
 * List item that pairs two image rows and passes each loading event on to both, primary first.
 */
package app.viewmodel;

import app.model3.ItemCallbacks;
import app.model3.ListItem;

public class HeaderItemModel implements ListItem, ItemCallbacks {
    public ChatImageRowModel primary;
    public ChatImageRowModel secondary;

    @Override
    public void onRetryClick() {
        this.primary.onRetryClick();
        // secondary is optional and skipped when null; primary is called without a check and must
        // be set.
        if (this.secondary != null) {
            this.secondary.onRetryClick();
        }
    }

    @Override
    public void onLoadingStart() {
        this.primary.onLoadingStart();
        if (this.secondary != null) {
            this.secondary.onLoadingStart();
        }
    }

    @Override
    public void onLoadingEnd() {
        this.primary.onLoadingEnd();
        if (this.secondary != null) {
            this.secondary.onLoadingEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131559437;
    }
}
