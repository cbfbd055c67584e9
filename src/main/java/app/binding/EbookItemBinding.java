/*
 * Abstract binding base holding one title TextView and a protected EbookItemModel slot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.EbookItemModel;

public abstract class EbookItemBinding extends ViewDataBinding {

    /**
     * This class has no setter for it, so only subclasses can assign it.
     */
    protected EbookItemModel mEbookModel;

    public final TextView titleView;

    protected EbookItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
