package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.braberio.create.BrabeRioSelectionCallback;

/**
 * Binding base for an empty-message layout, exposing the message view and a
 * BrabeRioSelectionCallback variable.
 */
public abstract class EmptyMessageBinding extends ViewDataBinding {
  protected BrabeRioSelectionCallback presenterHolder;

  public final TextView messageView;

  protected EmptyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }
}
