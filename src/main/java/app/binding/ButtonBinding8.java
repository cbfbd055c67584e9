/*
 * Holds the four views of a button layout (a container, a left icon, a right icon and a label) as
 * public final fields set once by the subclass constructor. It also keeps the RawButtonState view
 * model that a subclass stores through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButtonState;

public abstract class ButtonBinding8 extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView labelText;
    protected RawButtonState viewModel;

    protected ButtonBinding8(Object object, View view, int fieldId, ImageView iconLeft, ImageView iconRight, LinearLayout linearLayout,
                             TextView labelText) {
        super(object, view, fieldId);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.container = linearLayout;
        this.labelText = labelText;
    }

    public abstract void setViewModel(RawButtonState rawButtonState);

    /**
     * Returns whatever the subclass last stored, or null before anything is assigned.
     */
    public RawButtonState getViewModel() {
        return viewModel;
    }
}
