/*
 * Abstract binding base that keeps one TextView, supplied through the constructor, and a protected
 * TapToRetryItem field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model3.TapToRetryItem;

public abstract class TitleBinding3 extends ViewDataBinding {
    public final TextView titleView;
    protected TapToRetryItem mDataSource;

    protected TitleBinding3(Object _bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleView
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
