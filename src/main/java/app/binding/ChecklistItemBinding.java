/*
 * Abstract binding for a checklist row that exposes its header, footer, icon, texts, input field,
 * included input layout and check box as final fields. It also carries two binding variables: a
 * checked state and a DonateDialogViewModel listener. Concrete subclasses implement the two
 * setters, and those setters must write the protected fields for the getters to see the values.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.donate4.DonateDialogViewModel;

public abstract class ChecklistItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @Nullable
  public final EditTextBinding inputLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Null until a subclass's setChecked stores a value, so getChecked can return null as well as
   * true or false.
   */
  protected Boolean checked;

  protected DonateDialogViewModel listener;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  protected ChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, TextView titleText, TextView descriptionText,
      ImageView iconView, EditTextBinding inputLayout, EditText inputField, CheckBox checkBox,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.checkBox = checkBox;
    this.footerLayout = footerLayout;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setListener(
      @Nullable DonateDialogViewModel donateDialogViewModel);

    /**
     * Returns whatever a subclass setter last stored, with no default and no lookup.
     */
    public Boolean getChecked() {
        return checked;
    }

    public DonateDialogViewModel getListener() {
        return listener;
    }
}
