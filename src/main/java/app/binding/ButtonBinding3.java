/*
 * Abstract binding for a layout holding one RawButton and two nullable variables, a
 * DialogLifecycle and a ButtonConfig; subclasses implement both setters, and the getters return
 * the stored fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.utils.ButtonConfig;
import app.utils.DialogLifecycle;

public abstract class ButtonBinding3 extends ViewDataBinding {
    public final RawButton button;
    @Nullable
    protected DialogLifecycle firstItem;
    @Nullable
    protected ButtonConfig secondItem;

    public abstract void setFirstItem(@Nullable DialogLifecycle DialogLifecycle);

    public abstract void setSecondItem(@Nullable ButtonConfig ButtonConfig);

    protected ButtonBinding3(Object obj, View view, int i, RawButton button) {
        super(obj, view, i);
        this.button = button;
    }

    @Nullable
    public DialogLifecycle getFirstItem() {
        return this.firstItem;
    }

    /**
     * Not annotated, but returns null unless a subclass has stored a value.
     */
    public ButtonConfig getSecondItem() {
        return secondItem;
    }
}
