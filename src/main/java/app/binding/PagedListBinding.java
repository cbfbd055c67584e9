/*
 * Declares the views of a list layout, including a root, a frame, a recycler list, an action
 * button and a nested loading-progress binding. It also declares two variables: a
 * CategoryPickerCallbacks presenter and an ArticleRetryViewModel state. Subclasses implement the
 * setters; the getters return whatever was last stored in the protected fields, or null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import managecategory.CategoryPickerCallbacks;
import managefeature.ArticleRetryViewModel;

public abstract class PagedListBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final FrameLayout frame;
    /**
     * header is itself a binding, not a View; the views of the loading layout are reached through
     * it.
     */
    public final LoadingProgressBinding2 header;
    public final RecyclerView recyclerList;
    public final RawButton actionButton;
    protected CategoryPickerCallbacks listPresenter;
    protected ArticleRetryViewModel listState;

    protected PagedListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, FrameLayout frame, LoadingProgressBinding2 header, RecyclerView recyclerList, RawButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.frame = frame;
        this.header = header;
        this.recyclerList = recyclerList;
        this.actionButton = actionButton;
    }

    public abstract void setListPresenter(CategoryPickerCallbacks listPresenter);

    public abstract void setListState(ArticleRetryViewModel listState);

    public CategoryPickerCallbacks getListPresenter() {
        return listPresenter;
    }

    public ArticleRetryViewModel getListState() {
        return listState;
    }
}
