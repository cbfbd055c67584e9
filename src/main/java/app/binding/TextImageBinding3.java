/*
 * Abstract holder for a layout with two text views and an image; it declares no bindable
 * variables, so a subclass only maps these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TextImageBinding3 extends androidx.databinding.ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView captionView;

    protected TextImageBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView iconView, TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.captionView = captionView;
    }
}
