/*
 * Abstract binding base that keeps the title TextView handed in by a subclass constructor and
 * exposes it as a public final field for bindings and callers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {

    protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public final TextView titleView;
}
