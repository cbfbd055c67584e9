/*
 * Base binding that holds two bindable variables, a SelectorBottomSheetViewModel and a
 * SelectorItem, for subclasses to read when they bind; the constructor only forwards its arguments
 * to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.selector.SelectorBottomSheetViewModel;
import app.selector.SelectorItem;

public abstract class AbstractDualItemBinding extends ViewDataBinding {

    @Bindable
    protected SelectorBottomSheetViewModel firstItem;
    @Bindable
    protected SelectorItem secondItem;

    protected AbstractDualItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
