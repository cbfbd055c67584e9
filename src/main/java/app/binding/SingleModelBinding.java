/*
 * Base binding with no views of its own and one bindable ReplyHeaderItem, viewModel, for a
 * subclass to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.ReplyHeaderItem;

public abstract class SingleModelBinding extends ViewDataBinding {
  @Bindable
  protected ReplyHeaderItem viewModel;
  protected SingleModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
