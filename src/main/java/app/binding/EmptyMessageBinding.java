/*
 * Abstract base for a binding that shows a single message TextView and holds a
 * ChatNovelSelectionCallback variable for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelSelectionCallback;

public abstract class EmptyMessageBinding extends ViewDataBinding {
  protected ChatNovelSelectionCallback presenterHolder;

  public final TextView messageView;

  protected EmptyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }
}
