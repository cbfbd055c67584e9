/*
 * Holds five views of a control panel layout on top of ViewDataBinding. The constructor fixes them
 * as final fields, so subclasses and callers read them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ControlPanelBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull public final ImageView iconView;
    @NonNull public final TextView titleView;
    @NonNull public final TextView actionButton;
    @NonNull public final TextView subtitleView;
    @NonNull public final View divider;

    /**
     * Passes the binding component, root and count of observed local fields to ViewDataBinding,
     * then stores the views the subclass looked up, without checking any of them.
     */
    protected ControlPanelBaseBinding(
            Object bindingComponent, View root,
            int localFieldCount, ImageView iconView,
            TextView titleView, TextView actionButton,
            TextView subtitleView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }
}
