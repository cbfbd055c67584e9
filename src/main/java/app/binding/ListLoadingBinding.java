/*
 * Abstract binding for a list layout: a title, a RecyclerView, a ProgressBar, a message and a
 * RawButton for retry inside a RelativeLayout container. The constructor stores each view once,
 * and a BlockTagListViewModel is held for subclasses to set through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.block.BlockTagListViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ListLoadingBinding extends androidx.databinding.ViewDataBinding {
    public final RawButton retryButton;
    public final RelativeLayout container;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView message;


    /**
     * Null until a concrete subclass assigns it in setViewModel; getViewModel returns it without
     * any null check.
     */
    protected BlockTagListViewModel viewModel;

    /**
     * The views are stored in the order the subclass passes them, with no checks.
     */
    protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RawButton retryButton, RelativeLayout container, TextView title, RecyclerView recyclerView
        , ProgressBar progressBar, TextView message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.container = container;
        this.title = title;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.message = message;
    }

    public abstract void setViewModel(BlockTagListViewModel viewModel);

    public BlockTagListViewModel getViewModel() {
        return viewModel;
    }
}
