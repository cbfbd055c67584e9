/*
 * Feeds a RecyclerView from a list of ListItem models. Each row is inflated and bound with data
 * binding, and the shared presenter is handed to every row. submitItems replaces the whole list
 * and lets DiffUtil animate only the rows that changed.
 */
package app.feed2;

import app.binding.adapters.BindingViewHolder;
import app.model3.ListItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import diff.ListItemDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<BindingViewHolder> {
	private final FeedPresenter presenter;
	private final List<ListItem> items = new ArrayList<>();

	public FeedAdapter(FeedPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public int getItemViewType(int position) {
		ListItem item = items.get(position);
		// The item's layout id also serves as its view type, so onCreateViewHolder receives it as
		// the layout to inflate.
		return item.getLayoutId();
	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
		return new BindingViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		ListItem model = items.get(position);
		holder.bind(model, presenter);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void submitItems(List<ListItem> list) {
		// The diff has to be computed while items still holds the old rows. It is dispatched only
		// after the swap, so the notified positions match the new contents.
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListItemDiffCallback(list, items));
		items.clear();
		items.addAll(list);
		diffResult.dispatchUpdatesTo(this);
	}
}
