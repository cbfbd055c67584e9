/*
 * RecyclerView adapter for the settings rows: it holds a list of ListItem, reports each item's
 * layout id as its view type, inflates that layout through data binding, and binds each holder
 * with its item and the presenter. The list changes only through addItems and clearItems, and each
 * call is followed by a full refresh.
 */
package app.emailsetting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.BindingViewHolder;
import app.model3.ListItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private final List<ListItem> items = new ArrayList<>();
    private final NotificationPresenter presenter;

    public NotificationAdapter(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.bind(this.items.get(position), presenter);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // the view type is the item's layout id
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewType, viewGroup, false);
        return new BindingViewHolder(binding);
    }

    public void addItems(List<ListItem> items) {
        this.items.addAll(items);
        // New rows are appended after the existing ones and do not replace them, so reloading
        // without clearItems keeps the old rows.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getLayoutId();
    }
}
