/*
 * Abstract binding holding a label TextView and a container FrameLayout, plus a
 * ConsentActionListener and a DialogContent as protected bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.consent.ConsentActionListener;
import app.consent.DialogContent;

public abstract class LabelFrameBinding extends ViewDataBinding {
    protected ConsentActionListener primaryState;
    public final FrameLayout containerLayout;
    public final TextView labelView;
    protected DialogContent secondaryState;

    /**
     * The TextView comes before the FrameLayout, the reverse of the field declaration order.
     */
    protected LabelFrameBinding(Object obj, View view, int i, TextView textView, final FrameLayout frameLayout) {
        super(obj, view, i);
        this.labelView = textView;
        this.containerLayout = frameLayout;
    }
}
