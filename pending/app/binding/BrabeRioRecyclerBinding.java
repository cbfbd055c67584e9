package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import braberio.BrabeRioListViewModel;

/**
 * Base binding for a screen with a single RecyclerView bound to BrabeRioListViewModel.
 */
public abstract class BrabeRioRecyclerBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called.
     */
    protected BrabeRioListViewModel mViewModel;
    public final RecyclerView recyclerView;


    /**
     * The RecyclerView is the one view the layout gives an id. The subclass passes it from its
     * mapped array.
     */
    protected BrabeRioRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                       RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(BrabeRioListViewModel viewModel);

    public BrabeRioListViewModel getViewModel() {
        return mViewModel;
    }
}
