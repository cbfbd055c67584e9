/*
 * Abstract base for a binding with a title, an icon and a subtitle view. It holds an AuthorInfo
 * and a DonateOrderItem variable for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.author.AuthorInfo;
import app.reader.detail.DonateOrderItem;

public abstract class PageInfoBinding extends ViewDataBinding {
  protected AuthorInfo dataHolder;

  protected DonateOrderItem viewModel;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  protected PageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }
}
