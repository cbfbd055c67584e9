/*
 * Abstract data binding for a layout with a stub view, an included content binding, a header
 * frame, an included footer binding and a footer frame, plus two protected variable fields that
 * are left for subclasses to set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.article.list2.BookDetailItem;
import app.publisher2.BookAndPreOrderListener;

public abstract class BaseBinding extends ViewDataBinding {

    protected BookAndPreOrderListener secondaryViewModel;
    protected BookDetailItem viewModel;

    public final View
            stubView;
    public final AbstractInvitationBinding contentView;
    public final FrameLayout
        headerLayout;
    public final ItemGroupBinding footerView;
    public final FrameLayout
        footerLayout;

    /**
     * Passes obj, view and i straight to ViewDataBinding, then stores each child view or included
     * binding in its final field; none of them is null-checked.
     */
    protected BaseBinding(Object obj, View view, int i, View
            view2, AbstractInvitationBinding contentView, FrameLayout frameLayout, ItemGroupBinding footerView, FrameLayout frameLayout2) {
        super(obj, view, i);
        this.
                stubView = view2;
        this.contentView = contentView;
        this.headerLayout = frameLayout;
        this.footerView = footerView;
        this.footerLayout = frameLayout2;
    }
}
