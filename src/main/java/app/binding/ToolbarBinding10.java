/*
 * Abstract binding base holding an AppBarLayout, a FrameLayout, a Toolbar and a title TextView,
 * all supplied by the subclass constructor and final afterwards; it declares no bindable
 * variables, so subclasses only expose these views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding10 extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final FrameLayout frame;
    public final Toolbar toolbar;
    public final TextView titleText;

    protected ToolbarBinding10(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, FrameLayout frame, Toolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.frame = frame;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
