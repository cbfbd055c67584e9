/*
 * Abstract list-row binding that keeps one BaseListItem model. Subclasses decide how setModel
 * stores it, and getModel returns the field, which stays null until a subclass assigns it.
 */
package app.binding;

import app.binding3.BaseListItem;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that ItemViewBinding binds. */
public abstract class BaseListItemBinding extends ViewDataBinding {

    protected BaseListItem model;

    protected BaseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(BaseListItem model);

    public BaseListItem getModel() {
        return model;
    }
}
