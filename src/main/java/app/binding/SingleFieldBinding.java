/*
 * Abstract data binding base that only holds a protected BaseListItem and forwards its constructor
 * arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.list.BaseListItem;

public abstract class SingleFieldBinding extends ViewDataBinding {
  protected BaseListItem itemModel;

  protected SingleFieldBinding(Object component, View root, int state) {
    super(component, root, state);
  }
}
