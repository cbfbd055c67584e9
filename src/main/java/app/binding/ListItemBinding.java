/*
 * Abstract binding with no child views and two nullable variables; only the ArticleFooterListener
 * item has an abstract setter and a getter, while the TapToRetryItem view model has neither.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model3.TapToRetryItem;
import app.reader.detail.ArticleFooterListener;

public abstract class ListItemBinding extends ViewDataBinding {
    @Nullable
    protected ArticleFooterListener item;
    @Nullable
    protected TapToRetryItem viewModel;

    public abstract void setItem(@Nullable ArticleFooterListener ArticleFooterListener);

    protected ListItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public ArticleFooterListener getItem() {
        return item;
    }
}
