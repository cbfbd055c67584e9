package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import garsarel.GarsaRelViewModel;

/**
 * Base with no view fields. Subclasses bind everything from a GarsaRelViewModel.
 */
public abstract class SimpleItemBinding3 extends ViewDataBinding {
    protected GarsaRelViewModel viewModel;

    protected SimpleItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable GarsaRelViewModel viewModel);

    public GarsaRelViewModel getViewModel() {
        return viewModel;
    }
}
