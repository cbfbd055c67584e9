/*
 * Abstract data-binding base for a section with a title, a RecyclerView list and an empty-state
 * text, bound to a TopDonorSection view model. Subclasses store the view model through
 * setViewModel, and callers read it back with getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import topdonor.TopDonorSection;

public abstract class AbstractRecyclerTextBinding extends ViewDataBinding {
    protected TopDonorSection mViewModel;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView titleText;

    /**
     * Views are passed in title, list, empty-text order, which differs from the order of the field
     * declarations.
     */
    protected AbstractRecyclerTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerView itemList, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable TopDonorSection viewModel);

    public TopDonorSection getViewModel() {
        return mViewModel;
    }
}
