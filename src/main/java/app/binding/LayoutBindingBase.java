/*
 * Abstract data-binding base that holds a dialog layout's views and two bound inputs: a
 * ConsentActionListener and a DialogContent. The subclass supplies the views to the constructor
 * and implements both setters to store and bind those inputs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.consent.ConsentActionListener;
import app.consent.DialogContent;

public abstract class LayoutBindingBase extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final RelativeLayout contentLayout;
    public final FrameLayout frameLayout;
    public final TextView textView;
    public final RelativeLayout actionLayout;
    public final View titleText;
    protected ConsentActionListener actionListener;
    protected DialogContent dialogContent;

    /**
     * The second RelativeLayout argument becomes actionLayout, and the trailing plain View becomes
     * titleText, so callers must keep this argument order.
     */
    protected LayoutBindingBase(Object object, View view, int n, LinearLayout linearLayout, RelativeLayout relativeLayout, FrameLayout frameLayout, TextView textView, RelativeLayout relativeLayout2, View view2) {
        super(object, view, n);
        this.linearLayout = linearLayout;
        this.contentLayout = relativeLayout;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.actionLayout = relativeLayout2;
        this.titleText = view2;
    }

    /**
     * Despite the method name, the argument is stored as actionListener.
     */
    public abstract void setPresenter(ConsentActionListener actionListener);

    /**
     * Despite the method name, the argument is a DialogContent that subclasses keep in
     * dialogContent.
     */
    public abstract void setListener(DialogContent dialogContent);
}
