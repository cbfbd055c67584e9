/*
 * Abstract binding for a scrolling settings screen that exposes fifteen final view references and
 * holds a bindable SelectCreateNovelDialogViewModel. The views are a top LinearLayout, a title, a
 * NestedScrollView, two RelativeLayouts, seven more LinearLayouts, a RawButton and two labels. The
 * constructor only stores the views; subclasses implement setSettingsData, and getSettingsData
 * returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.briderix.SelectCreateNovelDialogViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ScrollSettingsBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass's setSettingsData assigns it, and getSettingsData returns it
   * unchanged.
   */
  @Bindable protected SelectCreateNovelDialogViewModel mSettingsData;
  public final LinearLayout containerA;
  public final TextView titleView;
  public final NestedScrollView scrollView;
  public final RelativeLayout layoutA;
  public final RelativeLayout layoutB;
  public final LinearLayout layoutC;
  public final LinearLayout layoutD;
  public final LinearLayout layoutE;
  public final LinearLayout layoutF;
  public final LinearLayout layoutG;
  public final LinearLayout layoutH;
  public final LinearLayout layoutI;
  public final RawButton actionButton;
  public final TextView labelA;
  public final TextView labelB;

  /**
   * The arguments map onto the fields by position. Seven of them are consecutive LinearLayouts,
   * layoutC to layoutI, so an out-of-order call still compiles but binds the wrong view to each
   * name.
   */
  protected ScrollSettingsBinding(Object bindingComponent, View view, int localFieldCount,
      LinearLayout containerA, TextView titleView, NestedScrollView scrollView,
      RelativeLayout layoutA, RelativeLayout layoutB, LinearLayout layoutC, LinearLayout layoutD,
      LinearLayout layoutE, LinearLayout layoutF, LinearLayout layoutG, LinearLayout layoutH,
      LinearLayout layoutI, RawButton actionButton, TextView labelA, TextView labelB) {
    super(bindingComponent, view, localFieldCount);
    this.containerA = containerA;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.layoutE = layoutE;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
    this.layoutH = layoutH;
    this.layoutI = layoutI;
    this.actionButton = actionButton;
    this.labelA = labelA;
    this.labelB = labelB;
  }

  /**
   * Implementations are expected to write mSettingsData so that getSettingsData returns the new
   * value.
   */
  public abstract void setSettingsData(SelectCreateNovelDialogViewModel value);

    public SelectCreateNovelDialogViewModel getSettingsData() {
        return mSettingsData;
    }
}
