/*
 * Binds a donation dialog's views to a DonateDialogViewModel and three Boolean flags, updating
 * only the parts of the layout whose inputs changed. Each setter and each change to an observed
 * text sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and updates just the views tied to them. The view model's price and coin texts are
 * watched through local field slots 0 and 1, so later changes to them arrive in onFieldChange
 * without another setContent call. Clicks on four views go through IndexedClickListener instances
 * into clickItem, which forwards them to the current view model.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import app.donate4.DonateDialogViewModel;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;

/**
 * Acts as the click handler for its own IndexedClickListener instances; the id given to each
 * listener in the constructor matches a case in clickItem.
 */
public class ButtonBarBinding extends ChatNovelOptionsBinding implements IndexedClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps the three corner view ids, which have no binding expressions, to slots 10 to 12 of the
   * bindings array, so mapBindings still finds them and the constructor can pass them to the
   * superclass.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ConstraintLayout contentLayout;
  @Nullable
  private final OnClickListener cancelClickListener;
  @NonNull
  private final LinearLayout footerLayout;
  @Nullable
  private final OnClickListener sendClickListener;
  @Nullable
  private final OnClickListener backClickListener;
  @Nullable
  private final OnClickListener resetClickListener;
  /**
   * Pending-change bits: 0x1 price text, 0x2 coin text, 0x4 third flag, 0x8 second flag, 0x10 view
   * model, 0x20 first flag and 0x40 full invalidation. Every mask tested in executeBindings
   * includes 0x40, so a full invalidation refreshes everything.
   */
  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lowerLeftCorner, 10);
    sViewsWithIds.put(R.id.lowerRightCorner, 11);
    sViewsWithIds.put(R.id.upperRightCorner, 12);
  }

  public ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Scans the inflated hierarchy into 13 slots before delegating, so tagged views and the ids in
    // sViewsWithIds land at the fixed indexes that the private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observable local fields, matching slots 0 and 1 used by
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 2, (TextView)bindings[2], (ImageView)bindings[11], (TextView)bindings[10], (RawButton)bindings[9], (ImageView)bindings[12], (RawButton)bindings[7], (ConstraintLayout)bindings[4], (TextView)bindings[6], (TextView)bindings[5], (RawButton)bindings[8]);
    mDirtyFlags = -1;
    titleText.setTag(null);
    primaryButton.setTag(null);
    secondaryButton.setTag(null);
    optionsLayout.setTag(null);
    firstLabel.setTag(null);
    this.rootLayout = (LinearLayout)bindings[0];
    rootLayout.setTag(null);
    contentLayout = (ConstraintLayout)bindings[1];
    contentLayout.setTag(null);
    footerLayout = (LinearLayout)bindings[3];
    footerLayout.setTag(null);
    secondLabel.setTag(null);
    closeButton.setTag(null);
    setRootTag(root);
    // listeners
    cancelClickListener = new IndexedClickListener(this, 1);
    sendClickListener = new IndexedClickListener(this, 3);
    backClickListener = new IndexedClickListener(this, 4);
    resetClickListener = new IndexedClickListener(this, 2);
    // invalidate all after binding
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the price-text observable and slot 1 the coin-text observable, as registered in
    // executeBindings; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onSubtitleChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onTitleChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
    // A fieldId of 0 means the whole observable changed, so the subtitle bit is set and
    // executeBindings re-reads the text; returning true asks for a rebind, and other field ids are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
    // Same rule as onSubtitleChanged, but sets bit 0x2, so both the title text and its visibility
    // are rebound.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Each known id goes to its typed setter; a value of the wrong type throws
      // ClassCastException at the cast, and unknown ids return false.
      switch(variableId) {
        case 102 :
          setThirdFlag((Boolean) variable);
          return true;
        case 60 :
          setSecondFlag((Boolean) variable);
          return true;
        case 135 :
          setContent((DonateDialogViewModel) variable);
          return true;
        case 30 :
          setFirstFlag((Boolean) variable);
          return true;
        default :
          return false;
      }
  }

  @Override
  public void setFirstFlag(@Nullable Boolean FirstFlag) {
    this.firstFlag = FirstFlag;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setSecondFlag(@Nullable Boolean SecondFlag) {
    this.secondFlag = SecondFlag;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public void setThirdFlag(@Nullable Boolean ThirdFlag) {
    this.thirdFlag = ThirdFlag;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(102);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the bits under the lock means changes that arrive while views are being
    // updated set fresh bits and trigger another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean secondFlag = this.secondFlag;
    Boolean thirdFlag = this.thirdFlag;
    int viewModelMainColorSecondary = 0;
    String title = null;
    DonateDialogViewModel content = this.content;
    Boolean firstFlag = this.firstFlag;
    float FirstFlagSepiaAlpha = 0f;
    boolean viewModelTitleEmpty = false;
    String subtitle = null;
    boolean FirstFlagInt1 = false;
    ObservableField<String> viewModelTitle = null;
    ObservableField<String> viewModelSubtitle = null;
    // 0x53 covers the view model, both observed texts and full invalidation, the only inputs that
    // need values read from content.
    if ((dirtyFlags & 0x53L) != 0) {


        if ((dirtyFlags & 0x51L) != 0) {

                if (content != null) {
                    viewModelSubtitle = content.getPriceText();
                }
                // Registers even when the observable is null, which drops any listener left on a
                // previous view model's price text.
                updateRegistration(0, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.get();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

                if (content != null) {
                    viewModelTitle = content.getCoinText();
                }
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    title = viewModelTitle.get();
                }


                // A null or empty coin text hides titleText below.
                viewModelTitleEmpty = TextUtils.isEmpty(title);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                // With no view model the colour stays 0, and both labels are given that value as
                // their text colour.
                if (content != null) {
                    viewModelMainColorSecondary = content.getColorSecondary();
                }
        }
    }
    if ((dirtyFlags & 0x60L) != 0) {



                // A null firstFlag unboxes to false. For example, null gives alpha 0.35 and turns
                // off the three click listeners below, while true gives alpha 1.0 and turns them
                // on.
                FirstFlagInt1 = ViewDataBinding.safeUnbox(firstFlag);
        if((dirtyFlags & 0x60L) != 0) {
            if(FirstFlagInt1) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


                FirstFlagSepiaAlpha = FirstFlagInt1 ? 1.0f : 0.35f;
    }
    if ((dirtyFlags & 0x52L) != 0) {
        BindingAdapters.setText(this.titleText, title);
        ViewBindingAdapters.setGoneIfTrue(this.titleText, viewModelTitleEmpty);
    }
    // Runs only on full invalidation, because the back listener and these resource strings depend
    // on no bound data.
    if ((dirtyFlags & 0x40L) != 0) {
        this.primaryButton.setOnClickListener(this.backClickListener);
        RawButton rawButton = this.primaryButton;
        rawButton.setRawButtonText(this.primaryButton.getResources().getString(R.string.tap_to_go_back));
        this.primaryButton.setFlat(true);

        RawButton rawButton2 = this.secondaryButton;
        rawButton2.setRawButtonText(this.secondaryButton.getResources().getString(R.string.donate));
        this.secondaryButton.setFlat(true);

        RawButton rawButton3 = closeButton;
        rawButton3.setRawButtonText(this.closeButton.getResources().getString(R.string.donate));
        this.closeButton.setFlat(true);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        ButtonBindingAdapter.bindEnabled(this.secondaryButton, firstFlag);
        // The reset, cancel and send listeners are switched together by the unboxed first flag.
        BackgroundBindingAdapter.setClickListenerEnabled(this.secondaryButton, this.resetClickListener, FirstFlagInt1);
        BackgroundBindingAdapter.setClickListenerEnabled(this.optionsLayout, this.cancelClickListener, FirstFlagInt1);
        ButtonBindingAdapter.bindEnabled(this.closeButton, firstFlag);
        BackgroundBindingAdapter.setClickListenerEnabled(this.closeButton, this.sendClickListener, FirstFlagInt1);

        // setAlpha exists only from API level 11, hence the guard.
        if(ViewDataBinding.getBuildSdkInt() >= 11) {
            this.optionsLayout.setAlpha(FirstFlagSepiaAlpha);
        }
    }
    // A true secondFlag shows secondaryButton and hides footerLayout; thirdFlag below likewise
    // shows optionsLayout and contentLayout while hiding closeButton.
    if ((dirtyFlags & 0x48L) != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.secondaryButton, secondFlag);
        ViewBindingAdapters.setGoneIfTrue(this.footerLayout, secondFlag);
    }
    if ((dirtyFlags & 0x44L) != 0) {
        ViewBindingAdapters.setVisibleIfTrue(this.optionsLayout, thirdFlag);
        ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, thirdFlag);
        ViewBindingAdapters.setGoneIfTrue(this.closeButton, thirdFlag);
    }
    if ((dirtyFlags & 0x51L) != 0) {
        BindingAdapters.setText(this.firstLabel, subtitle);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.firstLabel.setTextColor(viewModelMainColorSecondary);
        this.secondLabel.setTextColor(viewModelMainColorSecondary);
    }
  }

  @Override
  public void setContent(@Nullable DonateDialogViewModel Content) {
    this.content = Content;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone is part of every mask and so already
            // forces a full pass.
            mDirtyFlags = 0x40L;
    }
    requestRebind();
  }
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // Ids 1 to 3 all forward to onClickDonateButton and id 4 to fireDismissEvent; each does
    // nothing while no view model is set.
    switch(sourceId) {
      case 1: {
        DonateDialogViewModel viewModel = this.content;
        if (viewModel != null) {
          viewModel.onClickDonateButton();
        }
        break;
      }
      case 2: {
        DonateDialogViewModel viewModel = this.content;
        if (viewModel != null) {
          viewModel.onClickDonateButton();
        }
        break;
      }
      case 3: {
        DonateDialogViewModel viewModel = this.content;
        if (viewModel != null) {
          viewModel.onClickDonateButton();
        }
        break;
      }
      case 4: {
        DonateDialogViewModel viewModel = this.content;
        if (viewModel != null) {
          viewModel.fireDismissEvent();
        }
        break;
      }
    }
  }
}
