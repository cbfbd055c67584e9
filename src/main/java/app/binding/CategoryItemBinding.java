/*
 * Base holder for a category row binding: it keeps a CategoryErrorView and a
 * CategoryItemAdapterItem in protected fields for subclasses to fill, and leaves the rest to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settingcategory.CategoryErrorView;

import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem;

public abstract class CategoryItemBinding extends ViewDataBinding {

    protected CategoryErrorView category;

    protected CategoryItemAdapterItem item;

    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
