/*
 * Abstract binding for a layout with an action button inside a container and title and subtitle
 * text views, carrying a Presenter as buttonState and a string as buttonText. Subclasses implement
 * both setters, and the getters return what those setters stored, null until then.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.spacing.Presenter;

public abstract class ButtonTextBinding2 extends ViewDataBinding {

  public final Button actionButton;

  public final TextView titleText;

  public final LinearLayout actionContainer;

  public final TextView subtitleText;

  protected Presenter buttonState;

  protected String buttonText;

  protected ButtonTextBinding2(Object bindingComponent, View root, int localFieldCount
      , Button actionButton
      , TextView titleText
      , LinearLayout actionContainer
      , TextView subtitleText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.actionContainer = actionContainer;
    this.subtitleText = subtitleText;
  }
  /**
   * Abstract so each subclass decides how the stored state reaches the views; null is allowed for
   * both values.
   */
  public abstract void setButtonState(@Nullable Presenter ButtonState);

  public abstract void setButtonText(@Nullable String ButtonText);

    public Presenter getButtonState() {
        return buttonState;
    }

    public String getButtonText() {
        return buttonText;
    }
}
