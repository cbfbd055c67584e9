/*
 * Abstract binding base holding an image view and a title text view, with a protected list-item
 * slot for subclasses to fill and bind; the constructor just stores the two views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding3.BaseListItem;

public abstract class ImageTextBinding2 extends androidx.databinding.ViewDataBinding {
  
  public final ImageView imageView;
  
  protected BaseListItem model;
  
  public final TextView titleView;
  
  protected ImageTextBinding2(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.titleView = paramTextView;
  }
}
