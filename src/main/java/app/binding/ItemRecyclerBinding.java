/*
 * Exposes a recycler view plus two bindable variables, a section listener and a block view model.
 * Its setters are abstract. The getters return the protected fields directly, so they reflect
 * whatever was last stored there.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.block.BlockViewModel;
import app.block.SectionItemListener;

public abstract class ItemRecyclerBinding extends ViewDataBinding 
{    
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected SectionItemListener presenter;

    @Nullable
    protected BlockViewModel viewModel;

    protected ItemRecyclerBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) 
    {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(@Nullable SectionItemListener presenter);
    public abstract void setViewModel(@Nullable BlockViewModel viewModel);

    public SectionItemListener getPresenter() {
        return presenter;
    }

    public BlockViewModel getViewModel() {
        return viewModel;
    }
}
