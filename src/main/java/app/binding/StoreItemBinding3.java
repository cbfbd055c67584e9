/*
 * Base holder for a store item row. It holds a nested StoreItemBinding2 check view and a
 * RelativeLayout container fixed at construction, plus presenter and store view-model fields that
 * subclasses set.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ItemClickListener;

import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel;

public abstract class StoreItemBinding3 extends ViewDataBinding {

    /**
     * A nested binding, not a plain view.
     */
    public final StoreItemBinding2 checkView;

    public final RelativeLayout container;

    protected ItemClickListener mPresenter;

    protected StoreArticleItemViewModel storeViewModel;

    protected StoreItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, StoreItemBinding2 checkView, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkView = checkView;
        this.container = container;
    }
}
