/*
 * Base for a layout binding that exposes one EditText and carries a DonateDialogViewModel;
 * subclasses implement setForm, and getForm returns whatever mForm holds, null until set.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.donate4.DonateDialogViewModel;

public abstract class EditTextBinding extends ViewDataBinding {
  public final EditText input;

  protected DonateDialogViewModel mForm;

  /**
   * Boxed, so it can be null; nothing in this class reads or writes it.
   */
  protected Boolean mEnabledFlag;

  protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }

  public abstract void setForm(DonateDialogViewModel form);

    public DonateDialogViewModel getForm() {
        return mForm;
    }
}
