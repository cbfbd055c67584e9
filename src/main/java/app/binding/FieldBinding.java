/*
 * Abstract base binding holding a tag item and its listener as bindable variables; it declares no
 * views, so subclasses provide view references and binding logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.store.category.CategoryTagItemListener;
import app.topfantag.ObservableTagItem;

public abstract class FieldBinding extends ViewDataBinding {

    @Bindable
    protected CategoryTagItemListener mHandler;
    @Bindable
    protected ObservableTagItem mItem;

    /**
     * localFieldCount passes through unchanged and sizes the slots for observed fields.
     */
    protected FieldBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
