/*
 * Abstract binding base pairing an ImageItem view model with a Boolean flag; subclasses supply
 * both setters, and the getters return the protected fields, null until a subclass assigns them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.ImageItem;

public abstract class BooleanBinding extends ViewDataBinding {

    protected BooleanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ImageItem viewModel);

    public abstract void setFlag(Boolean flag);

    /**
     * Boxed, so it can be null as well as true or false.
     */
    protected Boolean flag;
    protected ImageItem viewModel;

    public Boolean getFlag() {
        return flag;
    }

    public ImageItem getViewModel() {
        return viewModel;
    }
}
