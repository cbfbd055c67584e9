/*
 * Holds a name text, a container, and price, count and status texts for a row, with protected
 * DateItemListener and DateItemViewModel slots, and binds nothing itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.chatnovel.create.DateItemListener;
import app.chatnovel.create.DateItemViewModel;

public abstract class TextRowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.TextView countText;
  @NonNull
  public final android.widget.TextView statusText;

  // variables
  protected DateItemListener rowModel;
  protected DateItemViewModel detailModel;

  /**
   * Arguments fill fields by position: label, column, rate, counts and state become nameText,
   * container, priceText, countText and statusText.
   */
  protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView label, android.widget.LinearLayout column, android.widget.TextView rate, android.widget.TextView counts, android.widget.TextView state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = label;
    this.container = column;
    this.priceText = rate;
    this.countText = counts;
    this.statusText = state;
  }
}
