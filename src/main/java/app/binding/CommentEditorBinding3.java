/*
 * Gives typed access to the views of a comment editor (an input field, icons, labels, a container
 * and a RecyclerView) and declares two bound variables, a ChatPresenter and a ReplyBarViewModel.
 * Concrete subclasses implement both setters; the getters here return whatever is held in the
 * protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatPresenter;
import app.chat.ReplyBarViewModel;

public abstract class CommentEditorBinding3 extends ViewDataBinding {
  /**
   * Each view arrives already resolved from the inflated layout and is stored unchanged;
   * ViewDataBinding receives the root and the count of observed fields.
   */
  protected CommentEditorBinding3(Object bindingComponent, View root, int localFieldCount
  , FrameLayout editorFrame
  , ImageView editorIcon
  , EditText editorInput
  , TextView editorTextOne
  , TextView editorTextTwo
  , ImageView editorAction
  , LinearLayout editorContainer
  , RecyclerView editorList
  , FrameLayout editorFooter
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mEditorFrame = editorFrame;
    this.mEditorIcon = editorIcon;
    this.mEditorInput = editorInput;
    this.mEditorTextOne = editorTextOne;
    this.mEditorTextTwo = editorTextTwo;
    this.mEditorAction = editorAction;
    this.mEditorContainer = editorContainer;
    this.mEditorList = editorList;
    this.mEditorFooter = editorFooter;
  }
  @NonNull
  public final FrameLayout mEditorFrame;
  @NonNull
  public final ImageView mEditorIcon;
  @NonNull
  public final EditText mEditorInput;
  @NonNull
  public final TextView mEditorTextOne;
  @NonNull
  public final TextView mEditorTextTwo;
  @NonNull
  public final ImageView mEditorAction;
  @NonNull
  public final LinearLayout mEditorContainer;
  @NonNull
  public final RecyclerView mEditorList;
  @NonNull
  public final FrameLayout mEditorFooter;

  /**
   * Returns mEditorViewModel, which is null until something assigns it.
   */
  @Nullable
  public ReplyBarViewModel getEditorViewModel() {
    return mEditorViewModel;
  }
  /**
   * Both setters are abstract, so storing the value and rebinding the views after a change both
   * happen in the subclass.
   */
  public abstract void setEditorModel(@Nullable ChatPresenter editorModel);
  public abstract void setEditorViewModel(@Nullable ReplyBarViewModel editorViewModel);
  protected ChatPresenter mEditorModel;
  protected ReplyBarViewModel mEditorViewModel;

    public ChatPresenter getEditorModel() {
        return mEditorModel;
    }
}
