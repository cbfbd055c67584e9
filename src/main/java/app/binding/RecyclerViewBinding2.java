/*
 * Declares the base for a binding over one RecyclerView with two variables, itemViewModel and
 * listViewModel. Subclasses implement the setters. The getters here only return the protected
 * fields, so they see a value only after a subclass setter has stored one.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.list2.RatingListViewModel;
import app.writecomment.CommentItemListener;

public abstract class RecyclerViewBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected CommentItemListener itemViewModel;
    protected RatingListViewModel listViewModel;

    protected RecyclerViewBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItemViewModel(CommentItemListener itemViewModel);

    public abstract void setListViewModel(RatingListViewModel listViewModel);

    public CommentItemListener getItemViewModel() {
        return itemViewModel;
    }

    public RatingListViewModel getListViewModel() {
        return listViewModel;
    }
}
