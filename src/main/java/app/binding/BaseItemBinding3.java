/*
 * Abstract data-binding base that holds one bound list item for subclasses to set and bind, and
 * declares no views of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding3.BaseListItem;

public abstract class BaseItemBinding3 extends ViewDataBinding {
    protected BaseListItem item;

    protected BaseItemBinding3(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
