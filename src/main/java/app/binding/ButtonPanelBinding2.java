/*
 * Holds final, typed references to the views of a button panel built on a ConstraintLayout with a
 * Barrier, plus a protected SubCategoryViewModel slot for subclasses. The constructor forwards the
 * root and field count to ViewDataBinding and assigns each view to its public field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.subcategory.SubCategoryViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonPanelBinding2 extends ViewDataBinding {
  /**
   * Views are stored in the order given, with no lookup or check; localFieldCount goes unchanged
   * to ViewDataBinding, where it sizes the table of observed fields.
   */
  protected ButtonPanelBinding2(Object bindingComponent, View root, int localFieldCount
  , ImageView panelIcon
  , RawButton panelButton
  , ConstraintLayout panelRoot
  , FrameLayout panelFrame
  , TextView panelTextOne
  , TextView panelTextTwo
  , TextView panelTextThree
  , TextView panelTextFour
  , TextView panelTextFive
  , Barrier panelBarrier
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mPanelIcon = panelIcon;
    this.mPanelButton = panelButton;
    this.mPanelRoot = panelRoot;
    this.mPanelFrame = panelFrame;
    this.mPanelTextOne = panelTextOne;
    this.mPanelTextTwo = panelTextTwo;
    this.mPanelTextThree = panelTextThree;
    this.mPanelTextFour = panelTextFour;
    this.mPanelTextFive = panelTextFive;
    this.mPanelBarrier = panelBarrier;
  }
  @NonNull
  public final ImageView mPanelIcon;
  @NonNull
  public final RawButton mPanelButton;
  @NonNull
  public final ConstraintLayout mPanelRoot;
  @NonNull
  public final FrameLayout mPanelFrame;
  @NonNull
  public final TextView mPanelTextOne;
  @NonNull
  public final TextView mPanelTextTwo;
  @NonNull
  public final TextView mPanelTextThree;
  @NonNull
  public final TextView mPanelTextFour;
  @NonNull
  public final TextView mPanelTextFive;
  @NonNull
  public final Barrier mPanelBarrier;

  /**
   * No getter or setter is declared here, so by Java's rules only subclasses or code in
   * app.binding can read or assign this model; it stays null until one does.
   */
  protected SubCategoryViewModel mPanelModel;

}
