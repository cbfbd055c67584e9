package app.binding;

import android.view.View;

import app.menu.MenuButtonItem;

/**
 * Holds a single RawButton bound to a MenuButtonItem.
 */
public abstract class MenuButtonBinding extends androidx.databinding.ViewDataBinding{

public final com.dorvoza.readawrite.ui.view.button.RawButton button;
    protected MenuButtonItem presenter;

    protected MenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.dorvoza.readawrite.ui.view.button.RawButton button) {
        super( _bindingComponent, _root, _localFieldCount);
        this.button = button;
        }

}
