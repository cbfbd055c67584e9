/*
 * Abstract binding base that holds a bound row's view model and presenter for subclasses to set,
 * and exposes four views passed in by the subclass constructor. localFieldCount is forwarded to
 * ViewDataBinding as the number of observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.donate3.DonatePresenter;
import app.donate4.DonateItemRowGroup;

public abstract class StoreSearchItemBindingBase extends ViewDataBinding {
    protected DonateItemRowGroup viewModel;
    protected DonatePresenter handler;
    public final ImageView iconView;
    public final ImageView badgeIcon;
    public final TextView titleText;
    public final TextView subtitleText;

    protected StoreSearchItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView iconView, ImageView badgeIcon, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
