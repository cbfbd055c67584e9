/*
 * Abstract binding base holding one title string; getTitle returns the protected field, and each
 * subclass's setTitle decides how the value is stored and bound.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseStringBinding extends ViewDataBinding {
    
    public abstract void setTitle(String title);
    protected String title;

    protected BaseStringBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public String getTitle() {
        return title;
    }
}
