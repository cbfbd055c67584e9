/*
 * Base binding for a settings form with an on/off radio pair inside a RadioGroup, several text
 * views, save and cancel buttons and a scroll container. It holds a PublishChapterViewModel in
 * mViewModel for subclasses but declares no setter or getter for it, so only subclasses reach that
 * model.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.briderix.PublishChapterViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class RadioSettingsBinding extends ViewDataBinding {
  public final RadioButton radioOff;

  public final RadioButton radioOn;

  public final TextView descriptionText;

  public final TextView footerText;

  public final RadioGroup radioGroup;

  public final TextView hintText;

  public final RawButton cancelButton;

  public final RawButton saveButton;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final TextView valueText;

  protected PublishChapterViewModel mViewModel;

  /**
   * Eleven views arrive in a fixed order unlike the field order; since five are TextViews and two
   * RawButtons, a subclass passing them out of order still compiles but wires the wrong widget.
   */
  protected RadioSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RadioButton radioOn, RadioButton radioOff, RawButton saveButton,
      NestedScrollView scrollView, RawButton cancelButton, RadioGroup radioGroup,
      TextView descriptionText, TextView hintText, TextView valueText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.radioOn = radioOn;
    this.radioOff = radioOff;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.cancelButton = cancelButton;
    this.radioGroup = radioGroup;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
