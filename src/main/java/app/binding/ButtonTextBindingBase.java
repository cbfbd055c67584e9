package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout showing one title text.
 */
public abstract class ButtonTextBindingBase extends ViewDataBinding {

    protected String title;

    protected ButtonTextBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(String Title);
}
