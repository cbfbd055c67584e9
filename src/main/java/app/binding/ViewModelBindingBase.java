/*
 * Abstract data-binding base with no views of its own that holds an untyped data object and an
 * ItemGroup, set by subclass implementations.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.ItemGroup;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    protected Object data;
    protected ItemGroup itemGroup;

    protected ViewModelBindingBase(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setData(Object data);

    public abstract void setViewModel(ItemGroup itemGroup);

    public Object getData() {
        return data;
    }
}
