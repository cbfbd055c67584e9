/*
 * Wraps one RelativeLayout root and a protected ReaderControlViewModel field, with no accessors,
 * for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.reader.control.ReaderControlViewModel;

public abstract class RelativeContainerBinding extends ViewDataBinding {
    public final RelativeLayout root;
    protected ReaderControlViewModel headerModel;

    protected RelativeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
