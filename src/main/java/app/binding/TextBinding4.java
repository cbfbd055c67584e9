/*
 * Abstract data-binding holder for a layout with a single TextView, exposed as titleText, plus
 * protected ItemState and BasePresenter slots that concrete subclasses set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.fontchoice.BasePresenter;
import app.fontchoice.ItemState;

public abstract class TextBinding4 extends ViewDataBinding {
    public final TextView titleText;

    protected ItemState subtitleObject;

    protected BasePresenter titleObject;

    protected TextBinding4(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = textView;
    }
}
