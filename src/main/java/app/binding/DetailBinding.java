/*
 * Abstract binding base with references to a root layout, title, subtitle and caption texts, two
 * plain View separators, five row layouts and three value texts, plus one LoginDialogViewModel
 * variable. A subclass passes all fourteen views through the constructor in the listed order and
 * implements setViewModel, while getViewModel just returns the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginDialogViewModel;

public abstract class DetailBinding extends ViewDataBinding {
  // variables
  protected LoginDialogViewModel viewModel;

  // views
  public final LinearLayout rootLayout;

  public final TextView titleText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  public final View divider;

  public final View separator;

  public final TextView subtitleText;

  public final TextView captionText;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  /**
   * Arguments are assigned by position, so a subclass that swaps two same-typed arguments, such as
   * rowOne and rowTwo, still compiles but wires the wrong views.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout rootLayout
      , TextView titleText
      , View divider
      , View separator
      , TextView subtitleText
      , TextView captionText
      , LinearLayout rowOne
      , LinearLayout rowTwo
      , LinearLayout rowThree
      , LinearLayout rowFour
      , LinearLayout rowFive
      , TextView valueOne
      , TextView valueTwo
      , TextView valueThree
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
  }

  public abstract void setViewModel(LoginDialogViewModel viewModel);

    public LoginDialogViewModel getViewModel() {
        return viewModel;
    }
}
