/*
 * Abstract data-binding holder for a layout with three text views, exposed as public final fields,
 * and two variables, an AuthorInfo and a DonateOrderSummaryItem, that subclasses set and bind; the
 * constructor hands the component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import donate.callback.AuthorInfo;
import app.reader.detail.DonateOrderSummaryItem;

public abstract class ChatNovelTextBinding6 extends ViewDataBinding {

    // views
    public final TextView mTitle;
    public final TextView mSubtitle;
    public final TextView mFooter;
    // variables
    protected AuthorInfo mPresenter;
    protected DonateOrderSummaryItem mData;

    protected ChatNovelTextBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , TextView mTitle
            , TextView mSubtitle
            , TextView mFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mFooter = mFooter;
    }
}
