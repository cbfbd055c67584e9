/*
 * Abstract binding base holding two included ReaderLayoutBinding children and their LinearLayout
 * container as final fields, set once by the subclass constructor; it binds no variables of its
 * own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualSelectorBinding extends ViewDataBinding {

    public final ReaderLayoutBinding first;
    public final ReaderLayoutBinding second;
    public final LinearLayout container;

    protected DualSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, ReaderLayoutBinding first, ReaderLayoutBinding second, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.first = first;
        this.second = second;
        this.container = container;
    }
}
