/*
 * Abstract data-binding base that holds one Integer variable in valueView; subclasses implement
 * setValue.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntegerValueBinding extends ViewDataBinding {

    protected Integer valueView;

    protected IntegerValueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setValue(Integer value);
}
