/*
 * Abstract binding for a pre-order item row with an action button, label, value and hint text
 * views and an icon. It carries the item view model and a change listener as group. Subclasses
 * implement both setters, and the getters return the stored fields, null until set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.article.list2.PreOrderItemViewModel2;
import app.publisher2.PreOrderChangeListener;

public abstract class ItemGroupBinding extends ViewDataBinding {

  public final RawButton actionButton;

  public final TextView labelText;

  public final TextView valueText;

  public final ImageView iconView;

  public final TextView hintText;

  protected PreOrderItemViewModel2 item;

  protected PreOrderChangeListener group;

  protected ItemGroupBinding(Object bindingComponent, View root, int localFieldCount
      , RawButton actionButton
      , TextView labelText
      , TextView valueText
      , ImageView iconView
      , TextView hintText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.iconView = iconView;
    this.hintText = hintText;
  }
  /**
   * The listener and the item are set separately, so either may be null while the other is
   * present.
   */
  public abstract void setGroup(@Nullable PreOrderChangeListener Group);

  public abstract void setItem(@Nullable PreOrderItemViewModel2 Item);

    public PreOrderItemViewModel2 getItem() {
        return item;
    }

    public PreOrderChangeListener getGroup() {
        return group;
    }
}
