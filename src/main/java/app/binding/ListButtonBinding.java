/*
 * Serves as the base for bindings of a layout with one RawButton and holds a MyListViewModel.
 * Concrete subclasses set that model through setViewModel, and callers read it back through
 * getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.myreading.mylist.MyListViewModel;

public abstract class ListButtonBinding extends ViewDataBinding {
    /**
     * The field is annotated nullable, so callers must check it before use.
     */
    @Nullable
    public final RawButton actionButton;
    protected MyListViewModel viewModel;

    protected ListButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RawButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(@Nullable MyListViewModel viewModel);

    public MyListViewModel getViewModel() {
        return viewModel;
    }
}
