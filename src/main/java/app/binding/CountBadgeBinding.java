/*
 * Holds final references to a count badge's two text views and its icon, handed in already
 * resolved; it declares no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CountBadgeBinding extends ViewDataBinding {
  /**
   * localFieldCount passes straight through to ViewDataBinding.
   */
  protected CountBadgeBinding(Object bindingComponent, View root, int localFieldCount
  , TextView countText
  , ImageView iconView
  , TextView labelText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mCountText = countText;
    this.mIconView = iconView;
    this.mLabelText = labelText;
  }
  @NonNull
  public final TextView mCountText;
  @NonNull
  public final ImageView mIconView;
  @NonNull
  public final TextView mLabelText;

}
