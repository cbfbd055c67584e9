package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.campaign.ListViewModel;
import app.binding.adapters.BasePresenter;

/**
 * Base for a content loading layout, holding the content model and the list view model.
 */
public abstract class ContentLoadingBinding extends ViewDataBinding {

    protected BasePresenter contentModel;
    protected ListViewModel viewModel;

    protected ContentLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
