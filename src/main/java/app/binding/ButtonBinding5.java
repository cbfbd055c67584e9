/*
 * Abstract binding base that only keeps one Button reference, handed in by a subclass through the
 * constructor along with the base binding arguments.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding5 extends ViewDataBinding {
  // views
  public final Button actionButton;

  protected ButtonBinding5(Object _bindingComponent, View _root, int _localFieldCount
      , Button actionButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
