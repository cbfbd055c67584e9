/*
 * Abstract base binding for a comment sort option row with a title text, a content layout and a
 * frame. It keeps the CommentSortItem in presenter and the SortOptionPresenter in viewModel for a
 * subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.items.CommentSortItem;
import app.writecomment.SortOptionPresenter;

public abstract class CommentSortOptionBinding extends androidx.databinding.ViewDataBinding{

public final TextView titleText;
    protected CommentSortItem presenter;
    protected SortOptionPresenter viewModel;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameLayout;

    protected CommentSortOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ConstraintLayout contentLayout, FrameLayout frameLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        }

}
