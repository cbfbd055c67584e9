/*
 * Abstract binding base for a header row. It keeps the root relative layout, the title text and
 * the content linear layout, plus a protected label item slot that subclasses bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.items.LabelItem;

public abstract class HeaderBinding extends androidx.databinding.ViewDataBinding {
  
  public final LinearLayout contentLayout;
  
  protected LabelItem model;
  
  public final RelativeLayout rootLayout;
  
  public final TextView titleView;
  
  /**
   * Views arrive as root, title, then content layout, and are stored as passed.
   */
  protected HeaderBinding(Object paramObject, View paramView, int paramInt, RelativeLayout paramRelativeLayout, TextView paramTextView, LinearLayout paramLinearLayout) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramRelativeLayout;
    this.titleView = paramTextView;
    this.contentLayout = paramLinearLayout;
  }
}
