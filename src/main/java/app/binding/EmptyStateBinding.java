/*
 * Abstract base for a binding rooted at a RelativeLayout that holds an ActionCallback and a
 * DividerItem variable for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.article.list2.DividerItem;
import app.publisher2.ActionCallback;

public abstract class EmptyStateBinding extends ViewDataBinding {
  protected ActionCallback adapterHolder;

  protected DividerItem viewState;

  public final RelativeLayout rootLayout;

  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
