/*
 * Declares the view references and bindable variables shared by a layout with title and content
 * edit fields and an image; subclasses supply the views from the inflated layout and bind the two
 * handler variables.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatSocialSubCommentItemViewModel;

public abstract class EditTextLayoutBinding extends ViewDataBinding {

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView imageView;
  /**
   * Bindable handler for the post view; it has no getter here.
   */
  @Bindable
  protected ChatNovelSocialPostView mItemHandler;
  @Bindable
  protected CreateChatSocialSubCommentItemViewModel mChoiceHandler;

  protected EditTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editContent, EditText editTitle, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.imageView = imageView;
  }

  /**
   * Returns null until a choice handler has been bound.
   */
  @Nullable
  public CreateChatSocialSubCommentItemViewModel getChoiceHandler() {
    return mChoiceHandler;
  }
}
