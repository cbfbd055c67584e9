package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Carries one text variable, which subclasses bind.
 */
public abstract class StringBinding extends ViewDataBinding {

    protected StringBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(String text);

    protected String text;

    public String getText() {
        return text;
    }
}
