/*
 * Wraps a data-binding row and rebinds it to a ChatItem, running the binding at once so the row is
 * current before RecyclerView measures it.
 */
package app.chat;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ChatItemViewHolder extends RecyclerView.ViewHolder {
  private final ViewDataBinding binding;

  public ChatItemViewHolder(ViewDataBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bind(ChatItem item) {
    // 75 is the binding variable id of the item
    binding.setVariable(75, item);
    binding.executePendingBindings();
  }
}
