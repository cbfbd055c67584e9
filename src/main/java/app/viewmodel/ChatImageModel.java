/*
 * Bindable image state driven by loading callbacks: each sets its own icon resource, and visible
 * is true after retry or loading start and false once loading ends. Both fields start null and
 * must be assigned before any callback.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.articlelist3.ArticleCoverItem;
import app.model3.ItemCallbacks;

public class ChatImageModel implements ItemCallbacks {
    public ObservableInt iconResId;

    public ObservableBoolean visible;

    public ArticleCoverItem model;

    @Override
    public void onRetryClick() {
        iconResId.set(2131166968);
        visible.set(true);
    }

    @Override
    public void onLoadingStart() {
        iconResId.set(2131166969);
        this.visible.set(true);
    }

    @Override
    public void onLoadingEnd() {
        iconResId.set(2131166970);
        this.visible.set(false);
    }
}
