/*
 * Binds a ButtonData to a layout of three text views and two RawButton views, and sends button
 * clicks to a DialogChoiceLifecycle. Each setter stores its value, ORs one bit into dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views those bits cover. Bit 0x1 marks the DialogChoiceLifecycle, 0x2 the
 * ButtonData and 0x4 a full invalidation. clickItem routes index 1 to confirm and index 2 to
 * dismiss on whatever DialogChoiceLifecycle is set when the click arrives.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ViewBindings;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

/**
 * Implements ClickHandler so that the two IndexedClickListener instances call back into clickItem
 * with their own index.
 */
public class ButtonBarBinding3 extends EpisodeBaseBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final RelativeLayout rootLayout;
  private final TextView titleView;
  private final TextView subtitleView;
  private final TextView descriptionView;
  private final RawButton primaryButton;
  private final RawButton secondaryButton;
  private final View.OnClickListener secondaryClickListener;
  private final View.OnClickListener primaryClickListener;
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, so the
   * first pass fills the views and attaches the listeners.
   */
  private long dirtyFlags = -1;

  public ButtonBarBinding3(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers the layout's six views into an array in index order 0 to 5, which the
    // private constructor casts to their view types.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
  }

  private ButtonBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the count of observable fields, so nothing is ever registered and onFieldChange
    // has no case to handle.
    super(bindingComponent, root, 0
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    this.descriptionView = (TextView) bindings[3];
    this.descriptionView.setTag(null);
    this.primaryButton = (RawButton) bindings[4];
    this.primaryButton.setTag(null);
    this.secondaryButton = (RawButton) bindings[5];
    this.secondaryButton.setTag(null);
    setRootTag(root);
    // The index given to each IndexedClickListener is the value clickItem switches on: 2 leads to
    // dismiss and 1 to confirm.
    secondaryClickListener = new IndexedClickListener(this, 2);
    primaryClickListener = new IndexedClickListener(this, 1);
    // Runs after both listeners exist, because the rebind it schedules attaches them under bit
    // 0x4.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true only for the two ids this layout uses; any other id changes nothing and returns
    // false.
    if (69 == variableId) {
      setEpisodeInfo((DialogChoiceLifecycle) variable);
    }
    else if (135 == variableId) {
      setEpisodeDetail((ButtonData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEpisodeInfo(DialogChoiceLifecycle EpisodeInfo) {
    // Bit 0x1 is never tested in executeBindings, since episodeInfo is read only when a click
    // arrives, so this change alone updates no view.
    this.episodeInfo = EpisodeInfo;
    // The lock guards dirtyFlags against executeBindings, which reads and clears it under the same
    // lock.
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  public void setEpisodeDetail(ButtonData EpisodeDetail) {
    this.episodeDetail = EpisodeDetail;
    synchronized (this) {
      // Bit 0x2 makes the next pass refill every text, the title color and both buttons from the
      // new ButtonData.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing in one locked step means a setter that runs during this pass sets
      // fresh bits for the next pass instead of having them wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults remain when episodeDetail is null, so every text is bound as null and the
    // color resource id passed on is 0.
    java.lang.String episodeDetailGetPrimaryButtonTextGet = null;
    java.lang.String episodeDetailGetSubHeaderGet = null;
    java.lang.String episodeDetailGetBodyGet = null;
    RawButton.ButtonType episodeDetailGetPrimaryButtonType = null;
    int episodeDetailGetBodyTextColorGet = 0;
    java.lang.String episodeDetailGetHeaderGet = null;
    ButtonData episodeDetail = this.episodeDetail;
    boolean episodeDetailBodyNotNull = false;
    java.lang.String episodeDetailGetSecondaryButtonTextGet = null;
    RawButton.ButtonType episodeDetailGetSecondaryButtonType = null;


    // 0x6 is 0x2 (new ButtonData) plus 0x4 (full invalidation); a change of only the
    // DialogChoiceLifecycle skips every read.
    if ((dirtyFlags & 0x6L) != 0) {

            if (episodeDetail != null) {
                episodeDetailGetBodyTextColorGet = episodeDetail.getTextColorRes();
                episodeDetailGetPrimaryButtonType = episodeDetail.getButtonType();
                episodeDetailGetPrimaryButtonTextGet = episodeDetail.getMessage();
                episodeDetailGetHeaderGet = episodeDetail.getTitle();
                episodeDetailGetSubHeaderGet = episodeDetail.getSubtitle();
                episodeDetailGetBodyGet = episodeDetail.getLink();
                episodeDetailGetSecondaryButtonTextGet = episodeDetail.getFooter();
                episodeDetailGetSecondaryButtonType = episodeDetail.getBorderType();
            }

            // the body line is only shown when there is a body text
            episodeDetailBodyNotNull = episodeDetailGetBodyGet != null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        BindingAdapters.setText(this.titleView, episodeDetailGetHeaderGet);
        // The color is a resource id from ButtonData, resolved through the title view's context on
        // each pass.
        this.titleView.setTextColor(app.binding.adapters.ResourceUtils.getColor(this.titleView.getContext(), episodeDetailGetBodyTextColorGet));
        BindingAdapters.setText(this.subtitleView, episodeDetailGetSubHeaderGet);
        BindingAdapters.setText(this.descriptionView, episodeDetailGetBodyGet);
        // descriptionView is hidden only when the getLink value is null; an empty string still
        // counts as present.
        ViewBindingAdapters.setVisibleIfTrue(this.descriptionView, episodeDetailBodyNotNull);
        this.primaryButton.setRawButtonText(episodeDetailGetPrimaryButtonTextGet);
        ButtonBindingAdapter.bindListener(this.primaryButton, episodeDetailGetPrimaryButtonType);
        this.secondaryButton.setRawButtonText(episodeDetailGetSecondaryButtonTextGet);
        ButtonBindingAdapter.bindListener(this.secondaryButton, episodeDetailGetSecondaryButtonType);
    }
    // Listeners never change, so they are attached only on a full invalidation and not for a new
    // ButtonData.
    if ((dirtyFlags & 0x4L) != 0) {
        this.primaryButton.setOnClickListener(this.primaryClickListener);
        this.secondaryButton.setOnClickListener(this.secondaryClickListener);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void clickItem(int index, View callbackArg_0) {
    // Any index other than 1 or 2 falls through and does nothing.
    switch (index) {
      case 1: {
    // localize variables for thread safety
    DialogChoiceLifecycle episodeInfo = this.episodeInfo;
    // Reading the field once means the null check and the call use the same object even if
    // setEpisodeInfo runs in between; with nothing set the click is ignored.
    boolean episodeInfoJavaLangObjectNull = (episodeInfo) != (null);
      if (episodeInfoJavaLangObjectNull) {
        episodeInfo.confirm();
      }
            break;
      }
      case 2: {
    // localize variables for thread safety
    DialogChoiceLifecycle episodeInfo = this.episodeInfo;
    boolean episodeInfoJavaLangObjectNull = (episodeInfo) != (null);
      if (episodeInfoJavaLangObjectNull) {
        episodeInfo.dismiss();
      }
            break;
      }
    }
}

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, since 0x4 alone passes both the 0x6 and 0x4 tests and
                // so refreshes every view and reattaches the listeners.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
