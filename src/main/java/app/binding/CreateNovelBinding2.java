/*
 * Keeps the create-novel screen's widgets, the bindings of two included layouts and two model
 * references for CreateNovelBinding3, which maps the views from the layout and passes them in.
 * Every widget arrives once through the constructor and sits in a public final field, so other
 * code can reach the views without looking them up. The model references are protected so the
 * subclass's write-back listeners and click handler can read the current value at event time. The
 * getters return them unchanged, and they are null until a setter has run.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.briderix.YourNameFragmentView;

import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;
import com.dorvoza.readawrite.ui.view.ExpandableTextView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Abstract holder for the create-novel screen's views and its two bindable models; the subclass
 * does the actual binding.
 */
public abstract class CreateNovelBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * In CreateNovelBinding3 this box is two-way bound: its checked state is set from isPinned, and
   * user toggles are written back to isPinned when a CreateNovelViewModel is bound.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  /**
   * This is a binding object for an included layout, not a view. The subclass registers it as a
   * contained binding, gives it the same lifecycle owner, and runs its pending bindings after its
   * own.
   */
  @NonNull
  public final CreateNovelOptionsBinding optionsView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Two-way bound to getTitleText in the subclass, so typing also refreshes the title counter.
   */
  @NonNull
  public final AppCompatEditText titleInput;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout progressFrame;

  /**
   * The subclass shows the image from G7 here, and shows the view only while an image is selected
   * and loading is false.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * This is another included binding. It receives both model references from the subclass, and its
   * pending work counts toward this binding's hasPendingBindings.
   */
  @NonNull
  public final ReaderHeaderBinding footerView;

  /**
   * The subclass gives this button listener index 8, and case 8 of clickItem calls openTagPicker
   * on articleViewModel, doing nothing while that model is null.
   */
  @NonNull
  public final RawButton submitButton;

  /**
   * The subclass writes the description counter here: the length followed by "/200", so a null or
   * empty description gives "0/200".
   */
  @NonNull
  public final TextView saveText;

  /**
   * Two-way bound to getSynopsis; edits are not stored while no CreateNovelViewModel is bound.
   */
  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final LinearLayout genreLayout;

  /**
   * Tracks the same isPinned observable as checkBox through bindObservableState.
   */
  @NonNull
  public final TextView wordCountText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ExpandableTextView synopsisText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView tagCountText;

  /**
   * The subclass gives this view listener index 7, and case 7 of clickItem calls closeTagPicker.
   */
  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final EditText tagInput;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final RawButton cancelButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView draftText;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView notifyText;

  /**
   * The subclass finds this view by id only, and no binding expression writes to it.
   */
  @NonNull
  public final TextView bookTitleText;

  @NonNull
  public final TextView bookDescriptionText;

  /**
   * Held as protected fields so the subclass can read them during binding; they may be null until
   * a setter runs.
   */
  protected YourNameFragmentView articleViewModel;

  /**
   * While this is null, every write-back listener in the subclass skips its store, so user edits
   * made then are not kept in any model.
   */
  protected CreateNovelViewModel createNovelViewModel;

  /**
   * Parameter order must match the subclass that resolves views from the layout; swapping two
   * views of the same type would compile but bind the wrong widget.
   */
  protected CreateNovelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout titleLayout, CheckBox checkBox, TextView titleText,
      CreateNovelOptionsBinding optionsView, LinearLayout contentLayout,
      AppCompatEditText titleInput, LinearLayout bodyLayout, FrameLayout coverFrame,
      RelativeLayout coverLayout, ImageView coverImage, ImageView thumbnailImage,
      TextView countText, TextView hintText, TextView errorText, FrameLayout progressFrame,
      ImageView closeImage, RelativeLayout toolbarLayout, ReaderHeaderBinding footerView,
      RawButton submitButton, TextView saveText, EditText descriptionInput, TextView genreText,
      LinearLayout genreLayout, TextView wordCountText, TextView summaryText,
      ExpandableTextView synopsisText, ImageView arrowImage, ImageView shareImage,
      FrameLayout imageFrame, RelativeLayout imageLayout, Button publishButton,
      LinearLayout tagLayout, TextView tagText, TextView tagCountText, ImageView removeImage,
      EditText tagInput, LinearLayout settingsLayout, LinearLayout privacyLayout,
      RelativeLayout bottomLayout, ImageView helpImage, RawButton cancelButton,
      ScrollView scrollView, LinearLayout actionLayout, TextView draftText, TextView lengthText,
      LinearLayout footerLayout, TextView notifyText, TextView bookTitleText,
      TextView bookDescriptionText) {
    // Every view reference is final and assigned once here, so a subclass must pass all views in
    // this fixed order.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain one-to-one copies with no null checks. The @NonNull markers state what
    // callers must pass; this constructor does not enforce it.
    this.titleLayout = titleLayout;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.optionsView = optionsView;
    this.contentLayout = contentLayout;
    this.titleInput = titleInput;
    this.bodyLayout = bodyLayout;
    this.coverFrame = coverFrame;
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.thumbnailImage = thumbnailImage;
    this.countText = countText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.progressFrame = progressFrame;
    this.closeImage = closeImage;
    this.toolbarLayout = toolbarLayout;
    this.footerView = footerView;
    this.submitButton = submitButton;
    this.saveText = saveText;
    this.descriptionInput = descriptionInput;
    this.genreText = genreText;
    this.genreLayout = genreLayout;
    this.wordCountText = wordCountText;
    this.summaryText = summaryText;
    this.synopsisText = synopsisText;
    this.arrowImage = arrowImage;
    this.shareImage = shareImage;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.publishButton = publishButton;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
    this.tagCountText = tagCountText;
    this.removeImage = removeImage;
    this.tagInput = tagInput;
    this.settingsLayout = settingsLayout;
    this.privacyLayout = privacyLayout;
    this.bottomLayout = bottomLayout;
    this.helpImage = helpImage;
    this.cancelButton = cancelButton;
    this.scrollView = scrollView;
    this.actionLayout = actionLayout;
    this.draftText = draftText;
    this.lengthText = lengthText;
    this.footerLayout = footerLayout;
    this.notifyText = notifyText;
    this.bookTitleText = bookTitleText;
    this.bookDescriptionText = bookDescriptionText;
  }

  /**
   * Subclasses store the model and schedule a rebind; the base class only declares the setter.
   */
  public abstract void setArticleViewModel(YourNameFragmentView articleViewModel);

  /**
   * Same contract as the article model: the subclass decides which dirty bit to raise and when to
   * rebind.
   */
  public abstract void setCreateNovelViewModel(CreateNovelViewModel createNovelViewModel);

    /**
     * Returns the stored reference unchanged, or null before setArticleViewModel has run.
     */
    public YourNameFragmentView getArticleViewModel() {
        return articleViewModel;
    }

    /**
     * Counterpart of getArticleViewModel; it returns null until setCreateNovelViewModel runs.
     */
    public CreateNovelViewModel getCreateNovelViewModel() {
        return createNovelViewModel;
    }
}
