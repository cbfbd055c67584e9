/*
 * Holds four views of an input form (a close ImageView, a RawButton, an EditText and a hint
 * TextView) and two variables: a ChatNovelView and a CreateChatNovelDescriptionTextViewModel. No
 * setter or getter is declared for either variable, so only subclass or same-package code reads or
 * assigns mInputState and mValidator.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.chatnovel.create.ChatNovelView;
import app.chatnovel.create.CreateChatNovelDescriptionTextViewModel;

public abstract class EditorFormBinding extends ViewDataBinding {
  protected ChatNovelView mInputState;
  protected CreateChatNovelDescriptionTextViewModel mValidator;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final RawButton submitButton;
  @NonNull
  public final EditText inputField;
  @NonNull
  public final TextView hintView;

  protected EditorFormBinding(Object _bindingComponent,
                              View _root, int _localFieldCount
      , ImageView closeIcon, RawButton submitButton, EditText inputField,
      TextView hintView) {
    // The views are stored as passed, so argument position alone decides which field each view
    // fills.
    super(_bindingComponent, _root, _localFieldCount);
      this.closeIcon = closeIcon;
      this.submitButton = submitButton;
      this.inputField = inputField;
      this.hintView = hintView;
  }
}
