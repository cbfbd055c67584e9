package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.items.DonateButtonItem;
import donate.callback.ButtonViewModel;

/**
 * Base for the donate button layout, holding its button view model and item state.
 */
public abstract class RawButtonBindingBase extends ViewDataBinding {

    protected ButtonViewModel viewState;
    protected DonateButtonItem dataItem;

    protected RawButtonBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
