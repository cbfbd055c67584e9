/*
 * Abstract base for a layout with a RelativeLayout root, a title text, a RawButton and a
 * LinearLayout content area. The constructor stores each view in a public final field after
 * ViewDataBinding gets the component, root and local field count. The protected chapter info item
 * and donate confirm listener begin null and are assigned by subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.items.ChapterInfoItem;
import app.donate2.DonateConfirmListener;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class BaseRawButtonBinding extends ViewDataBinding {

    // region views

    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final RawButton actionButton;
    public final LinearLayout contentLayout;

    // endregion

    // region variables

    protected ChapterInfoItem itemModel;
    protected DonateConfirmListener viewModel;

    // endregion

    // region constructor

    protected BaseRawButtonBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout rootLayout,
            TextView titleText,
            RawButton actionButton,
            LinearLayout contentLayout) {
        // ViewDataBinding must be initialised first; only then are the view references stored.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    // endregion
}
