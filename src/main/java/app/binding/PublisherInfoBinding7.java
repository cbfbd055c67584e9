/*
 * Binds a publisher-profile layout to a PublisherInfoViewModel. The constructor maps the layout's
 * views into fields, clears their binding tags and creates eleven click listeners that reach
 * viewmodel methods through clickItem. Each observable the viewmodel exposes is registered under a
 * local field id from 0 to 27, and its change handler sets the bit with that same number in
 * dirtyFlags. A new viewmodel sets bit 0x10000000 and invalidateAll sets 0x20000000, and the mask
 * guarding each observable's first read includes both. executeBindings takes and clears the flags,
 * reads only the values whose bits are set, records branch bits so each combined condition reads
 * its later operands only when needed, then pushes results into views and into an embedded
 * AvatarImageBinding, which it flushes at the end.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import format.TextBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ListItem2;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.ui.resources.ResourceHelper;

import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.comment.RecyclerViewLimitHeight;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.List;

/**
 * Implements IndexedClickListener.ClickHandler so the listeners built in the constructor call back
 * into clickItem with their numeric id. Views handed to the super constructor, such as nameText,
 * worksList and headerViewModel, are reached through inherited fields, as is publisherViewModel.
 */
public class PublisherInfoBinding7 extends PublisherInfoBinding6 implements IndexedClickListener.ClickHandler {
  /**
   * Describes the single included layout and the slot that receives its binding; mapBindings reads
   * it while filling the bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  /**
   * Maps view ids to binding slots 39 to 51, for views located by id rather than by binding tag;
   * those slots are passed to the super constructor and get no tag reset or update here.
   */
  private static final SparseIntArray viewsWithIds;
  /**
   * Each listener wraps this binding with a callback id; the fields are assigned once in the
   * constructor and attached to views only during a full-refresh pass.
   */
  private final View.OnClickListener onAvatarClick;
  private final View.OnClickListener onCancelClick;
  private final View.OnClickListener onSubtitleClick;
  private final View.OnClickListener onSecondaryClick;
  private final View.OnClickListener onSettingsClick;
  private final View.OnClickListener onActionClick;
  private final View.OnClickListener onRetryClick;
  private final View.OnClickListener onLayoutClick;
  private final View.OnClickListener onInfoClick;
  private final View.OnClickListener onPreviewClick;
  private final View.OnClickListener onEditClick;
  /**
   * Bits 0 to 27 mirror local field ids, bit 28 marks a new viewmodel, bit 29 a full refresh, and
   * higher bits are set inside executeBindings as branch markers. The -1 start value is replaced
   * by invalidateAll at the end of the constructor.
   */
  private long dirtyFlags = -1L;
  /**
   * Overflow word for branch markers; only bits 1 and 2 are ever written, recording whether the
   * second list is paired with a true showLists.
   */
  private long dirtyFlagsExt = -1L;

  static {
    // Holds 52 slots, the same count the public constructor asks mapBindings for, covering tagged
    // views, the include and the id-only views.
    includedLayouts = new ViewDataBinding.IncludedLayouts(52);
    // The include sits inside slot 2, the frameProfile container, and its binding lands in slot
    // 38, which the private constructor casts to AvatarImageBinding.
    includedLayouts.setIncludes(2, new String[] {"new_profile_image_with_frame"},
        new int[] {38}, new int[] {2131558963});
    // Built once in the static block and shared by every instance, since mapBindings only reads
    // it.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363049, 39);
    viewsWithIds.put(2131362169, 40);
    viewsWithIds.put(2131363090, 41);
    viewsWithIds.put(2131362142, 42);
    viewsWithIds.put(2131364209, 43);
    viewsWithIds.put(2131362869, 44);
    viewsWithIds.put(2131361975, 45);
    viewsWithIds.put(2131362815, 46);
    viewsWithIds.put(2131362870, 47);
    viewsWithIds.put(2131364650, 48);
    viewsWithIds.put(2131362871, 49);
    viewsWithIds.put(2131362876, 50);
    viewsWithIds.put(2131363244, 51);
  }

  /**
   * Views held only by this class. layoutHeader is hidden while getHideHeader holds true.
   */
  private final LinearLayout layoutHeader;
  /**
   * Its color, text and text colors all come from the single actionActive flag, and its loading
   * state from actionLoading.
   */
  private final RawButton actionButton;
  /**
   * Shown by showFollowLayout and clicked through callback 5.
   */
  private final LinearLayout layoutFollow;
  /**
   * Hidden whenever showFollowLayout is true, so it alternates with layoutFollow.
   */
  private final RelativeLayout layoutBadge;
  /**
   * Only set to auto-mirror, once, during a full refresh; imageRight is treated the same way.
   */
  private final ImageView imageLeft;
  private final TextView titleText;
  private final ImageView imageRight;
  /**
   * Slot 2 hosts the include; only its tag is cleared here and no value is bound to it.
   */
  private final ScalableFrameLayout frameProfile;
  private final TextView subtitleText;
  /**
   * Shows getDescriptionText, while the inherited descriptionText shows getBodyText.
   */
  private final TextView descriptionText2;
  /**
   * Visible when the raw showStatus observable is false, regardless of ownership.
   */
  private final RelativeLayout layoutLeft;
  /**
   * Visibility set directly as an int from expandable and expanded.
   */
  private final LinearLayout layoutHidden;
  /**
   * Visible only when showStatus is true and the viewer is the owner.
   */
  private final RelativeLayout layoutStatus;
  /**
   * Clicks reach the viewmodel through callback 11.
   */
  private final RawButton secondaryButton;
  /**
   * Clicks reach the viewmodel through callback 1.
   */
  private final ImageView imageAvatar;
  /**
   * Hidden together with layoutBadge whenever showFollowLayout is true.
   */
  private final LinearLayout layoutSpecial;
  public PublisherInfoBinding7(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root to fill the 52-slot array before the private constructor casts its
    // entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 52, includedLayouts, viewsWithIds));
  }
  private PublisherInfoBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 28 tells the base class how many local fields to track, matching cases 0 to 27 in
    // onFieldChange. The remaining arguments are slot entries cast to the view types the parent
    // expects, with two left null.
    super(bindingComponent, root, 28
        , (TextView) bindings[21]
        , (ImageView) bindings[45]
        , (LinearLayout) bindings[42]
        , (ImageView) bindings[40]
        , (RawButton) bindings[10]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[22]
        , (ImageView) bindings[46]
        , (LinearLayout) bindings[44]
        , (LinearLayout) bindings[47]
        , (LinearLayout) bindings[49]
        , (TextView) bindings[25]
        , (ImageView) bindings[50]
        , (ImageView) bindings[6]
        , (FixRatioImageView) bindings[1]
        , (RelativeLayout) bindings[39]
        , null
        , (RelativeLayout) bindings[41]
        , (View) bindings[51]
        , (ImageView) bindings[5]
        , (RecyclerView) bindings[31]
        , (RawButton) bindings[9]
        , (AvatarImageBinding) bindings[38]
        , (RecyclerViewLimitHeight) bindings[33]
        , (TextView) bindings[28]
        , (TextView) bindings[35]
        , (LinearLayout) bindings[14]
        , (RelativeLayout) bindings[26]
        , (TextView) bindings[27]
        , null
        , (ConstraintLayout) bindings[43]
        , (TextView) bindings[4]
        , (View) bindings[3]
        , (RecyclerView) bindings[30]
        , (RecyclerView) bindings[29]
        , (LinearLayout) bindings[18]
        , (TextView) bindings[23]
        , (ImageView) bindings[48]
        );
    // mapBindings found these views through their tags; each tag is reset to null once the view is
    // held in a field.
    this.nameText.setTag(null);
    this.followButton.setTag(null);
    this.statsLayout.setTag(null);
    this.followerText.setTag(null);
    this.descriptionText.setTag(null);
    this.levelImage.setTag(null);
    this.bannerImage.setTag(null);
    // Views this class keeps itself are read from their slots and have their tags cleared the same
    // way.
    this.layoutHeader = (LinearLayout) bindings[0]
        ;
    this.layoutHeader.setTag(null);
    this.actionButton = (RawButton) bindings[11]
        ;
    this.actionButton.setTag(null);
    this.layoutFollow = (LinearLayout) bindings[12]
        ;
    this.layoutFollow.setTag(null);
    this.layoutBadge = (RelativeLayout) bindings[13]
        ;
    this.layoutBadge.setTag(null);
    this.imageLeft = (ImageView) bindings[16]
        ;
    this.imageLeft.setTag(null);
    this.titleText = (TextView) bindings[17]
        ;
    this.titleText.setTag(null);
    this.imageRight = (ImageView) bindings[19]
        ;
    this.imageRight.setTag(null);
    this.frameProfile = (ScalableFrameLayout) bindings[2]
        ;
    this.frameProfile.setTag(null);
    this.subtitleText = (TextView) bindings[20]
        ;
    this.subtitleText.setTag(null);
    this.descriptionText2 = (TextView) bindings[24]
        ;
    this.descriptionText2.setTag(null);
    this.layoutLeft = (RelativeLayout) bindings[32]
        ;
    this.layoutLeft.setTag(null);
    this.layoutHidden = (LinearLayout) bindings[34]
        ;
    this.layoutHidden.setTag(null);
    this.layoutStatus = (RelativeLayout) bindings[36]
        ;
    this.layoutStatus.setTag(null);
    this.secondaryButton = (RawButton) bindings[37]
        ;
    this.secondaryButton.setTag(null);
    this.imageAvatar = (ImageView) bindings[7]
        ;
    this.imageAvatar.setTag(null);
    this.layoutSpecial = (LinearLayout) bindings[8]
        ;
    this.layoutSpecial.setTag(null);
    this.shareImage.setTag(null);
    this.worksList.setTag(null);
    this.reportButton.setTag(null);
    // Registers the included binding as a child so it is tracked along with this binding.
    setContainedBinding(this.headerViewModel);
    this.commentList.setTag(null);
    this.pageTitleText.setTag(null);
    this.pageSubtitleText.setTag(null);
    this.pageLayout.setTag(null);
    this.emptyLayout.setTag(null);
    this.emptyText.setTag(null);
    this.sectionTitleText.setTag(null);
    this.sectionDivider.setTag(null);
    this.firstList.setTag(null);
    this.secondList.setTag(null);
    this.chipLayout.setTag(null);
    this.chipText.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view.
    setRootTag(root);
    // listeners
    onAvatarClick = new IndexedClickListener(this, 1);
    onCancelClick = new IndexedClickListener(this, 10);
    onSubtitleClick = new IndexedClickListener(this, 6);
    onSecondaryClick = new IndexedClickListener(this, 11);
    onSettingsClick = new IndexedClickListener(this, 8);
    onActionClick = new IndexedClickListener(this, 4);
    onRetryClick = new IndexedClickListener(this, 9);
    onLayoutClick = new IndexedClickListener(this, 5);
    onInfoClick = new IndexedClickListener(this, 2);
    onPreviewClick = new IndexedClickListener(this, 7);
    onEditClick = new IndexedClickListener(this, 3);
    // Replaces the -1 start flags with the full-refresh bit and schedules the first bind.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from a registered observable to the handler for its local field id. A true
    // result means a bit was set and a rebind is needed; an id outside 0 to 27 returns false.
    switch (localFieldId) {
      case 0 :
        return onBooleanChanged0((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 1 :
        return onStringChanged1((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 2 :
        return onBooleanChanged2((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 3 :
        return onStringChanged3((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 4 :
        return onBooleanChanged4((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 5 :
        return onStringChanged5((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 6 :
        return onStringChanged6((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 7 :
        return onStringChanged7((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 8 :
        return onStringChanged8((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 9 :
        return onListChanged9((androidx.lifecycle.LiveData<List<ListItem2>>) object, fieldId);
      case 10 :
        return onBooleanChanged10((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 11 :
        return onStringChanged11((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 12 :
        return onBooleanChanged12((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 13 :
        // Field 13 is an ObservableBoolean rather than LiveData, so it was registered with
        // updateRegistration.
        return onObservableBooleanChanged13((ObservableBoolean) object, fieldId);
      case 14 :
        return onStringChanged14((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 15 :
        return onStringChanged15((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 16 :
        return onListChanged16((androidx.lifecycle.LiveData<List<ListItem2>>) object, fieldId);
      case 17 :
        return onBooleanChanged17((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 18 :
        return onBooleanChanged18((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 19 :
        // Field 19 is a StateFlow registered through ViewDataBindingKtx.
        return onObservableChanged19((StateFlow<Boolean>) object, fieldId);
      case 20 :
        // Field 20 is the included binding itself, reporting its own changes.
        return onIncludedChanged20((AvatarImageBinding) object, fieldId);
      case 21 :
        return onStringChanged21((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 22 :
        return onListChanged22((androidx.lifecycle.LiveData<List<ListItem2>>) object, fieldId);
      case 23 :
        return onBooleanChanged23((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 24 :
        return onStringChanged24((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 25 :
        return onBooleanChanged25((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 26 :
        return onStringChanged26((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 27 :
        return onBooleanChanged27((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The include observes its own LiveData values, so it is handed the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    this.headerViewModel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewmodel variable id is accepted; any other id returns false so the caller knows
    // nothing was set.
    if (135 == variableId) {
      setPublisherViewModel((PublisherInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }


  @Override
  public void setPublisherViewModel(@Nullable PublisherInfoViewModel publisherViewModel) {
    // Stored before the bit is set, so the pass scheduled by requestRebind sees the new instance.
    this.publisherViewModel = publisherViewModel;
    synchronized(this) {
      // Bit 0x10000000 belongs to the guard of every first read in executeBindings, so the next
      // pass rereads and reregisters every observable of the new viewmodel. The listener block,
      // guarded only by 0x20000000, does not run again.
      dirtyFlags |= 0x10000000L;
    }
    // Reports the change under the same id that setVariable accepts.
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Locals shadow the fields so the whole pass works from one snapshot of the flags.
    long dirtyFlags = 0;
    long dirtyFlagsExt = 0;
    // Taking and clearing both words under the lock means a change arriving mid-pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
      dirtyFlagsExt = this.dirtyFlagsExt;
      this.dirtyFlagsExt = 0;
    }
    // Read once; every branch null-checks this local, so a missing viewmodel yields null, false or
    // 0 for each value.
    PublisherInfoViewModel publisherViewModel = this.publisherViewModel;
    androidx.lifecycle.LiveData<List<ListItem2>> secondListLiveData;
    androidx.lifecycle.LiveData<String> subtitleLiveData;
    boolean hideStatus;
    boolean showStatus;
    int titleNull;
    boolean firstListNotEmpty;
    boolean isOwner;
    boolean expandable;
    boolean followed;
    boolean ownerForDetails;
    String avatarTitle;
    String chipTextValue;
    Boolean showThumbnail;
    String titleTextValue;
    String captionTextValue;
    List<ListItem2> firstListItems;
    Drawable followIcon;
    Integer followButtonColor;
    float contentMarginTop;
    Boolean expandedValue;
    boolean showFirstList;
    boolean secondListEmpty;
    boolean secondListNotEmpty;
    int followIconColor;
    List<ListItem2> worksItems;
    androidx.lifecycle.LiveData<Boolean> showDetailsLiveData;
    Boolean showFirstListValue;
    boolean hasBannerImage;
    String coverImageUrl;
    boolean notOwner;
    String bodyTextValue;
    String infoTextValue;
    String descriptionTextValue;
    FrameProfileViewModel frameProfileViewModel;
    int actionColor;
    String followText;
    Boolean hideHeader;
    androidx.lifecycle.LiveData<Boolean> expandedLiveData;
    int followStrokeColor;
    String headerTextValue;
    int subtitleNull;
    Boolean actionLoading;
    String bannerImageUrl;
    ColorStateList actionTextColors;
    String actionText;
    Boolean showDetailsValue;
    boolean expanded;
    androidx.lifecycle.LiveData<Boolean> showFirstListLiveData;
    String subtitleTextValue;
    List<ListItem2> secondListItems;
    Boolean showFollowLayout;

    // 0x3fefffff covers bits 0 to 29 except bit 20, the include's bit; when none of them is set
    // every value takes its default from the else branch.
    if ((0x3fefffffL & dirtyFlags) != 0L) {
      // 0x30000005 is bits 28 and 29 plus field 0 (showFirstList) and field 2 (showLists), so
      // showFirstList is recomputed when either flag changes, because later rules combine them.
      long showFirstListDirty = dirtyFlags & 0x30000005L;
      if (showFirstListDirty != 0L) {
        if (publisherViewModel != null) {
          showFirstListLiveData = publisherViewModel.getShowFirstList();
        } else {
          showFirstListLiveData = null;
        }
        // Binds local field 0 to this LiveData so its changes reach onBooleanChanged0; with no
        // viewmodel the argument is null.
        updateLiveDataRegistration(0, showFirstListLiveData);
        if (showFirstListLiveData != null) {
          showFirstListValue = showFirstListLiveData.getValue();
        } else {
          showFirstListValue = null;
        }
        // safeUnbox turns a null Boolean into false, so an unset value counts as false.
        showFirstList = ViewDataBinding.safeUnbox(showFirstListValue);
        if (showFirstListDirty != 0L) {
          // True sets 0x20000000000, which later makes showLists get read for worksList; false
          // sets 0x10000000000.
          if (showFirstList) {
            dirtyFlags |= 0x20000000000L;
          } else {
            dirtyFlags |= 0x10000000000L;
          }
        }
      } else {
        showFirstListLiveData = null;
        showFirstListValue = null;
        showFirstList = false;
      }
      // 0x30000008 adds only field 3, the avatar title.
      if ((dirtyFlags & 0x30000008L) != 0L) {
        androidx.lifecycle.LiveData<String> avatarTitleLiveData;
        if (publisherViewModel != null) {
          avatarTitleLiveData = publisherViewModel.getAvatarTitle();
        } else {
          avatarTitleLiveData = null;
        }
        updateLiveDataRegistration(3, avatarTitleLiveData);
        if (avatarTitleLiveData != null) {
          avatarTitle = avatarTitleLiveData.getValue();
        } else {
          avatarTitle = null;
        }
      } else {
        avatarTitle = null;
      }
      // expanded sets the comment list's height limit and, through a later reread, layoutHidden.
      if ((dirtyFlags & 0x30000010L) != 0L) {
        if (publisherViewModel != null) {
          expandedLiveData = publisherViewModel.getExpanded();
        } else {
          expandedLiveData = null;
        }
        updateLiveDataRegistration(4, expandedLiveData);
        if (expandedLiveData != null) {
          expandedValue = expandedLiveData.getValue();
        } else {
          expandedValue = null;
        }
        expanded = ViewDataBinding.safeUnbox(expandedValue);
      } else {
        expandedLiveData = null;
        expandedValue = null;
        expanded = false;
      }
      if ((dirtyFlags & 0x30000020L) != 0L) {
        androidx.lifecycle.LiveData<String> bannerImageLiveData;
        if (publisherViewModel != null) {
          bannerImageLiveData = publisherViewModel.getBannerImageUrl();
        } else {
          bannerImageLiveData = null;
        }
        updateLiveDataRegistration(5, bannerImageLiveData);
        if (bannerImageLiveData != null) {
          bannerImageUrl = bannerImageLiveData.getValue();
        } else {
          bannerImageUrl = null;
        }
        // Only an empty string hides the banner: "" gives isEmpty() true and hasBannerImage false,
        // while a null URL takes the ternary's false branch and yields hasBannerImage true.
        hasBannerImage = !(bannerImageUrl != null ? bannerImageUrl.isEmpty() : false);
      } else {
        bannerImageUrl = null;
        hasBannerImage = false;
      }
      if ((dirtyFlags & 0x30000040L) != 0L) {
        androidx.lifecycle.LiveData<String> descriptionLiveData;
        if (publisherViewModel != null) {
          descriptionLiveData = publisherViewModel.getDescriptionText();
        } else {
          descriptionLiveData = null;
        }
        updateLiveDataRegistration(6, descriptionLiveData);
        if (descriptionLiveData != null) {
          descriptionTextValue = descriptionLiveData.getValue();
        } else {
          descriptionTextValue = null;
        }
      } else {
        descriptionTextValue = null;
      }
      if ((dirtyFlags & 0x30000080L) != 0L) {
        androidx.lifecycle.LiveData<String> chipLiveData;
        if (publisherViewModel != null) {
          chipLiveData = publisherViewModel.getChipText();
        } else {
          chipLiveData = null;
        }
        updateLiveDataRegistration(7, chipLiveData);
        if (chipLiveData != null) {
          chipTextValue = chipLiveData.getValue();
        } else {
          chipTextValue = null;
        }
      } else {
        chipTextValue = null;
      }
      if ((dirtyFlags & 0x30000100L) != 0L) {
        androidx.lifecycle.LiveData<String> coverImageLiveData;
        if (publisherViewModel != null) {
          coverImageLiveData = publisherViewModel.getCoverImageUrl();
        } else {
          coverImageLiveData = null;
        }
        updateLiveDataRegistration(8, coverImageLiveData);
        if (coverImageLiveData != null) {
          coverImageUrl = coverImageLiveData.getValue();
        } else {
          coverImageUrl = null;
        }
      } else {
        coverImageUrl = null;
      }
      // 0x30000205 adds fields 0, 2 and 9, the two flags and the second list.
      long secondListDirty = dirtyFlags & 0x30000205L;
      if (secondListDirty != 0L) {
        if (publisherViewModel != null) {
          secondListLiveData = publisherViewModel.getSecondListItems();
        } else {
          secondListLiveData = null;
        }
        updateLiveDataRegistration(9, secondListLiveData);
        if (secondListLiveData != null) {
          secondListItems = secondListLiveData.getValue();
        } else {
          secondListItems = null;
        }
        // A null list takes the false branch and counts as not empty; only a real empty list sets
        // secondListEmpty.
        if (secondListItems != null) {
          secondListEmpty = secondListItems.isEmpty();
        } else {
          secondListEmpty = false;
        }
        secondListNotEmpty = !secondListEmpty;
        // Non-empty sets 0x800000000000000, which later triggers a showLists read for the second
        // list; empty sets 0x400000000000000.
        if (secondListDirty != 0L) {
          if (!secondListEmpty) {
            dirtyFlags |= 0x800000000000000L;
          } else {
            dirtyFlags |= 0x400000000000000L;
          }
        }
      } else {
        secondListLiveData = null;
        secondListItems = null;
        secondListEmpty = false;
        secondListNotEmpty = false;
      }
      if ((dirtyFlags & 0x30000400L) != 0L) {
        androidx.lifecycle.LiveData<Boolean> actionActiveLiveData;
        if (publisherViewModel != null) {
          actionActiveLiveData = publisherViewModel.getActionActive();
        } else {
          actionActiveLiveData = null;
        }
        updateLiveDataRegistration(10, actionActiveLiveData);
        // Only the unboxed flag is kept; the viewmodel maps it to text, color and text colors, so
        // all three change together when field 10 changes.
        boolean actionActive = ViewDataBinding.safeUnbox(actionActiveLiveData != null ? actionActiveLiveData.getValue() : null);
        if (publisherViewModel != null) {
          actionText = publisherViewModel.getActionText(actionActive);
          actionColor = publisherViewModel.getActionColor(actionActive);
          actionTextColors = publisherViewModel.getActionTextColors(actionActive);
        } else {
          actionTextColors = null;
          actionText = null;
          actionColor = 0;
        }
      } else {
        actionTextColors = null;
        actionText = null;
        actionColor = 0;
      }
      if ((dirtyFlags & 0x30000800L) != 0L) {
        if (publisherViewModel != null) {
          subtitleLiveData = publisherViewModel.getSubtitleText();
        } else {
          subtitleLiveData = null;
        }
        updateLiveDataRegistration(11, subtitleLiveData);
        if (subtitleLiveData != null) {
          subtitleTextValue = subtitleLiveData.getValue();
        } else {
          subtitleTextValue = null;
        }
        // subtitleNull is an int used as a flag, 1 for null and 0 otherwise.
        if (subtitleTextValue == null) {
          subtitleNull = 1;
        } else {
          subtitleNull = 0;
        }
        // The mask joins field 11 with bit 0x80000000, so the same step repeats in the later
        // subtitle read. Null sets 0x800000000 and non-null sets 0x400000000, and only the latter
        // later allows isEmpty() on the value.
        if ((dirtyFlags & 0xb0000800L) != 0L) {
          if (subtitleNull != 0) {
            dirtyFlags |= 0x800000000L;
          } else {
            dirtyFlags |= 0x400000000L;
          }
        }
      } else {
        subtitleLiveData = null;
        subtitleTextValue = null;
        subtitleNull = 0;
      }
      if ((dirtyFlags & 0x30001000L) != 0L) {
        androidx.lifecycle.LiveData<Boolean> showThumbnailLiveData;
        if (publisherViewModel != null) {
          showThumbnailLiveData = publisherViewModel.getShowThumbnail();
        } else {
          showThumbnailLiveData = null;
        }
        updateLiveDataRegistration(12, showThumbnailLiveData);
        if (showThumbnailLiveData != null) {
          showThumbnail = showThumbnailLiveData.getValue();
        } else {
          showThumbnail = null;
        }
      } else {
        showThumbnail = null;
      }
      if ((dirtyFlags & 0x30002000L) != 0L) {
        ObservableBoolean showStatusObservable;
        if (publisherViewModel != null) {
          showStatusObservable = publisherViewModel.getShowStatus();
        } else {
          showStatusObservable = null;
        }
        // updateRegistration is the ObservableBoolean form; it still binds local field 13,
        // reaching onObservableBooleanChanged13.
        updateRegistration(13, showStatusObservable);
        if (showStatusObservable != null) {
          showStatus = showStatusObservable.get();
        } else {
          showStatus = false;
        }
        // hideStatus is the raw negation and is never combined with ownership.
        hideStatus = !showStatus;
      } else {
        showStatus = false;
        hideStatus = false;
      }
      // 0x30004800 covers fields 11 and 14, so the title is reevaluated when either the title or
      // the subtitle changes, since pageLayout depends on both.
      long titleDirty = dirtyFlags & 0x30004800L;
      if (titleDirty != 0L) {
        androidx.lifecycle.LiveData<String> titleLiveData;
        if (publisherViewModel != null) {
          titleLiveData = publisherViewModel.getTitleText();
        } else {
          titleLiveData = null;
        }
        updateLiveDataRegistration(14, titleLiveData);
        if (titleLiveData != null) {
          titleTextValue = titleLiveData.getValue();
        } else {
          titleTextValue = null;
        }
        if (titleTextValue == null) {
          titleNull = 1;
        } else {
          titleNull = 0;
        }
        if (titleDirty != 0L) {
          // Null sets 0x80000000000000; non-null sets 0x40000000000000, which later gates the
          // isEmpty() check on the title.
          dirtyFlags |= titleNull != 0 ? 36028797018963968L : 18014398509481984L;
        }
      } else {
        titleTextValue = null;
        titleNull = 0;
      }
      if ((dirtyFlags & 0x30008000L) != 0L) {
        androidx.lifecycle.LiveData<String> captionLiveData;
        if (publisherViewModel != null) {
          captionLiveData = publisherViewModel.getCaptionText();
        } else {
          captionLiveData = null;
        }
        updateLiveDataRegistration(15, captionLiveData);
        if (captionLiveData != null) {
          captionTextValue = captionLiveData.getValue();
        } else {
          captionTextValue = null;
        }
      } else {
        captionTextValue = null;
      }
      // 0x30010005 is fields 0, 2 and 16, every input of firstList's visibility.
      long firstListDirty = dirtyFlags & 0x30010005L;
      if (firstListDirty != 0L) {
        androidx.lifecycle.LiveData<List<ListItem2>> firstListLiveData;
        if (publisherViewModel != null) {
          firstListLiveData = publisherViewModel.getFirstListItems();
        } else {
          firstListLiveData = null;
        }
        updateLiveDataRegistration(16, firstListLiveData);
        if (firstListLiveData != null) {
          firstListItems = firstListLiveData.getValue();
        } else {
          firstListItems = null;
        }
        boolean firstListEmpty;
        if (firstListItems != null) {
          firstListEmpty = firstListItems.isEmpty();
        } else {
          firstListEmpty = false;
        }
        firstListNotEmpty = !firstListEmpty;
        if (firstListDirty != 0L) {
          // Non-empty sets 0x200000000000, which later makes showLists get read; empty sets
          // 0x100000000000 and skips that read.
          dirtyFlags |= !firstListEmpty ? 35184372088832L : 17592186044416L;
        }
      } else {
        firstListItems = null;
        firstListNotEmpty = false;
      }
      // 0x30020010 is fields 4 and 17, the two inputs of layoutHidden's visibility.
      long expandableDirty = dirtyFlags & 0x30020010L;
      if (expandableDirty != 0L) {
        androidx.lifecycle.LiveData<Boolean> expandableLiveData;
        if (publisherViewModel != null) {
          expandableLiveData = publisherViewModel.getExpandable();
        } else {
          expandableLiveData = null;
        }
        updateLiveDataRegistration(17, expandableLiveData);
        expandable = ViewDataBinding.safeUnbox(expandableLiveData != null ? expandableLiveData.getValue() : null);
        if (expandableDirty != 0L) {
          // True sets 0x200000000, which later rereads expanded for layoutHidden; false sets
          // 0x100000000.
          dirtyFlags |= expandable ? 8589934592L : 4294967296L;
        }
      } else {
        expandable = false;
      }
      // isOwner() is a plain call with no registration, so it refreshes only when this mask is
      // hit: a new viewmodel, a full refresh, or a change to field 13 or 18, the two values it is
      // combined with.
      if ((dirtyFlags & 0x30042000L) != 0L) {
        if (publisherViewModel != null) {
          isOwner = publisherViewModel.isOwner();
        } else {
          isOwner = false;
        }
        if ((dirtyFlags & 0x30002000L) != 0L) {
          dirtyFlags |= isOwner ? 2305843009213693952L : 1152921504606846976L;
        }
        long ownerFollowDirty = dirtyFlags & 0x30040000L;
        if (ownerFollowDirty != 0L) {
          // notOwner is needed only with the follow state, so it is computed only when field 18 or
          // bits 28 and 29 are dirty.
          notOwner = !isOwner;
          if (ownerFollowDirty != 0L) {
            dirtyFlags |= !isOwner ? 562949953421312L : 281474976710656L;
          }
        } else {
          notOwner = false;
        }
      } else {
        isOwner = false;
        notOwner = false;
      }
      long followDirty = dirtyFlags & 0x30040000L;
      if (followDirty != 0L) {
        androidx.lifecycle.LiveData<Boolean> followedLiveData;
        if (publisherViewModel != null) {
          followedLiveData = publisherViewModel.getFollowed();
        } else {
          followedLiveData = null;
        }
        updateLiveDataRegistration(18, followedLiveData);
        followed = ViewDataBinding.safeUnbox(followedLiveData != null ? followedLiveData.getValue() : null);
        if (followDirty != 0L) {
          dirtyFlags |= followed ? 9345848836096L : 4672924418048L;
        }
        if (publisherViewModel != null) {
          // The viewmodel maps the followed flag to the button's background, border and icon tint
          // colors.
          followButtonColor = publisherViewModel.getFollowButtonColor(followed);
          followStrokeColor = publisherViewModel.getFollowButtonStrokeColor(followed);
          followIconColor = publisherViewModel.getFollowIconColor(followed);
        } else {
          followButtonColor = null;
          followStrokeColor = 0;
          followIconColor = 0;
        }
        // Icon and string are chosen by followed, using reportButton's context and resources.
        followIcon = ResourceHelper.getDrawable(reportButton.getContext(), followed ? 2131231678 : 2131231414);
        if (followed) {
          followText = reportButton.getResources().getString(2131953249);
        } else {
          followText = reportButton.getResources().getString(2131953250);
        }
      } else {
        followText = null;
        followButtonColor = null;
        followed = false;
        followStrokeColor = 0;
        followIconColor = 0;
        followIcon = null;
      }
      if ((dirtyFlags & 0x30080000L) != 0L) {
        StateFlow<Boolean> showFollowLayoutFlow;
        if (publisherViewModel != null) {
          showFollowLayoutFlow = publisherViewModel.getShowFollowLayout();
        } else {
          showFollowLayoutFlow = null;
        }
        // Registers the StateFlow under local field 19, whose changes reach onObservableChanged19.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 19, showFollowLayoutFlow);
        if (showFollowLayoutFlow != null) {
          // The boxed value, possibly null, is passed as is to setVisibleIf and setGoneIf.
          showFollowLayout = showFollowLayoutFlow.getValue();
        } else {
          showFollowLayout = null;
        }
      } else {
        showFollowLayout = null;
      }
      if ((dirtyFlags & 0x30200000L) != 0L) {
        androidx.lifecycle.LiveData<String> bodyLiveData;
        if (publisherViewModel != null) {
          bodyLiveData = publisherViewModel.getBodyText();
        } else {
          bodyLiveData = null;
        }
        updateLiveDataRegistration(21, bodyLiveData);
        if (bodyLiveData != null) {
          bodyTextValue = bodyLiveData.getValue();
        } else {
          bodyTextValue = null;
        }
      } else {
        bodyTextValue = null;
      }
      if ((dirtyFlags & 0x30400000L) != 0L) {
        androidx.lifecycle.LiveData<List<ListItem2>> worksLiveData;
        if (publisherViewModel != null) {
          worksLiveData = publisherViewModel.getWorks();
        } else {
          worksLiveData = null;
        }
        updateLiveDataRegistration(22, worksLiveData);
        if (worksLiveData != null) {
          worksItems = worksLiveData.getValue();
        } else {
          worksItems = null;
        }
      } else {
        worksItems = null;
      }
      if ((dirtyFlags & 0x30800000L) != 0L) {
        androidx.lifecycle.LiveData<Boolean> hideHeaderLiveData;
        if (publisherViewModel != null) {
          hideHeaderLiveData = publisherViewModel.getHideHeader();
        } else {
          hideHeaderLiveData = null;
        }
        updateLiveDataRegistration(23, hideHeaderLiveData);
        if (hideHeaderLiveData != null) {
          hideHeader = hideHeaderLiveData.getValue();
        } else {
          hideHeader = null;
        }
      } else {
        hideHeader = null;
      }
      // 0x30000002 is field 1, the frame profile text; the frame profile viewmodel is fetched with
      // a plain getter, so only its text is observed.
      long frameDirty = dirtyFlags & 0x30000002L;
      if (frameDirty != 0L) {
        if (publisherViewModel != null) {
          frameProfileViewModel = publisherViewModel.getFrameProfile();
        } else {
          frameProfileViewModel = null;
        }
        androidx.lifecycle.LiveData<String> frameUrlLiveData;
        if (frameProfileViewModel != null) {
          frameUrlLiveData = frameProfileViewModel.getProfileText();
        } else {
          frameUrlLiveData = null;
        }
        updateLiveDataRegistration(1, frameUrlLiveData);
        int hasFrame;
        // hasFrame is 1 whenever the text value is non-null, an empty string included.
        if ((frameUrlLiveData != null ? frameUrlLiveData.getValue() : null) != null) {
          hasFrame = 1;
        } else {
          hasFrame = 0;
        }
        if (frameDirty != 0L) {
          dirtyFlags |= hasFrame != 0 ? 137438953472L : 68719476736L;
        }
        Resources resources;
        int marginRes;
        // One of two dimension resources, chosen by hasFrame and read through sectionDivider's
        // resources, gives the top margin in pixels.
        if (hasFrame != 0) {
          resources = sectionDivider.getResources();
          marginRes = 2131166856;
        } else {
          resources = sectionDivider.getResources();
          marginRes = 2131166855;
        }
        contentMarginTop = resources.getDimension(marginRes);
      } else {
        contentMarginTop = 0.0F;
        frameProfileViewModel = null;
      }
      if ((dirtyFlags & 0x31000000L) != 0L) {
        androidx.lifecycle.LiveData<String> headerLiveData;
        if (publisherViewModel != null) {
          headerLiveData = publisherViewModel.getHeaderText();
        } else {
          headerLiveData = null;
        }
        updateLiveDataRegistration(24, headerLiveData);
        if (headerLiveData != null) {
          headerTextValue = headerLiveData.getValue();
        } else {
          headerTextValue = null;
        }
      } else {
        headerTextValue = null;
      }
      // 0x32000000 adds field 25; the LiveData stays in a local so a later read can reuse it.
      if ((dirtyFlags & 0x32000000L) != 0L) {
        if (publisherViewModel != null) {
          showDetailsLiveData = publisherViewModel.getShowDetails();
        } else {
          showDetailsLiveData = null;
        }
        updateLiveDataRegistration(25, showDetailsLiveData);
        if (showDetailsLiveData != null) {
          showDetailsValue = showDetailsLiveData.getValue();
        } else {
          showDetailsValue = null;
        }
      } else {
        showDetailsValue = null;
        showDetailsLiveData = null;
      }
      if ((dirtyFlags & 0x34000000L) != 0L) {
        androidx.lifecycle.LiveData<String> infoLiveData;
        if (publisherViewModel != null) {
          infoLiveData = publisherViewModel.getInfoText();
        } else {
          infoLiveData = null;
        }
        updateLiveDataRegistration(26, infoLiveData);
        if (infoLiveData != null) {
          infoTextValue = infoLiveData.getValue();
        } else {
          infoTextValue = null;
        }
      } else {
        infoTextValue = null;
      }
      // 0x32000204 is fields 2, 9 and 25, every input of emptyLayout's visibility, so ownership is
      // read again into its own local.
      long ownerDetailsDirty = dirtyFlags & 0x32000204L;
      if (ownerDetailsDirty != 0L) {
        if (publisherViewModel != null) {
          ownerForDetails = publisherViewModel.isOwner();
        } else {
          ownerForDetails = false;
        }
        if (ownerDetailsDirty != 0L) {
          // A non-owner sets 0x400000000000, which later makes showDetails get read; an owner
          // skips that read because the OR is already true.
          dirtyFlags |= ownerForDetails ? 140737488355328L : 70368744177664L;
        }
      } else {
        ownerForDetails = false;
      }
      // 0x38000000 is field 27, the action button's loading flag.
      if ((dirtyFlags & 0x38000000L) != 0L) {
        androidx.lifecycle.LiveData<Boolean> actionLoadingLiveData;
        if (publisherViewModel != null) {
          actionLoadingLiveData = publisherViewModel.getActionLoading();
        } else {
          actionLoadingLiveData = null;
        }
        updateLiveDataRegistration(27, actionLoadingLiveData);
        if (actionLoadingLiveData != null) {
          actionLoading = actionLoadingLiveData.getValue();
        } else {
          actionLoading = null;
        }
      } else {
        actionLoading = null;
      }
    } else {
      frameProfileViewModel = null;
      titleTextValue = null;
      infoTextValue = null;
      bodyTextValue = null;
      hideHeader = null;
      actionTextColors = null;
      bannerImageUrl = null;
      actionText = null;
      coverImageUrl = null;
      headerTextValue = null;
      followText = null;
      worksItems = null;
      showDetailsLiveData = null;
      showFirstListValue = null;
      showThumbnail = null;
      descriptionTextValue = null;
      showFollowLayout = null;
      hasBannerImage = false;
      secondListLiveData = null;
      expandedLiveData = null;
      expanded = false;
      secondListItems = null;
      actionLoading = null;
      subtitleLiveData = null;
      subtitleTextValue = null;
      expandedValue = null;
      showStatus = false;
      hideStatus = false;
      showFirstList = false;
      titleNull = 0;
      secondListEmpty = false;
      showFirstListLiveData = null;
      firstListNotEmpty = false;
      secondListNotEmpty = false;
      actionColor = 0;
      expandable = false;
      isOwner = false;
      subtitleNull = 0;
      notOwner = false;
      followStrokeColor = 0;
      followIconColor = 0;
      followed = false;
      showDetailsValue = null;
      ownerForDetails = false;
      captionTextValue = null;
      firstListItems = null;
      chipTextValue = null;
      followButtonColor = null;
      avatarTitle = null;
      contentMarginTop = 0.0F;
      followIcon = null;
    }
    boolean titleEmpty;
    // Runs only for a non-null title, marked by 0x40000000000000; an empty title is later treated
    // like a missing one.
    if ((dirtyFlags & 0x40000000000000L) != 0L && titleTextValue != null) {
      titleEmpty = titleTextValue.isEmpty();
    } else {
      titleEmpty = false;
    }
    // followed becomes notOwner && followed, so the selected state is false for an owner; colors,
    // icon and text were already computed from the raw value.
    if ((dirtyFlags & 0x30040000L) == 0L || !notOwner) {
      followed = false;
    }
    // showStatus becomes isOwner && showStatus, while hideStatus keeps the raw negation.
    if ((dirtyFlags & 0x30002000L) == 0L || !isOwner) {
      showStatus = false;
    }
    Boolean showListsValue;
    boolean notExpanded;
    boolean showDetails;
    androidx.lifecycle.LiveData showListsLiveData;
    boolean showLists;
    // 0x600200000000 joins three markers: first list non-empty (0x200000000000), viewer not owner
    // (0x400000000000) and expandable true (0x200000000); each one reads only the operand its rule
    // still needs.
    if ((dirtyFlags & 0x600200000000L) != 0L) {
      if ((dirtyFlags & 0x200000000000L) != 0L) {
        if (publisherViewModel != null) {
          showListsLiveData = publisherViewModel.getShowLists();
        } else {
          showListsLiveData = null;
        }
        updateLiveDataRegistration(2, showListsLiveData);
        if (showListsLiveData != null) {
          showListsValue = (Boolean) showListsLiveData.getValue();
        } else {
          showListsValue = null;
        }
        showLists = ViewDataBinding.safeUnbox(showListsValue);
      } else {
        showListsLiveData = null;
        showListsValue = null;
        showLists = false;
      }
      if ((dirtyFlags & 0x200000000L) != 0L) {
        // Fetched and reregistered under field 4 so the observer stays attached; without a
        // viewmodel the earlier local and value are used.
        androidx.lifecycle.LiveData<Boolean> expandedSource = publisherViewModel != null ? publisherViewModel.getExpanded() : expandedLiveData;
        updateLiveDataRegistration(4, expandedSource);
        expanded = ViewDataBinding.safeUnbox(expandedSource != null ? expandedSource.getValue() : expandedValue);
        notExpanded = !expanded;
      } else {
        notExpanded = false;
      }
      if ((dirtyFlags & 0x400000000000L) != 0L) {
        androidx.lifecycle.LiveData<Boolean> showDetailsSource = publisherViewModel != null ? publisherViewModel.getShowDetails() : showDetailsLiveData;
        updateLiveDataRegistration(25, showDetailsSource);
        if (showDetailsSource != null) {
          // With no source the value read earlier, possibly null, is kept.
          showDetailsValue = showDetailsSource.getValue();
        }
        showDetails = ViewDataBinding.safeUnbox(showDetailsValue);
      } else {
        showDetails = false;
      }
    } else {
      showListsValue = null;
      notExpanded = false;
      showListsLiveData = null;
      showDetails = false;
      showLists = false;
    }
    long expandDirty = dirtyFlags & 0x30020010L;
    int expandVisibility;
    if (expandDirty != 0L) {
      // With expandable false notExpanded is reset, giving expandable && !expanded.
      if (!expandable) {
        notExpanded = false;
      }
      if (expandDirty != 0L) {
        dirtyFlags |= notExpanded ? Long.MIN_VALUE : 4611686018427387904L;
      }
      // Example: expandable true and expanded false give notExpanded true and 0, View.VISIBLE;
      // expandable false gives 8, View.GONE.
      expandVisibility = notExpanded ? 0 : 8;
    } else {
      expandVisibility = 0;
    }
    // firstListWithLists is firstListNotEmpty && showLists; true sets 0x8000000000000, which makes
    // the next block read showFirstList as the third operand.
    long firstListBindDirty = dirtyFlags & 0x30010005L;
    boolean firstListWithLists;
    if (firstListBindDirty != 0L) {
      if (firstListNotEmpty) {
        firstListWithLists = showLists;
      } else {
        firstListWithLists = false;
      }
      if (firstListBindDirty != 0L) {
        dirtyFlags |= firstListWithLists ? 2251799813685248L : 1125899906842624L;
      }
    } else {
      firstListWithLists = false;
    }
    long sectionDirty = dirtyFlags & 0x32000204L;
    if (sectionDirty != 0L) {
      // showDetails becomes ownerForDetails || showDetails; true sets 0x20000000000000, which
      // makes the next block read showLists.
      if (ownerForDetails) {
        showDetails = true;
      }
      if (sectionDirty != 0L) {
        dirtyFlags |= showDetails ? 9007199254740992L : 4503599627370496L;
      }
    } else {
      showDetails = false;
    }
    long emptyLayoutDirty = dirtyFlags & 0x30004800L;
    if (emptyLayoutDirty != 0L) {
      // titleEmpty becomes null or "", and true sets 0x80000000, which makes the next block read
      // the subtitle.
      if (titleNull != 0) {
        titleEmpty = true;
      }
      if (emptyLayoutDirty != 0L) {
        dirtyFlags |= titleEmpty ? 2147483648L : 1073741824L;
      }
    } else {
      titleEmpty = false;
    }
    // 0x28000080000000 joins the three markers just set: 0x8000000000000, 0x20000000000000 and
    // 0x80000000.
    if ((dirtyFlags & 0x28000080000000L) != 0L) {
      if ((dirtyFlags & 0x8000000000000L) != 0L) {
        if (publisherViewModel != null) {
          showFirstListLiveData = publisherViewModel.getShowFirstList();
        }
        updateLiveDataRegistration(0, showFirstListLiveData);
        if (showFirstListLiveData != null) {
          showFirstListValue = showFirstListLiveData.getValue();
        }
        showFirstList = ViewDataBinding.safeUnbox(showFirstListValue);
        if ((dirtyFlags & 0x30000005L) != 0L) {
          if (showFirstList) {
            dirtyFlags |= 0x20000000000L;
          } else {
            dirtyFlags |= 0x10000000000L;
          }
        }
      }
      if ((dirtyFlags & 0x20000000000000L) != 0L) {
        if (publisherViewModel != null) {
          showListsLiveData = publisherViewModel.getShowLists();
        }
        updateLiveDataRegistration(2, showListsLiveData);
        if (showListsLiveData != null) {
          showListsValue = (Boolean) showListsLiveData.getValue();
        }
        showLists = ViewDataBinding.safeUnbox(showListsValue);
      }
      // The subtitle is read here only when the title is missing, because pageLayout's rule needs
      // both; the result again sets a null or non-null marker.
      if ((dirtyFlags & 0x80000000L) != 0L) {
        androidx.lifecycle.LiveData<String> subtitleSource = publisherViewModel != null ? publisherViewModel.getSubtitleText() : subtitleLiveData;
        updateLiveDataRegistration(11, subtitleSource);
        if (subtitleSource != null) {
          subtitleTextValue = subtitleSource.getValue();
        }
        if (subtitleTextValue == null) {
          subtitleNull = 1;
        } else {
          subtitleNull = 0;
        }
        if ((dirtyFlags & 0xb0000800L) != 0L) {
          if (subtitleNull != 0) {
            dirtyFlags |= 0x800000000L;
          } else {
            dirtyFlags |= 0x400000000L;
          }
        }
      }
    }
    // firstListVisible is firstListNotEmpty && showLists && showFirstList; for example a non-empty
    // list with both flags true is shown, and with showFirstList false it is hidden.
    boolean firstListVisible = (dirtyFlags & 0x30010005L) != 0L && firstListWithLists ? showFirstList : false;
    // detailsWithLists is showDetails && showLists; true sets 0x200000000000000, which triggers
    // the next second-list read.
    long sectionBindDirty = dirtyFlags & 0x32000204L;
    boolean detailsWithLists;
    if (sectionBindDirty != 0L) {
      if (showDetails) {
        detailsWithLists = showLists;
      } else {
        detailsWithLists = false;
      }
      if (sectionBindDirty != 0L) {
        dirtyFlags |= detailsWithLists ? 144115188075855872L : 72057594037927936L;
      }
    } else {
      detailsWithLists = false;
    }
    // Only a subtitle marked non-null by 0x400000000 is tested with isEmpty().
    boolean subtitleEmpty = (dirtyFlags & 0x400000000L) != 0L && subtitleTextValue != null ? subtitleTextValue.isEmpty() : false;
    if ((dirtyFlags & 0x200000000000000L) != 0L) {
      // Refetches and reregisters the second list under field 9; with no source the earlier items
      // stand.
      androidx.lifecycle.LiveData<List<ListItem2>> secondListSource = publisherViewModel != null ? publisherViewModel.getSecondListItems() : secondListLiveData;
      updateLiveDataRegistration(9, secondListSource);
      if (secondListSource != null) {
        secondListItems = secondListSource.getValue();
      }
      if (secondListItems != null) {
        secondListEmpty = secondListItems.isEmpty();
      }
      secondListNotEmpty = !secondListEmpty;
      if ((dirtyFlags & 0x30000205L) != 0L) {
        if (!secondListEmpty) {
          dirtyFlags |= 0x800000000000000L;
        } else {
          dirtyFlags |= 0x400000000000000L;
        }
      }
    }
    boolean subtitleMissing;
    if ((dirtyFlags & 0xb0000800L) != 0L) {
      // subtitleMissing is true when the subtitle is null or "".
      subtitleMissing = subtitleNull != 0 ? true : subtitleEmpty;
    } else {
      subtitleMissing = false;
    }
    // sectionVisible is (owner || showDetails) && showLists && second list non-empty; for example
    // a non-owner with showDetails false gives false without reading the rest.
    boolean sectionVisible = (dirtyFlags & 0x32000204L) != 0L && detailsWithLists ? secondListNotEmpty : false;
    // For example a title of "" and a null subtitle give true, and pageLayout is hidden below.
    boolean emptyLayoutGone = (dirtyFlags & 0x30004800L) != 0L && titleEmpty ? subtitleMissing : false;
    // A non-empty second list marker makes showLists get read as its second operand.
    if ((dirtyFlags & 0x800000000000000L) != 0L) {
      showListsLiveData = publisherViewModel != null ? publisherViewModel.getShowLists() : showListsLiveData;
      updateLiveDataRegistration(2, showListsLiveData);
      if (showListsLiveData != null) {
        showListsValue = (Boolean) showListsLiveData.getValue();
      }
      showLists = ViewDataBinding.safeUnbox(showListsValue);
    }
    long secondListBindDirty = dirtyFlags & 0x30000205L;
    boolean secondListWithLists;
    // secondListWithLists is secondListNotEmpty && showLists; its markers go to dirtyFlagsExt, 2
    // when true and 1 when false.
    if (secondListBindDirty != 0L) {
      if (secondListNotEmpty) {
        secondListWithLists = showLists;
      } else {
        secondListWithLists = false;
      }
      if (secondListBindDirty != 0L) {
        dirtyFlagsExt |= secondListWithLists ? 2L : 1L;
      }
    } else {
      secondListWithLists = false;
    }
    boolean worksVisible;
    boolean secondListVisible;
    // Bit 2 of the second word makes showFirstList get read, since its negation is the last
    // operand of the second list's visibility.
    if ((dirtyFlagsExt & 2L) != 0L) {
      androidx.lifecycle.LiveData<Boolean> showFirstListSource = publisherViewModel != null ? publisherViewModel.getShowFirstList() : showFirstListLiveData;
      // worksVisible starts false on both paths and is set only by the showFirstList && showLists
      // rule below.
      worksVisible = false;
      updateLiveDataRegistration(0, showFirstListSource);
      showFirstList = ViewDataBinding.safeUnbox(showFirstListSource != null ? showFirstListSource.getValue() : showFirstListValue);
      if ((dirtyFlags & 0x30000005L) != 0L) {
        if (showFirstList) {
          dirtyFlags |= 0x20000000000L;
        } else {
          dirtyFlags |= 0x10000000000L;
        }
      }
      secondListVisible = !showFirstList;
    } else {
      worksVisible = false;
      secondListVisible = false;
    }
    long secondListVisibleDirty = dirtyFlags & 0x30000205L;
    // Completes secondListNotEmpty && showLists && !showFirstList.
    if (secondListVisibleDirty == 0L || !secondListWithLists) {
      secondListVisible = false;
    }
    // The marker set when showFirstList is true makes showLists get read for worksList.
    if ((dirtyFlags & 0x20000000000L) != 0L) {
      if (publisherViewModel != null) {
        showListsLiveData = publisherViewModel.getShowLists();
      }
      updateLiveDataRegistration(2, showListsLiveData);
      showLists = ViewDataBinding.safeUnbox(showListsLiveData != null ? (Boolean) showListsLiveData.getValue() : showListsValue);
    }
    long worksDirty = dirtyFlags & 0x30000005L;
    // worksVisible is showFirstList && showLists.
    if (worksDirty != 0L && showFirstList) {
      worksVisible = showLists;
    }
    if ((dirtyFlags & 0x31000000L) != 0L) {
      // nameText shows getHeaderText, field 24.
      TextBindingAdapter.setText(nameText, headerTextValue);
    }
    // Only a full refresh attaches listeners and sets fixed properties; the listeners read
    // publisherViewModel at click time, so they need no rewiring when it changes.
    if ((dirtyFlags & 0x20000000L) != 0L) {
      followButton.setOnClickListener(this.onEditClick);
      statsLayout.setOnClickListener(onSubtitleClick);
      actionButton.setOnClickListener(onActionClick);
      this.layoutFollow.setOnClickListener(onLayoutClick);
      ViewBindingAdapters.setAutoMirrored(imageLeft, true);
      ViewBindingAdapters.setAutoMirrored(imageRight, true);
      secondaryButton.setOnClickListener(this.onSecondaryClick);
      imageAvatar.setOnClickListener(onAvatarClick);
      reportButton.setOnClickListener(onInfoClick);
      // The include always gets a fixed ratio of 1.6.
      headerViewModel.setRatio(1.6F);
      pageTitleText.setOnClickListener(onRetryClick);
      pageSubtitleText.setOnClickListener(onCancelClick);
      emptyText.setOnClickListener(onSettingsClick);
      chipLayout.setOnClickListener(onPreviewClick);
    }
    // Ownership comes from plain calls, so these visibilities change only with a new viewmodel or
    // a full refresh.
    if ((dirtyFlags & 0x30000000L) != 0L) {
      ViewBindingAdapters.setVisibleIf(followButton, isOwner);
      ViewBindingAdapters.setVisibleIf(reportButton, notOwner);
      headerViewModel.setAuthor(frameProfileViewModel);
      ViewBindingAdapters.setVisibleIf(emptyText, ownerForDetails);
    }
    // 0x30004000 omits field 11, so statsLayout and the title text react only to title changes,
    // while pageLayout below also reacts to the subtitle.
    if ((dirtyFlags & 0x30004000L) != 0L) {
      ViewBindingAdapters.setGoneIf(statsLayout, titleEmpty);
      TextBindingAdapter.setText(titleText, titleTextValue);
    }
    if ((0x34000000L & dirtyFlags) != 0L) {
      TextBindingAdapter.setText(this.followerText, infoTextValue);
    }
    if ((0x30200000L & dirtyFlags) != 0L) {
      TextBindingAdapter.setText(descriptionText, bodyTextValue);
    }
    if ((0x30000020L & dirtyFlags) != 0L) {
      ViewBindingAdapters.setVisibleIf(this.levelImage, hasBannerImage);
      // Visibility and image are set together from the same banner URL.
      ImageBindingAdapter.loadImageUrl(this.levelImage, bannerImageUrl);
    }
    if ((0x30000100L & dirtyFlags) != 0L) {
      ViewBindingAdapters.loadImage(bannerImage, coverImageUrl);
    }
    if ((0x30800000L & dirtyFlags) != 0L) {
      ViewBindingAdapters.setGoneIf(layoutHeader, hideHeader);
    }
    if ((0x30000400L & dirtyFlags) != 0L) {
      // All three properties come from the single actionActive flag read earlier.
      ButtonBindingAdapter.bindColor(actionButton, actionColor);
      actionButton.setRawButtonText(actionText);
      ButtonBindingAdapter.bindTextColorState(actionButton, actionTextColors);
    }
    if ((0x38000000L & dirtyFlags) != 0L) {
      ButtonBindingAdapter.bindLoading(actionButton, actionLoading);
    }
    if ((0x30080000L & dirtyFlags) != 0L) {
      // layoutFollow is shown when the flag is true while layoutBadge and layoutSpecial are
      // hidden.
      ViewBindingAdapters.setVisibleIf(this.layoutFollow, showFollowLayout);
      ViewBindingAdapters.setGoneIf(layoutBadge, showFollowLayout);
      ViewBindingAdapters.setGoneIf(layoutSpecial, showFollowLayout);
    }
    if ((0x30000800L & dirtyFlags) != 0L) {
      TextBindingAdapter.setText(subtitleText, subtitleTextValue);
      // chipLayout is hidden when the subtitle is null or "".
      ViewBindingAdapters.setGoneIf(chipLayout, subtitleMissing);
    }
    if ((0x30000040L & dirtyFlags) != 0L) {
      TextBindingAdapter.setText(this.descriptionText2, descriptionTextValue);
    }
    if ((dirtyFlags & 0x30002000L) != 0L) {
      ViewBindingAdapters.setVisibleIf(layoutLeft, hideStatus);
      ViewBindingAdapters.setVisibleIf(this.layoutStatus, showStatus);
    }
    if ((dirtyFlags & 0x30020010L) != 0L) {
      // Set directly as 0 or 8 rather than through an adapter.
      layoutHidden.setVisibility(expandVisibility);
    }
    if ((0x30001000L & dirtyFlags) != 0L) {
      ViewBindingAdapters.setVisibleIf(shareImage, showThumbnail);
    }
    if (worksDirty != 0L) {
      // worksDirty holds the 0x30000005 bits, the inputs of worksVisible.
      ViewBindingAdapters.setVisibleIf(worksList, worksVisible);
    }
    if ((0x30400000L & dirtyFlags) != 0L) {
      // The list items go to the adapter along with the viewmodel.
      ViewBindingAdapters.setItems(worksList, worksItems, publisherViewModel);
    }
    if ((dirtyFlags & 0x30040000L) != 0L) {
      // Every follow-button value except the selected state comes from the raw followed flag; the
      // selected state uses the owner-combined value.
      ButtonBindingAdapter.bindColor(reportButton, followButtonColor);
      ButtonBindingAdapter.bindBorderColor(reportButton, followStrokeColor);
      app.binding.adapters.ImageBindingAdapter.setSelectedState(reportButton, followed);
      ButtonBindingAdapter.bindIconLeft(reportButton, followIcon);
      reportButton.setRawButtonText(followText);
      ButtonBindingAdapter.bindIconTint(reportButton, followIconColor);
      // Text colors are requested from the viewmodel here, at bind time, rather than from a local.
      ButtonBindingAdapter.bindTextColorState(reportButton, publisherViewModel != null ? publisherViewModel.getFollowTextColors(followed) : null);
    }
    if ((0x30000008L & dirtyFlags) != 0L) {
      this.headerViewModel.setTitle(avatarTitle);
    }
    if ((0x30000010L & dirtyFlags) != 0L) {
      // expanded decides whether the comment list's height limit is lifted.
      commentList.setUnlimitHeight(expanded);
    }
    if ((0x32000000L & dirtyFlags) != 0L) {
      // Uses the raw showDetails value, not the owner-combined one that drives emptyLayout.
      ViewBindingAdapters.setVisibleIf(pageTitleText, showDetailsValue);
    }
    if ((dirtyFlags & 0x30004800L) != 0L) {
      ViewBindingAdapters.setGoneIf(pageLayout, emptyLayoutGone);
    }
    if ((dirtyFlags & 0x32000204L) != 0L) {
      ViewBindingAdapters.setVisibleIf(emptyLayout, sectionVisible);
    }
    if ((0x30008000L & dirtyFlags) != 0L) {
      TextBindingAdapter.setText(sectionTitleText, captionTextValue);
    }
    if ((0x30000002L & dirtyFlags) != 0L) {
      // The margin chosen from the frame profile text goes on sectionDivider.
      ViewBindingAdapters.setMarginTop((ConstraintLayout) sectionDivider, contentMarginTop);
    }
    if ((dirtyFlags & 0x30010005L) != 0L) {
      ViewBindingAdapters.setVisibleIf(firstList, firstListVisible);
    }
    if ((0x30010000L & dirtyFlags) != 0L) {
      ViewBindingAdapters.setItems(firstList, firstListItems, publisherViewModel);
    }
    if (secondListVisibleDirty != 0L) {
      ViewBindingAdapters.setVisibleIf(secondList, secondListVisible);
    }
    if ((0x30000200L & dirtyFlags) != 0L) {
      ViewBindingAdapters.setItems(secondList, secondListItems, publisherViewModel);
    }
    if ((dirtyFlags & 0x30000080L) != 0L) {
      TextBindingAdapter.setText(chipText, chipTextValue);
    }
    // Runs after values were pushed into the include, so its own pending bindings from setTitle,
    // setAuthor and setRatio apply in this pass.
    executeBindingsOn(headerViewModel);
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads both flag words under the same lock that writers use.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      if (dirtyFlagsExt != 0) {
        return true;
      }
    }
    // A pending change inside the include also counts as pending here.
    if (this.headerViewModel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x20000000 is set; it belongs to every first-read guard and to the listener
      // guard, so the next pass recomputes everything, and low bits it overwrites are reread
      // anyway.
      dirtyFlags = 0x20000000L;
      dirtyFlagsExt = 0x0L;
    }
    // The include is invalidated too, so it also rebinds in full.
    this.headerViewModel.invalidateAll();
    requestRebind();
  }

  @Override
  public final void clickItem(int callbackId, View onViewId) {
    switch(callbackId) {
      case 1: { // onAvatarClick
        // The field is read once into a local, so the null check and the call use the same
        // instance; before a viewmodel is set a click does nothing.
        PublisherInfoViewModel Profile = this.publisherViewModel;
        if (Profile != null) {
          Profile.onAvatarClick();
        }
        return;
      }
      // Reached from reportButton.
      case 2: { // onInfoClick
        PublisherInfoViewModel PublisherInfoViewModelProfile = this.publisherViewModel;
        if (PublisherInfoViewModelProfile != null) {
          PublisherInfoViewModelProfile.onInfoClick();
        }
        return;
      }
      // Reached from followButton.
      case 3: { // onEditClick
        PublisherInfoViewModel ViewData = this.publisherViewModel;
        if (ViewData != null) {
          ViewData.onEditClick();
        }
        return;
      }
      // Reached from actionButton.
      case 4: { // onActionClick
        PublisherInfoViewModel publisherViewModel = this.publisherViewModel;
        if (publisherViewModel != null) {
          publisherViewModel.onActionClick();
        }
        return;
      }
      // Reached from layoutFollow.
      case 5: { // onLayoutClick
        PublisherInfoViewModel publisherViewModelOnLayoutClick = this.publisherViewModel;
        if (publisherViewModelOnLayoutClick != null) {
          publisherViewModelOnLayoutClick.onLayoutClick();
        }
        return;
      }
      // Reached from statsLayout.
      case 6: { // onSubtitleClick
        PublisherInfoViewModel publisherViewModelOnSubtitleClick = this.publisherViewModel;
        if (publisherViewModelOnSubtitleClick != null) {
          publisherViewModelOnSubtitleClick.onSubtitleClick();
        }
        return;
      }
      // Reached from chipLayout.
      case 7: { // onPreviewClick
        PublisherInfoViewModel publisherViewModelOnPreviewClick = this.publisherViewModel;
        if (publisherViewModelOnPreviewClick != null) {
          publisherViewModelOnPreviewClick.onPreviewClick();
        }
        return;
      }
      // Reached from emptyText.
      case 8: { // onSettingsClick
        PublisherInfoViewModel publisherViewModelOnSettingsClick = this.publisherViewModel;
        if (publisherViewModelOnSettingsClick != null) {
          publisherViewModelOnSettingsClick.onSettingsClick();
        }
        return;
      }
      // Reached from pageTitleText.
      case 9: { // onRetryClick
        PublisherInfoViewModel publisherViewModelOnRetryClick = this.publisherViewModel;
        if (publisherViewModelOnRetryClick != null) {
          publisherViewModelOnRetryClick.onRetryClick();
        }
        return;
      }
      // Reached from pageSubtitleText.
      case 10: { // onCancelClick
        PublisherInfoViewModel publisherViewModelOnCancelClick = this.publisherViewModel;
        if (publisherViewModelOnCancelClick != null) {
          publisherViewModelOnCancelClick.onCancelClick();
        }
        return;
      }
      // Reached from secondaryButton.
      case 11: { // onSecondaryClick
        PublisherInfoViewModel publisherViewModelOnSecondaryClick = this.publisherViewModel;
        if (publisherViewModelOnSecondaryClick != null) {
          publisherViewModelOnSecondaryClick.onSecondaryClick();
        }
        return;
      }
    }
  }

  /**
   * Sets 0x100000 for a change reported by the included binding; the bit keeps hasPendingBindings
   * true until a pass runs, and that pass ends with executeBindingsOn for the include. Only field
   * id 0 counts; any other returns false.
   */
  private boolean onIncludedChanged20(AvatarImageBinding androiDatabindingMergedDataPublisherViewModel, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 21, the body text, sets 0x200000 so descriptionText is rebound.
   */
  private boolean onStringChanged21(androidx.lifecycle.LiveData<String> publisherViewModelA8, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 22, the works list, sets 0x400000 so worksList gets its new items.
   */
  private boolean onListChanged22(androidx.lifecycle.LiveData<List<ListItem2>> works, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 23, the hide-header flag, sets 0x800000 so layoutHeader's visibility is rebound.
   */
  private boolean onBooleanChanged23(androidx.lifecycle.LiveData<Boolean> myProfile, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 24, the header text, sets 0x1000000 so nameText is rebound.
   */
  private boolean onStringChanged24(androidx.lifecycle.LiveData<String> myProfileMembershipBadgeId, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 25, showDetails, sets 0x2000000, which rebinds pageTitleText and the emptyLayout rule.
   */
  private boolean onBooleanChanged25(androidx.lifecycle.LiveData<Boolean> myProfile2, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 26, the info text, sets 0x4000000 so followerText is rebound.
   */
  private boolean onStringChanged26(androidx.lifecycle.LiveData<String> lockedMembershipMetaDate2StatementBlock2, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 27, actionLoading, sets 0x8000000 so the action button's loading state is rebound.
   */
  private boolean onBooleanChanged27(androidx.lifecycle.LiveData<Boolean> publisherViewModelD8, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 0, showFirstList, sets 0x1, which is part of the visibility masks for firstList,
   * secondList and worksList.
   */
  private boolean onBooleanChanged0(androidx.lifecycle.LiveData<Boolean> myProfileActionValue, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 1, the frame profile text, sets 0x2 so sectionDivider's top margin is chosen again.
   */
  private boolean onStringChanged1(androidx.lifecycle.LiveData<String> myProfileFollowText4, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 2, showLists, sets 0x4, which belongs to the masks of firstList, secondList, worksList
   * and emptyLayout.
   */
  private boolean onBooleanChanged2(androidx.lifecycle.LiveData<Boolean> lockedMembershipMetaTitle1, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 3, the avatar title, sets 0x8 so the include's title is rebound.
   */
  private boolean onStringChanged3(androidx.lifecycle.LiveData<String> myProfileFollowText42, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 4, expanded, sets 0x10, which affects the comment list's height and layoutHidden.
   */
  private boolean onBooleanChanged4(androidx.lifecycle.LiveData<Boolean> myProfileFollowText43, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 5, the banner URL, sets 0x20 so levelImage's visibility and image are rebound.
   */
  private boolean onStringChanged5(androidx.lifecycle.LiveData<String> myProfileFollowTextRule, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 6, the description text, sets 0x40 so descriptionText2 is rebound.
   */
  private boolean onStringChanged6(androidx.lifecycle.LiveData<String> myProfileFollowText1, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 7, the chip text, sets 0x80 so chipText is rebound.
   */
  private boolean onStringChanged7(androidx.lifecycle.LiveData<String> myProfileFollowText12, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 8, the cover URL, sets 0x100 so bannerImage reloads.
   */
  private boolean onStringChanged8(androidx.lifecycle.LiveData<String> myProfileFollowText13, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 9, the second list, sets 0x200, which rebinds its items, its visibility and emptyLayout.
   */
  private boolean onListChanged9(androidx.lifecycle.LiveData<List<ListItem2>> myProfileFollowText14, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 10, actionActive, sets 0x400 so the action button's text and colors are recomputed.
   */
  private boolean onBooleanChanged10(androidx.lifecycle.LiveData<Boolean> myProfileFollowText41, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 11, the subtitle, sets 0x800, which affects subtitleText, chipLayout and pageLayout.
   */
  private boolean onStringChanged11(androidx.lifecycle.LiveData<String> myProfileFollowText15, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 12, showThumbnail, sets 0x1000 so shareImage's visibility is rebound.
   */
  private boolean onBooleanChanged12(androidx.lifecycle.LiveData<Boolean> myProfileFollowText16, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 13, showStatus, sets 0x2000; it also makes isOwner() get called again because the status
   * views combine the two.
   */
  private boolean onObservableBooleanChanged13(ObservableBoolean myProfile2StatementBlock2, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 14, the title, sets 0x4000, which affects titleText, statsLayout and pageLayout.
   */
  private boolean onStringChanged14(androidx.lifecycle.LiveData<String> lockedMembershipMetaDate2StatementBlock, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 15, the caption text, sets 0x8000 so sectionTitleText is rebound.
   */
  private boolean onStringChanged15(androidx.lifecycle.LiveData<String> myProfileFollowText17, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 16, the first list, sets 0x10000, which rebinds its items and visibility.
   */
  private boolean onListChanged16(androidx.lifecycle.LiveData<List<ListItem2>> firstListItems, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 17, expandable, sets 0x20000 so layoutHidden's visibility is recomputed.
   */
  private boolean onBooleanChanged17(androidx.lifecycle.LiveData<Boolean> myProfileFollowText18, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 18, followed, sets 0x40000, which recomputes every follow-button value and ownership.
   */
  private boolean onBooleanChanged18(androidx.lifecycle.LiveData<Boolean> myProfileMembershipBadgeId2, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 19, the showFollowLayout StateFlow, sets 0x80000, which rebinds layoutFollow,
   * layoutBadge and layoutSpecial.
   */
  private boolean onObservableChanged19(StateFlow<Boolean> showFollowLayout, int extFieldId) {
    if (extFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }

}
