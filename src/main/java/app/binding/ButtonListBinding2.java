/*
 * Abstract data-binding base for a layout with one button, a LinearLayout container and a label,
 * which it exposes as final fields next to a bindable ItemPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.spacing.ItemPresenter;

public abstract class ButtonListBinding2 extends ViewDataBinding {

  @Bindable protected ItemPresenter mButtonData;
  public final Button actionButton;
  public final LinearLayout buttonContainer;
  public final TextView labelView;

  protected ButtonListBinding2(Object bindingComponent, View view, int localFieldCount,
      Button actionButton, LinearLayout buttonContainer, TextView labelView) {
    super(bindingComponent, view, localFieldCount);
    this.actionButton = actionButton;
    this.buttonContainer = buttonContainer;
    this.labelView = labelView;
  }

  /**
   * Implementations are expected to write the value into mButtonData, since getButtonData only
   * reads that field back.
   */
  public abstract void setButtonData(ItemPresenter value);

    public ItemPresenter getButtonData() {
        return mButtonData;
    }
}
