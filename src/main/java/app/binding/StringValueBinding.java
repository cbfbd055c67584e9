/*
 * Abstract data-binding base that holds one String variable in valueText; subclasses implement
 * setText.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringValueBinding extends ViewDataBinding {

    protected String valueText;

    protected StringValueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(String text);
}
