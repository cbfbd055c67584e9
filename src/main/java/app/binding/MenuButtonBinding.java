/*
 * Abstract base binding for one menu entry shown as a RawButton, keeping its MenuItem2 in a
 * protected presenter field.
 */
package app.binding;

import android.view.View;

import app.reader.fontchoice.MenuItem2;

public abstract class MenuButtonBinding extends androidx.databinding.ViewDataBinding{

public final com.dorvoza.readawrite.ui.view.button.RawButton button;
    protected MenuItem2 presenter;

    protected MenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.dorvoza.readawrite.ui.view.button.RawButton button) {
        super( _bindingComponent, _root, _localFieldCount);
        this.button = button;
        }

}
