/*
 * Splits the view model's flat item list into rows of one or two cells, binds each cell through
 * data binding and sends its clicks to the presenter. Row count is the item count divided by the
 * column count, rounded up, so the last tablet row can have an empty second cell, which bindItem
 * hides.
 */
package com.dorvoza.readawrite.ui.profile.preorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractPreOrderItemBinding;
import app.binding.PreOrderItemBinding5;
import app.preorder.PreOrderPresenter;
import app.preorder2.PreOrderListViewModel;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

/**
 * The user's pre-orders from the list view model, one a row on phones and two a row on tablets.
 * Binding the last row asks the presenter for the next page.
 */
public class PreOrderAdapter extends RecyclerView.Adapter<PreOrderAdapter.RowViewHolder> {

    private final Context context;
    private final PreOrderPresenter presenter;
    private final PreOrderListViewModel listViewModel;
    private final int columns;

    public PreOrderAdapter(Context context, PreOrderPresenter presenter, PreOrderListViewModel listViewModel, boolean isTablet) {
        this.context = context;
        this.presenter = presenter;
        this.listViewModel = listViewModel;
        this.columns = isTablet ? 2 : 1;
        // Any property change on the list view model, whatever its id, rebinds the whole list.
        listViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout picks the binding class, and onBindViewHolder tells the two-cell row apart by
        // checking for PreOrderItemBinding5.
        int layoutId = columns == 2 ? R.layout.recyclerview_item_two_pre_order : R.layout.recyclerview_item_pre_order;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new RowViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // Maps a row to its first item: on a tablet, row 2 starts at item 4 and also shows item 5.
        int first = position * columns;
        if (holder.binding instanceof PreOrderItemBinding5) {
            PreOrderItemBinding5 row = (PreOrderItemBinding5) holder.binding;
            bindItem(row.firstButton, first);
            bindItem(row.secondButton, first + 1);
        } else {
            bindItem((AbstractPreOrderItemBinding) holder.binding, first);
        }
        holder.binding.executePendingBindings();
        // Reaching the last row while the presenter still has more triggers the next page load.
        if (position == getItemCount() - 1 && presenter.hasMore()) {
            presenter.loadNextPage();
        }
    }

    private void bindItem(AbstractPreOrderItemBinding binding, int index) {
        // A cell past the end, such as index 5 with five items, is made INVISIBLE so the row keeps
        // its layout. Its listener is cleared so a recycled cell cannot open an old item.
        if (index >= listViewModel.getItemCount()) {
            binding.getRoot().setVisibility(View.INVISIBLE);
            binding.getRoot().setOnClickListener(null);
            return;
        }
        PreOrderItemViewModel item = listViewModel.getItem(index);
        binding.getRoot().setVisibility(View.VISIBLE);
        // 135 is the generated data-binding variable id for the row's view model.
        binding.setVariable(135, item);
        // The lambda captures this cell's item, so each click reports the item shown at bind time.
        binding.getRoot().setOnClickListener(v -> presenter.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        // Ceiling division: five items in two columns gives (5 + 1) / 2 = 3 rows, and zero items
        // gives zero rows.
        return (listViewModel.getItemCount() + columns - 1) / columns;
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        RowViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
