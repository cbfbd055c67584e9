/*
 * Abstract data-binding base that keeps a final title TextView and leaves a FanTagItem and
 * FanTagSelectListener for subclasses to hold.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.comment.FanTagItem;
import app.comment.FanTagSelectListener;

public abstract class TextBindingBase2 extends ViewDataBinding {

    protected FanTagItem dataModel;
    protected FanTagSelectListener itemModel;
    public final TextView titleView;

    /**
     * Passes the first three arguments to ViewDataBinding unchanged; titleView is set only here
     * because the field is final.
     */
    protected TextBindingBase2(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
