package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A simple binding class with a {@link TextView} and a divider {@link View}<br/>
 * Field: {@code titleText}: A {@link TextView} acting as the label field;<br/>
 */
public abstract class LabelDividerBinding extends ViewDataBinding {

    // Layout Fields
    public final TextView titleText;
    /**
     * A plain View used only as a divider. No data is bound to it.
     */
    public final View divider;

    protected LabelDividerBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
    }
}
