/*
 * Exposes one TextView and keeps a DateRangeItem and a FeedView as protected variables. No setters
 * or getters are declared for them, so only a subclass can assign them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.articlelist2.DateRangeItem;
import app.feed.FeedView;

public abstract class TitleBinding8 extends ViewDataBinding {
    public final TextView titleView;
    protected DateRangeItem titleModel;
    protected FeedView titleHandler;
    protected TitleBinding8(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
