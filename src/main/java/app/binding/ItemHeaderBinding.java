/*
 * Abstract base exposing a title text, icon image, container layout and subtitle text, with
 * protected HeaderHandler and HintItem slots for subclasses to set and bind. The constructor hands
 * the component, root and observed-field count to ViewDataBinding and stores the four views in
 * argument order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.createlist.thumbnail.HintItem;

import header.HeaderHandler;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconImage;
    protected HeaderHandler viewModel;
    @NonNull
    public final TextView subtitleText;
    protected HintItem secondaryViewModel;
    @NonNull
    public final TextView titleText;

    protected ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage, LinearLayout container, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.container = container;
        this.subtitleText = subtitleText;
    }
}
