/*
 * Holds the views of a button bar: two ReaderRowBinding2 instances for the left and right buttons
 * and the LinearLayout around them, all assigned once in the constructor after ViewDataBinding
 * receives its arguments.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding2 extends ViewDataBinding {
  @NonNull public final ReaderRowBinding2 leftButton;
  @NonNull public final ReaderRowBinding2 rightButton;
  @NonNull public final LinearLayout buttonBar;

  protected ButtonPairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ReaderRowBinding2 leftButton, ReaderRowBinding2 rightButton, LinearLayout buttonBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.buttonBar = buttonBar;
  }
}
