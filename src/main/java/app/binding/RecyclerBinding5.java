/*
 * Exposes a single RecyclerView and an abstract setter for a ChatImageViewModel, leaving storage
 * and rebinding to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatimage.picker.ChatImageViewModel;

public abstract class RecyclerBinding5 extends ViewDataBinding {
    public final RecyclerView recyclerList;
    protected ChatImageViewModel itemViewModel;

    protected RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }

    public abstract void setItemViewModel(ChatImageViewModel itemViewModel);

    /**
     * Returns null until an implementation of the setter stores a value.
     */
    public ChatImageViewModel getItemViewModel() {
        return this.itemViewModel;
    }
}
