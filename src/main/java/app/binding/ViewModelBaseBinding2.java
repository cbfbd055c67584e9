/*
 * Base binding with no view fields that declares two bindable variables, a TextInputCallback and a
 * TextItem, for subclasses to assign, and passes the binding component, root and observed-field
 * count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.TextInputCallback;
import app.binding.adapters.TextItem;

public abstract class ViewModelBaseBinding2 extends ViewDataBinding {

    @Bindable
    protected TextInputCallback mTextInputCallback;
    @Bindable
    protected TextItem mTextItem;

    protected ViewModelBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
