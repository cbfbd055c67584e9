/*
 * Holds a form made of one EditText, four RadioButtons, a ConstraintLayout and a label TextView.
 * It also carries two variables: a DonateCloseListener in mOption and a PriceButtonViewModel in
 * mSelection. No setters or getters are declared here, so the variables are reached only from
 * subclasses or same-package code. No binding logic runs in this class.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.donate2.DonateCloseListener;
import app.store.pricing.PriceButtonViewModel;

public abstract class RadioFormBinding extends ViewDataBinding {
  protected DonateCloseListener mOption;
  protected PriceButtonViewModel mSelection;
  @NonNull
  public final EditText inputField;
  @NonNull
  public final RadioButton optionOne;
  @NonNull
  public final RadioButton optionTwo;
  @NonNull
  public final RadioButton optionThree;
  @NonNull
  public final ConstraintLayout formLayout;
  @NonNull
  public final RadioButton optionFour;
  @NonNull
  public final TextView labelView;

  protected RadioFormBinding(Object _bindingComponent,
                             View _root, int _localFieldCount
      , EditText inputField, RadioButton optionOne, RadioButton optionTwo,
      RadioButton optionThree, ConstraintLayout formLayout, RadioButton optionFour,
      TextView labelView) {
    // The four RadioButtons share a type, so their argument order alone decides which becomes
    // optionOne through optionFour.
    super(_bindingComponent, _root, _localFieldCount);
      this.inputField = inputField;
      this.optionOne = optionOne;
      this.optionTwo = optionTwo;
      this.optionThree = optionThree;
      this.formLayout = formLayout;
      this.optionFour = optionFour;
      this.labelView = labelView;
  }
}
