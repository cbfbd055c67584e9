/*
 * Abstract ViewDataBinding base that holds a LayoutItem for subclasses to bind, and forwards its
 * constructor arguments unchanged.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.LayoutItem;

public abstract class ChatNovelBaseBinding extends ViewDataBinding {

    protected LayoutItem mItem;

    protected ChatNovelBaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
