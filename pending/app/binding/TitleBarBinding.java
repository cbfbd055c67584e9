/*
 * Abstract data-binding base that stores an OrderHistoryItem for a subclass to bind. It exposes no
 * views, setters or getters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.orderhistory.OrderHistoryItem;

public abstract class TitleBarBinding extends ViewDataBinding {

    protected OrderHistoryItem mItem;
    protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
