/*
 * Abstract data-binding base for a layout with one RecyclerView, exposed as a final field, and an
 * ActionHandler kept in mViewModel. Subclasses must implement setViewModel, and getViewModel
 * returns whatever mViewModel currently holds, which is null until it is set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatnovel.social.ActionHandler;

public abstract class ChatNovelRecyclerBinding extends ViewDataBinding {

    protected ActionHandler mViewModel;
    public final RecyclerView recyclerView;


    protected ChatNovelRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                       RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ActionHandler viewModel);

    public ActionHandler getViewModel() {
        return mViewModel;
    }
}
