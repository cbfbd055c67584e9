/*
 * Abstract binding base with one ImageView plus a TagSelectionListener and a PlaceholderItem
 * variable, both protected and without accessors here, so subclasses must set and use them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.PlaceholderItem;
import app.coin.ui.TagSelectionListener;

public abstract class ImageBinding2 extends ViewDataBinding {
  // variables
  protected TagSelectionListener presenter;

  protected PlaceholderItem viewModel;

  // views
  public final ImageView imageView;

  protected ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imageView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
