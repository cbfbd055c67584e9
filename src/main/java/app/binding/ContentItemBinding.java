/*
 * Abstract data-binding base that holds a title TextView, an icon ImageView and a LinearLayout
 * container, handed in by a subclass and fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentItemBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final LinearLayout container;
    protected ContentItemBinding(Object bindingComponent, View root,
                                 int localFieldCount, TextView titleView, ImageView iconView, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
    }

}
