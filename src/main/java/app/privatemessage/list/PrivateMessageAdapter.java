/*
 * RecyclerView adapter that keeps its own copy of the rows. Each row's layout id is used as the
 * view type, so onCreateViewHolder can inflate that layout directly. Every bound row also receives
 * the presenter as its listener.
 */
package app.privatemessage.list;

import app.binding.adapters.BindingViewHolder;
import app.model3.ListItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageAdapter extends RecyclerView.Adapter<BindingViewHolder> {
   private final PrivateMessageListPresenter listener;
   private final List<ListItem> items = new ArrayList<>();

   public PrivateMessageAdapter(PrivateMessageListPresenter listener) {
      this.listener = listener;
   }

   @Override
   public void onBindViewHolder(BindingViewHolder holder, int position) {
      holder.bind(this.items.get(position), this.listener);
   }

   @Override
   public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
      return new BindingViewHolder(binding);
   }

   public void setItems(List<ListItem> items) {
      // The callback is given this.items itself, so the diff must be computed before the list is
      // cleared. Dispatching after the copy makes the RecyclerView see counts that match the new
      // list.
      DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ConversationDiffCallback(this.items, items));
      this.items.clear();
      this.items.addAll(items);
      result.dispatchUpdatesTo(this);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Rows with the same layout id share view types and so share recycled holders.
      return this.items.get(position).getLayoutId();
   }
}
