/*
 * Holds final references to an info panel made of four LinearLayout rows, three text views and a
 * divider; it declares no bound variables, so its whole job is typed view access.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {
  /**
   * The divider is typed as a plain View, so callers can change its visibility or size but get no
   * widget-specific methods; every argument is stored unchanged.
   */
  protected InfoPanelBinding(Object bindingComponent, View root, int localFieldCount
  , LinearLayout infoOne
  , LinearLayout infoTwo
  , LinearLayout infoThree
  , TextView infoTextOne
  , View infoDivider
  , TextView infoTextTwo
  , LinearLayout infoFour
  , TextView infoTextThree
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mInfoOne = infoOne;
    this.mInfoTwo = infoTwo;
    this.mInfoThree = infoThree;
    this.mInfoTextOne = infoTextOne;
    this.mInfoDivider = infoDivider;
    this.mInfoTextTwo = infoTextTwo;
    this.mInfoFour = infoFour;
    this.mInfoTextThree = infoTextThree;
  }
  @NonNull
  public final LinearLayout mInfoOne;
  @NonNull
  public final LinearLayout mInfoTwo;
  @NonNull
  public final LinearLayout mInfoThree;
  @NonNull
  public final TextView mInfoTextOne;
  @NonNull
  public final View mInfoDivider;
  @NonNull
  public final TextView mInfoTextTwo;
  @NonNull
  public final LinearLayout mInfoFour;
  @NonNull
  public final TextView mInfoTextThree;

}
