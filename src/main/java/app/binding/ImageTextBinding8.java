/*
 * Abstract binding for an icon and a text view that holds a bindable TagInputItem and
 * TagTextListener. It declares no setters or getters, so only subclasses and classes in this
 * package can reach those two fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.listitem.TagInputItem;
import app.search.TagTextListener;

public abstract class ImageTextBinding8 extends ViewDataBinding {

  @Bindable protected TagInputItem mPrimaryData;
  @Bindable protected TagTextListener mSecondaryData;
  public final ImageView iconView;
  public final TextView textView;

  protected ImageTextBinding8(Object bindingComponent, View view, int localFieldCount,
      ImageView iconView, TextView textView) {
    super(bindingComponent, view, localFieldCount);
    this.iconView = iconView;
    this.textView = textView;
  }
}
