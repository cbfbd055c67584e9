/*
 * Abstract binding base exposing a LinearLayout container and a title TextView, both supplied by
 * the subclass constructor and final afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import handlers.ClickHandler;

public abstract class TitleBinding10 extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleText;
    /**
     * Kept for subclasses; nothing here sets or reads it.
     */
    protected ClickHandler titleOwner;

    protected TitleBinding10(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
