/*
 * Abstract binding that holds the label TextView and input EditText of a login dialog row, passed
 * in by a subclass constructor. editViewModel has no setter or getter here, so only subclasses
 * read or write it.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginDialogViewModel;

public abstract class EditTextBinding3 extends ViewDataBinding {

  public final TextView labelText;

  public final EditText inputField;

  protected LoginDialogViewModel editViewModel;

  protected EditTextBinding3(Object bindingComponent, View root, int localFieldCount
      , TextView labelText
      , EditText inputField
      ) {
    super(bindingComponent, root, localFieldCount);
    this.labelText = labelText;
    this.inputField = inputField;
  }
}
