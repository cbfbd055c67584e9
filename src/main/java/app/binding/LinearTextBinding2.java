/*
 * Declares an abstract data-bound layout base with a LinearLayout container and a title TextView,
 * holding a BannerView2 and a MessageItem as protected variables for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.banner.BannerView2;
import app.banner.MessageItem;

public abstract class LinearTextBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleView;
    protected BannerView2 banner;
    protected MessageItem messageItem;

    protected LinearTextBinding2(Object bindingComponent, View view, int intField, LinearLayout container, TextView titleView) {
        // intField is forwarded to ViewDataBinding as its local field count.
        super(bindingComponent, view, intField);
        this.container = container;
        this.titleView = titleView;
    }
}
