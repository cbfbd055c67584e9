/*
 * Holds the shared parts of a tag-style binding: a title text view and a content constraint layout
 * fixed at construction, plus a selection listener and a TagViewModel kept as protected fields for
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.coin.ui.TagSelectionListener;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public abstract class CommentBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public final ConstraintLayout contentLayout;

    protected TagSelectionListener viewModel;

    protected TagViewModel tagViewModel;

    protected CommentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }
}
