/*
 * Holds the view references and the two bound variables of a data-binding class for the chat novel
 * editor screen, while a concrete subclass implements the variable setters. A subclass constructor
 * passes each view once, in the constructor's parameter order, and each view is kept in a public
 * final field that callers use directly. The two protected fields hold the bound variables, and
 * the getters read them back. Nothing in this class assigns those fields, so they are null until a
 * subclass sets them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelViewModel;

import app.chatnovel.create.ChatNovelView;

/**
 * Base binding for the chat novel editor screen, which holds its views and two bound variables:
 * the editor model and the chat novel state.
 */
public abstract class ChatNovelEditorBinding2 extends ViewDataBinding {
  /**
   * The view fields carry no nullness annotations and hold whatever the subclass passed, with no
   * check made here.
   */
  public final ImageView backButton;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final FrameLayout attachButtonFrame;

  public final TextView titleText;

  public final TextView statusText;

  public final View divider;

  public final ShapeableImageView avatarImage;

  public final RelativeLayout inputBar;

  public final Guideline topGuideline;

  public final ImageView sendIcon;

  public final FrameLayout sendFrame;

  public final RelativeLayout mediaBar;

  public final FrameLayout micFrame;

  public final ImageView micIcon;

  public final TextView hintText;

  /**
   * Three separate RecyclerView references. This class sets no adapter or layout manager on them.
   */
  public final RecyclerView messageList;

  public final RecyclerView characterList;

  public final RecyclerView searchResultList;

  public final TextView emptyText;

  public final FrameLayout topBarFrame;

  public final EditText inputField;

  public final FrameLayout clearFrame;

  public final RelativeLayout bottomBar;

  public final Guideline bottomGuideline;

  /**
   * Read back by getEditorModel. It is null until a subclass assigns it.
   */
  protected ChatNovelView chatNovelView;

  /**
   * Read back by getChatNovelState, not by a getter named after the field.
   */
  protected ChatNovelViewModel viewModel;

  /**
   * statusText is the last parameter even though it is declared beside titleText; any subclass
   * must pass the views in exactly this order.
   */
  protected ChatNovelEditorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LinearLayout leftPanel, LinearLayout rightPanel,
      FrameLayout attachButtonFrame, TextView titleText, View divider, ShapeableImageView avatarImage,
      RelativeLayout inputBar, Guideline topGuideline, ImageView sendIcon, FrameLayout sendFrame,
      RelativeLayout mediaBar, FrameLayout micFrame, ImageView micIcon, TextView hintText,
      RecyclerView messageList, RecyclerView characterList, RecyclerView searchResultList,
      TextView emptyText, FrameLayout topBarFrame, EditText inputField, FrameLayout clearFrame,
      RelativeLayout bottomBar, Guideline bottomGuideline, TextView statusText) {
    // ViewDataBinding's constructor must run before any field is assigned, and the local field
    // count tells it how many observable slots to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.attachButtonFrame = attachButtonFrame;
    this.titleText = titleText;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.inputBar = inputBar;
    this.topGuideline = topGuideline;
    this.sendIcon = sendIcon;
    this.sendFrame = sendFrame;
    this.mediaBar = mediaBar;
    this.micFrame = micFrame;
    this.micIcon = micIcon;
    this.hintText = hintText;
    this.messageList = messageList;
    this.characterList = characterList;
    this.searchResultList = searchResultList;
    this.emptyText = emptyText;
    this.topBarFrame = topBarFrame;
    this.inputField = inputField;
    this.clearFrame = clearFrame;
    this.bottomBar = bottomBar;
    this.bottomGuideline = bottomGuideline;
    // Assigned last to match its parameter position. Every final field must be set in this
    // constructor or the class does not compile.
    this.statusText = statusText;
  }

  /**
   * This returns the last state given to setViewModel, or null before one is set.
   */
  @Nullable
  public ChatNovelViewModel getChatNovelState() {
    return this.viewModel;
  }

  public abstract void setChatNovelView(@Nullable ChatNovelView chatNovelView);

  /**
   * Both setters are abstract, so change notification and rebinding depend entirely on the
   * subclass implementation.
   */
  public abstract void setViewModel(@Nullable ChatNovelViewModel viewModel);

    /**
     * Returns the ChatNovelView field as it stands, which may be null.
     */
    public ChatNovelView getEditorModel() {
        return chatNovelView;
    }
}
