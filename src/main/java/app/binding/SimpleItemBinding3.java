/*
 * Serves as the base for a binding with no view fields that holds a TopDonorViewModel. Concrete
 * subclasses set it through setViewModel, and callers read it back through getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import topdonor.TopDonorViewModel;

public abstract class SimpleItemBinding3 extends ViewDataBinding {
    protected TopDonorViewModel viewModel;

    protected SimpleItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable TopDonorViewModel viewModel);

    public TopDonorViewModel getViewModel() {
        return viewModel;
    }
}
