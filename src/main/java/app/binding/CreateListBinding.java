/*
 * Abstract binding that exposes a list layout's divider, RecyclerView, ProgressBar, empty text and
 * header as final fields. It also keeps a CreateMyListViewModel that a concrete subclass assigns
 * through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListViewModel;

public abstract class CreateListBinding extends androidx.databinding.ViewDataBinding {
    public final View divider;
    public final RecyclerView list;
    public final ProgressBar loading;
    public final TextView emptyText;
    public final RelativeLayout header;


    /**
     * Null until a subclass's setViewModel stores it; getViewModel returns it as is.
     */
    protected CreateMyListViewModel viewModel;

    protected CreateListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, RecyclerView list, ProgressBar loading, TextView emptyText
        , RelativeLayout header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.list = list;
        this.loading = loading;
        this.emptyText = emptyText;
        this.header = header;
    }

    /**
     * Declared abstract, so how viewModel is assigned is left to the concrete binding.
     */
    public abstract void setViewModel(CreateMyListViewModel viewModel);

    public CreateMyListViewModel getViewModel() {
        return viewModel;
    }
}
