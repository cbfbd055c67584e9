/*
 * Abstract binding for a panel that exposes fifteen final view references and holds a bindable
 * ConfirmEditViewModel. The views are six text views, an icon, five relative layouts, a linear
 * container, a progress bar and a divider. The constructor only stores what the subclass passes
 * in; subclasses implement setPanelData, and getPanelData returns the stored field, which stays
 * null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel.ConfirmEditViewModel;

public abstract class ReaderPanelBinding4 extends ViewDataBinding {

  @Bindable protected ConfirmEditViewModel mPanelData;
  public final TextView titleView;
  public final ImageView iconView;
  public final RelativeLayout layoutA;
  public final RelativeLayout layoutB;
  public final RelativeLayout layoutC;
  public final RelativeLayout layoutD;
  public final TextView labelA;
  public final TextView labelB;
  public final TextView labelC;
  public final RelativeLayout layoutE;
  public final LinearLayout linearContainer;
  public final ProgressBar progressBar;
  public final TextView valueView;
  public final TextView subtitleView;
  public final View divider;

  /**
   * Each argument is assigned to the field of the same position. Swapping two arguments of the
   * same type, such as two of the RelativeLayouts or TextViews, would compile but bind the wrong
   * view.
   */
  protected ReaderPanelBinding4(Object bindingComponent, View view, int localFieldCount,
      TextView titleView, ImageView iconView, RelativeLayout layoutA, RelativeLayout layoutB,
      RelativeLayout layoutC, RelativeLayout layoutD, TextView labelA, TextView labelB,
      TextView labelC, RelativeLayout layoutE, LinearLayout linearContainer,
      ProgressBar progressBar, TextView valueView, TextView subtitleView, View divider) {
    super(bindingComponent, view, localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.layoutE = layoutE;
    this.linearContainer = linearContainer;
    this.progressBar = progressBar;
    this.valueView = valueView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  /**
   * Implementations are expected to write mPanelData, because getPanelData only returns that
   * field.
   */
  public abstract void setPanelData(ConfirmEditViewModel value);

    public ConfirmEditViewModel getPanelData() {
        return mPanelData;
    }
}
