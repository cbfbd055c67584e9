/*
 * Abstract ViewDataBinding base with no views, holding a CheckableListItem and the
 * ItemCheckListener paired with it for a subclass to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.list.CheckableListItem;
import app.ui.list.ItemCheckListener;

public abstract class PanelBaseBinding extends ViewDataBinding {

    protected ItemCheckListener presenter;

    protected CheckableListItem viewModel;

    protected PanelBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex) {
        super(componentComponent, viewRoot, descriptorIndex);
    }
}
