/*
 * Abstract binding for a news feed row that exposes its root ConstraintLayout. It holds the bound
 * adapter item and the presenter that subclasses set, and the constructor only stores the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.newsfeed.NewsFeedPresenter;

import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem;

public abstract class NewsFeedItemBinding extends ViewDataBinding {
    protected NewsFeedAdapterItem item;
    protected NewsFeedPresenter presenter;
    public final ConstraintLayout root;

    protected NewsFeedItemBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.root = constraintLayout;
    }
}
