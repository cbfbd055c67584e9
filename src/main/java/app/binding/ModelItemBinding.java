/*
 * Base binding with one model slot and no view fields; the constructor only forwards root and i to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding3.BaseListItem;

public abstract class ModelItemBinding extends ViewDataBinding {

    // variables
    protected BaseListItem mModel;

    protected ModelItemBinding(Object bindings, View root, int i) {
        super(bindings, root, i);
    }
}
