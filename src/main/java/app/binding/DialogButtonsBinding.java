/*
 * Abstract binding for a dialog layout with a title, a subtitle and two RawButtons, plus two
 * nullable variable fields, a DialogChoiceLifecycle and a ButtonData, that have no setters or
 * getters here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final RawButton firstButton;
    @Nullable
    protected DialogChoiceLifecycle firstItem;
    public final RawButton secondButton;
    @Nullable
    protected ButtonData secondItem;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameter order differs from field order: title, first button, subtitle, then second button.
     */
    protected DialogButtonsBinding(Object obj, View view, int i, TextView titleText, RawButton firstButton, TextView subtitleText, RawButton secondButton) {
        super(obj, view, i);
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.subtitleText = subtitleText;
        this.secondButton = secondButton;
    }
}
