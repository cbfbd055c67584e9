/*
 * Abstract base for a layout binding with a RelativeLayout container, a title TextView and a
 * LinearLayout of content; subclasses pass the views to the constructor and may keep an ErrorItem
 * in the protected handler field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.items.ErrorItem;

public abstract class ContentBinding4 extends ViewDataBinding {
    public final RelativeLayout container;
    public final TextView titleText;
    protected ErrorItem handler;
    public final LinearLayout contentLayout;

    protected ContentBinding4(Object bindingComponent, View root, int fieldCount,
                              RelativeLayout container, TextView titleText, LinearLayout contentLayout) {
        super(bindingComponent, root, fieldCount);
        this.container = container;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }
}
