/*
 * Holds one ImageView, fixed at construction, and two protected fields that subclasses can set, an
 * ArticleListListener and an AuthorItem; the binding component, root and observed-field count pass
 * unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.publisher.articlelist.ArticleListListener;
import publisher.AuthorItem;

public abstract class ItemImageBinding2 extends ViewDataBinding {
  @NonNull public final ImageView imageView;
  protected ArticleListListener itemViewModel;
  protected AuthorItem itemHandler;

  protected ItemImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
