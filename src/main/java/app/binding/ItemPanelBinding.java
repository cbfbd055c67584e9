/*
 * Abstract base with no views that stores a ButtonData footer item and a DialogChoiceLifecycle
 * header item for a subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;

public abstract class ItemPanelBinding extends ViewDataBinding {

    protected ButtonData mFooterItem;
    protected DialogChoiceLifecycle mHeaderItem;

    protected ItemPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
