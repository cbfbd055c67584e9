/*
 * Abstract binding for a single RawButton with three bound variables (enabled flag, title and
 * visible flag), whose setters subclasses implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonBinding extends ViewDataBinding {
    /**
     * Boxed Boolean, so it can hold null as well as true or false.
     */
    protected Boolean enabledFlag;
    public final RawButton actionButton;
    protected String title;
    protected Boolean visibleFlag;

    public abstract void setEnabled(Boolean isBoolean);

    public abstract void setTitleValue(String str);

    public abstract void setVisible(Boolean isBoolean);

    protected ButtonBinding(Object obj, View view, int i, RawButton rawButton) {
        super(obj, view, i);
        this.actionButton = rawButton;
    }
}
