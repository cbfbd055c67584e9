package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.store.home2.ArticleHomeView;
import com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel.LunarWriteHomeGenreItemViewModel;

/**
 * Base for a home genre row, holding the genre item view model and its click handler.
 */
public abstract class LunarWriteBaseBinding extends ViewDataBinding {

    protected ArticleHomeView itemPresenter;
    protected LunarWriteHomeGenreItemViewModel viewModel;

    protected LunarWriteBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
