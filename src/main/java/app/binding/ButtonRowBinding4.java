/*
 * Abstract data-binding holder for a row with a RelativeLayout container and a RawButton. The
 * constructor passes component, root and variable count to ViewDataBinding and keeps both views in
 * public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonRowBinding4 extends ViewDataBinding {

    public final RelativeLayout containerLayout;
    public final RawButton actionButton;

    protected ButtonRowBinding4(Object bindingComponent, View root, int variableCount, RelativeLayout containerLayout, RawButton actionButton) {
        super(bindingComponent, root, variableCount);
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
    }
}
