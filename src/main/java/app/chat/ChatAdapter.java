/*
 * Holds the chat's ChatItem list and shows it in a RecyclerView, inflating each row with data
 * binding from the layout id the item gives as its view type. Items can be inserted at the front
 * or the back with a range notification, or added in bulk with a full refresh. getItems returns
 * the live list itself, so changes made through it send no notification.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatItemViewHolder> {
  private final List<ChatItem> items = new ArrayList<>();

  /**
   * Returns null when the list is empty or position is past the end, e.g. size 3 with position 3
   * gives null.
   */
  private ChatItem getItemAt(int position) {
    int lastIndex = items.size() - 1;
    if (lastIndex < 0) return null;
    if (lastIndex < position) return null;

    return items.get(position);
  }

  /**
   * Inserts at index 0 and shifts existing rows up, so notifying the range 0 to newItems.size()
   * matches the new indices.
   */
  public void prependItems(List<ChatItem> newItems) {
    int start = 0;
    int oldCount = newItems.size();

    items.addAll(start, newItems);
    notifyItemRangeInserted(start, oldCount);
  }

  public void appendItems(List<ChatItem> newItems) {
    int start = items.size();
    int oldCount = newItems.size();

    items.addAll(newItems);
    notifyItemRangeInserted(start, oldCount);
  }

  public List<ChatItem> getItems() {
    return items;
  }

  /**
   * Adds at the end without clearing and redraws every row, instead of notifying a range.
   */
  public void addAllAndRefresh(List<ChatItem> newItems) {
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ChatItemViewHolder holder, int position) {
    ChatItem item = getItemAt(position);
    holder.bind(item);
  }

  @Override
  public ChatItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is a layout resource id from ChatItem.getViewType, so it is passed directly as the
    // layout to inflate.
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
      viewType,
      parent,
      false);
    return new ChatItemViewHolder(binding);
  }

  /**
   * With notify false the RecyclerView is not told of the removal until some later notification.
   */
  public void removeItem(int position, boolean notify) {
    items.remove(position);
    if (notify) {
      notifyItemRemoved(position);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return getItemAt(position).getViewType();
  }
}
