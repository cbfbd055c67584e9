/*
 * Declares the abstract binding for a text input made of an EditText, a label and a hint view,
 * with two bindable models: an AuthorEditContract and an AuthorEditViewModel. The getters read the
 * protected fields directly, so they return whatever a subclass last stored there, or null by
 * default.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.authoredit.AuthorEditContract;
import app.authoredit.AuthorEditViewModel;

public abstract class EditTextBinding6 extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView hintView;

  @Bindable
  protected AuthorEditContract mViewModel;

  @Bindable
  protected AuthorEditViewModel mFormViewModel;

  /**
   * labelView and hintView share a type, so swapping these two arguments would still compile but
   * bind each field to the other view.
   */
  protected EditTextBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, TextView labelView, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelView = labelView;
    this.hintView = hintView;
  }

  /**
   * Abstract: the concrete binding decides how the model is stored and bound, and a null model is
   * accepted.
   */
  public abstract void setViewModel(@Nullable AuthorEditContract viewModel);

  public abstract void setFormViewModel(@Nullable AuthorEditViewModel formViewModel);

    public AuthorEditContract getViewModel() {
        return mViewModel;
    }

    public AuthorEditViewModel getFormViewModel() {
        return mFormViewModel;
    }
}
