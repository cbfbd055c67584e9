/*
 * Holds the view references for a layout made of two text views and two image views, plus a
 * protected view model field for subclasses to fill in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.BookItemViewModel;

public abstract class TextImageBinding extends ViewDataBinding {
  public final ImageView actionIconView;
  
  public final TextView countView;
  
  public final ImageView iconView;
  
  public final TextView titleView;
  
  protected BookItemViewModel mViewModel;
  
  /**
   * The two text views and two image views are stored in argument order: title, count, icon, then
   * action icon.
   */
  protected TextImageBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, ImageView paramImageView1, ImageView paramImageView2) {
    super(paramObject, paramView, paramInt);
    this.titleView = paramTextView1;
    this.countView = paramTextView2;
    this.iconView = paramImageView1;
    this.actionIconView = paramImageView2;
  }
}
