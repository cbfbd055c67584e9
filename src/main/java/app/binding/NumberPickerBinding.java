/*
 * Holds a picker layout with a container and two NumberPickers. It also holds two bound variables,
 * a duration picker listener and a confirm listener, which subclasses set through the abstract
 * setters and the getters return.
 */
package app.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.pickerdialog.ConfirmListener;
import app.ui.pickerdialog.DurationPickerListener;

public abstract class NumberPickerBinding extends ViewDataBinding {

    public final NumberPicker firstPicker;
    public final RelativeLayout pickerContainer;
    protected DurationPickerListener numberInfo;
    public final NumberPicker secondPicker;
    protected ConfirmListener valueInfo;

    /**
     * The container comes first, then the first and second pickers. Swapping the two picker
     * arguments would swap which field each picker lands in, without any error.
     */
    protected NumberPickerBinding(Object object, View view, int fieldId, RelativeLayout relativeLayout, NumberPicker firstPicker,
                                  NumberPicker secondPicker) {
        super(object, view, fieldId);
        this.pickerContainer = relativeLayout;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
    }

    public abstract void setNumberInfo(DurationPickerListener durationPickerListener);

    public abstract void setValueInfo(ConfirmListener confirmationListener);

    public DurationPickerListener getNumberInfo() {
        return numberInfo;
    }

    public ConfirmListener getValueInfo() {
        return valueInfo;
    }
}
