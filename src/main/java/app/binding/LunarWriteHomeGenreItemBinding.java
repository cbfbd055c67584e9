/*
 * Abstract base that holds only the presenter and view-model fields for a genre item layout, with
 * no view references; the binding work is left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.home2.ArticleHomeView;
import com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel.LunarWriteHomeGenreItemViewModel;

public abstract class LunarWriteHomeGenreItemBinding extends ViewDataBinding {

    protected ArticleHomeView itemPresenter;
    protected LunarWriteHomeGenreItemViewModel viewModel;
    
    protected LunarWriteHomeGenreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
