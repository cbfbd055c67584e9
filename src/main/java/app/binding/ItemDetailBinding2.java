/*
 * Binds an ArticleChapterItem and a ChapterItemActionCallback to a chapter row of about thirty
 * views through the data binding library. Twelve observable fields of the item are each registered
 * under a local id from 0 to 11, and a change to one sets its bit in mDirtyFlags; setters and
 * invalidateAll set higher bits. executeBindings takes and clears those bits under the object
 * lock, reads only the values whose masks match, derives visibility, text and alpha, and writes
 * them to the views. Clicks on three views return through clickItem, which forwards them with the
 * current item to the presenter.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.ArticleChapterItem;
import app.chatnovel.create.ChapterItemActionCallback;
import app.chatnovel.create.ChatNovelActionButton;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

import java.util.Date;

public class ItemDetailBinding2 extends ChatNovelItemBinding20 implements IndexedClickListener.ClickHandler {
  /**
   * No included layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to binding slots 26 to 31; these views are found by id rather than by tag, and
   * the constructor hands them to the superclass.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362685, 26);
    sViewsWithIds.put(2131363711, 27);
    sViewsWithIds.put(2131362684, 28);
    sViewsWithIds.put(2131363973, 29);
    sViewsWithIds.put(2131363016, 30);
    sViewsWithIds.put(2131362422, 31);
  }

  private final RelativeLayout relativeRoot;

  private final TextView titleText10;

  private final LinearLayout scheduleLayout;

  private final LinearLayout releaseTimeLayout;

  private final TextView releaseTimeText;

  private final View dividerView;

  private final LinearLayout schedulePricingLayout;

  private final TextView releaseDateText;

  private final TextView priceLabelText;

  private final ImageView chatIcon;

  private final ImageView articleIcon;

  private final TextView viewCountText;

  private final TextView commentCountText;

  private final TextView editTimeText;

  private final TextView chapterNameText;

  private final RelativeLayout secondaryLayout;

  private final TextView actionButton;

  private final ConstraintLayout rowLayout;

  private final ImageView menuIcon;

  private final View.OnClickListener rowClickListener;

  private final View.OnClickListener primaryClickListener;

  private final View.OnClickListener secondaryClickListener;

  /**
   * Bits 0 to 11 follow the registration ids (1 selected, 2 status icon, 4 release time text, 8
   * has release time, 16 price text, 32 expanded, 64 selected again, 128 free, 256 selected index,
   * 512 menu open, 1024 chapter status, 2048 checked); 4096 marks the presenter, 8192 the item and
   * 16384 a full rebind. The initial -1 is replaced by invalidateAll at the end of the
   * constructor.
   */
  private long mDirtyFlags = -1;

  public ItemDetailBinding2(DataBindingComponent component, View root) {
    // mapBindings gathers the 32 views of the layout into an array indexed by binding slot.
    this(component, root, ViewDataBinding.mapBindings(component, root, 32, sIncludes, sViewsWithIds));
  }

  private ItemDetailBinding2(DataBindingComponent component, View root, Object[] bindings) {
    // The 12 is the number of observable registrations this binding uses; the array slots are
    // passed in the order the superclass constructor declares its views.
    super(component, root, 12, (LinearLayout) bindings[5], (View) bindings[31], (LinearLayout) bindings[2], (ImageView) bindings[25], (ImageView) bindings[26], (ImageView) bindings[28], (TextView) bindings[18], (ImageView) bindings[30], (LinearLayout) bindings[27], (ImageView) bindings[29], (CheckBox) bindings[1], (TextView) bindings[16], (TextView) bindings[3]);
    // Clearing each tag after lookup leaves the views without the tags used to locate them.
    this.headerLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.avatarImage.setTag(null);
    this.titleText.setTag(null);
    this.relativeRoot = (RelativeLayout) bindings[0];
    this.relativeRoot.setTag(null);
    this.titleText10 = (TextView) bindings[10];
    this.titleText10.setTag(null);
    this.scheduleLayout = (LinearLayout) bindings[11];
    this.scheduleLayout.setTag(null);
    this.releaseTimeLayout = (LinearLayout) bindings[12];
    this.releaseTimeLayout.setTag(null);
    this.releaseTimeText = (TextView) bindings[13];
    this.releaseTimeText.setTag(null);
    this.dividerView = (View) bindings[14];
    this.dividerView.setTag(null);
    this.schedulePricingLayout = (LinearLayout) bindings[15];
    this.schedulePricingLayout.setTag(null);
    this.releaseDateText = (TextView) bindings[17];
    this.releaseDateText.setTag(null);
    this.priceLabelText = (TextView) bindings[19];
    this.priceLabelText.setTag(null);
    this.chatIcon = (ImageView) bindings[20];
    this.chatIcon.setTag(null);
    this.articleIcon = (ImageView) bindings[21];
    this.articleIcon.setTag(null);
    this.viewCountText = (TextView) bindings[22];
    this.viewCountText.setTag(null);
    this.commentCountText = (TextView) bindings[23];
    this.commentCountText.setTag(null);
    this.editTimeText = (TextView) bindings[24];
    this.editTimeText.setTag(null);
    this.chapterNameText = (TextView) bindings[4];
    this.chapterNameText.setTag(null);
    this.secondaryLayout = (RelativeLayout) bindings[6];
    this.secondaryLayout.setTag(null);
    this.actionButton = (TextView) bindings[7];
    this.actionButton.setTag(null);
    this.rowLayout = (ConstraintLayout) bindings[8];
    this.rowLayout.setTag(null);
    this.menuIcon = (ImageView) bindings[9];
    this.menuIcon.setTag(null);
    this.selectBox.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    // Each listener carries the index that clickItem switches on: 3 for the row, 1 for the content
    // layout, 2 for the secondary layout.
    this.rowClickListener = new IndexedClickListener(this, 3);
    this.primaryClickListener = new IndexedClickListener(this, 1);
    this.secondaryClickListener = new IndexedClickListener(this, 2);
    // Schedules the first binding pass, in which every branch runs.
    invalidateAll();
  }

  /**
   * Each onChange method marks its own bit only when the whole value changed (state 0) and returns
   * true so the library schedules a rebind; any other property id is ignored and returns false.
   */
  private boolean onChangeItemDrawable(ObservableField<Drawable> field, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(ObservableField<String> field, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeState(ObservableField<ChatNovelActionButton> field, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1024L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(ObservableField<String> field, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSelectedFlag(ObservableBoolean flag, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEnabledFlag(ObservableBoolean flag, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 128L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFlagTwo(ObservableBoolean flag, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 2048L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFlagOne(ObservableBoolean flag, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Observes the same item.getSelected() field as id 0, so one toggle sets both bit 1 and bit 64,
   * and alpha and enabled state refresh together.
   */
  private boolean onChangeFlagThree(ObservableBoolean flag, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFlagFour(ObservableBoolean flag, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 512L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFlagFive(ObservableBoolean flag, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCount(ObservableInt count, int state) {
    if (state == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 256L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int index, Object target, int state) {
    // The index is the id given to updateRegistration in executeBindings, so the cases must stay
    // in step with it; for example, item.getFree() is registered as 7, lands in
    // onChangeEnabledFlag and sets bit 128.
    switch (index) {
      case 0:
      return onChangeFlagOne((ObservableBoolean) target, state);
      case 1:
      return onChangeItemDrawable((ObservableField<Drawable>) target, state);
      case 2:
      return onChangeSubtitle((ObservableField<String>) target, state);
      case 3:
      return onChangeSelectedFlag((ObservableBoolean) target, state);
      case 4:
      return onChangeTitle((ObservableField<String>) target, state);
      case 5:
      return onChangeFlagFive((ObservableBoolean) target, state);
      case 6:
      return onChangeFlagThree((ObservableBoolean) target, state);
      case 7:
      return onChangeEnabledFlag((ObservableBoolean) target, state);
      case 8:
      return onChangeCount((ObservableInt) target, state);
      case 9:
      return onChangeFlagFour((ObservableBoolean) target, state);
      case 10:
      return onChangeState((ObservableField<ChatNovelActionButton>) target, state);
      case 11:
      return onChangeFlagTwo((ObservableBoolean) target, state);
    }
    return false;
  }

  @Override
  public boolean setVariable(int id, Object value) {
    // Ids this binding does not own return false, leaving the variable unclaimed.
    if (69 == id) {
      setEventHandler((ChapterItemActionCallback) value);
    } else if (135 == id) {
      setItemModel((ArticleChapterItem) value);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Snapshot and clear under the lock; any bit set by another thread after this point stays in
    // mDirtyFlags and causes another pass.
    synchronized (this) {
      dirty = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ArticleChapterItem item = this.item;
    boolean flagThree = false;
    float selectedAlpha = 0.0F;
    int contentContainerVisibility = 0;
    Drawable itemDrawable = null;
    String scheduleEndText = null;
    String releaseTimeText = null;
    String priceLabel = null;
    String priceText = null;
    boolean selected25 = false;
    Date schedulePricingEnd = null;
    String viewCountText = null;
    boolean articleFlag = false;
    String indexText = null;
    String freeLabel = null;
    boolean flagTwo = false;
    String scheduleFallback = null;
    String reviewText = null;
    String formattedEdit = null;
    boolean stateFlag = false;
    String displayTitle = null;
    boolean articleTag = false;
    int actionIcon = 0;
    int titleTextColor = 0;
    boolean highlight = false;
    boolean flagFive2 = false;
    boolean stateFlag2 = false;
    boolean hasRelease = false;
    boolean schedule = false;
    boolean selected16 = false;
    boolean selected17 = false;
    boolean selected19 = false;
    boolean selected19Alt = false;
    ChatNovelActionButton action = null;
    // 28671 covers bits 0 to 11 plus the item and full-rebind bits but not 4096, so a presenter
    // change alone reads no item data.
    if ((28671 & dirty) != 0L) {
      if ((dirty & 24577L) != 0L) {
        ObservableBoolean flag = item != null ? item.getSelected() : null;
        // Registering null when the item is null drops the previous observer for this id, and the
        // value falls back to false.
        updateRegistration(0, flag);
        boolean selected1 = flag != null ? flag.get() : false;
        if ((dirty & 24577L) != 0L) {
          dirty |= selected1 ? 67108864L : 33554432L;
        }
        // A selected item dims the action button to 0.3 alpha; otherwise it is fully opaque.
        selectedAlpha = selected1 ? 0.3F : 1.0F;
      }
      if ((24578L & dirty) != 0L) {
        ObservableField<Drawable> drawableField = item != null ? item.getStatusIcon() : null;
        updateRegistration(1, drawableField);
        Drawable drawable = drawableField != null ? drawableField.get() : null;
        itemDrawable = drawable;
      }
      if ((24580L & dirty) != 0L) {
        ObservableField<String> releaseField = item != null ? item.getReleaseTimeText() : null;
        updateRegistration(2, releaseField);
        String releaseText = releaseField != null ? releaseField.get() : null;
        releaseTimeText = releaseText;
      }
      if ((24584L & dirty) != 0L) {
        ObservableBoolean hasReleaseFlag = item != null ? item.getHasReleaseTime() : null;
        updateRegistration(3, hasReleaseFlag);
        hasRelease = hasReleaseFlag != null ? hasReleaseFlag.get() : false;
        if ((dirty & 24584L) != 0L) {
          // Both values contain a bit of the 4718592 mask tested below (4194304 when true, 524288
          // when false), so the schedule pricing flag is read again whichever way the release flag
          // goes.
          dirty |= hasRelease ? 5242880L : 2621440L;
        }
      }
      // These plain getters are not observed, so their views refresh only on setItemModel or
      // invalidateAll; with a null item they stay null, false or 0, giving highlight false and
      // articleFlag true.
      if ((24576L & dirty) != 0L) {
        if (item != null) {
          scheduleEndText = item.getScheduleEndText();
          schedulePricingEnd = item.getSchedulePricingEnd();
          viewCountText = item.getViewCountText();
          priceLabel = item.getPriceLabel();
          selected25 = item.getSchedulePricingEnabled();
          scheduleFallback = item.getCommentCountText();
          reviewText = item.getReleaseDateText();
          titleTextColor = item.getColorRes();
          formattedEdit = item.getEditTimeAgoText();
          displayTitle = item.getDisplayChapterName2();
          articleTag = item.isChat();
        }
        highlight = schedulePricingEnd != null;
        articleFlag = !articleTag;
      }
      if ((24608L & dirty) != 0L) {
        ObservableBoolean expandedFlag = item != null ? item.getExpanded() : null;
        updateRegistration(5, expandedFlag);
        flagFive2 = expandedFlag != null ? expandedFlag.get() : false;
      }
      if ((24640L & dirty) != 0L) {
        ObservableBoolean flag = item != null ? item.getSelected() : null;
        updateRegistration(6, flag);
        boolean bookmarkCheck = flag != null ? flag.get() : false;
        // Chapter name and action button are enabled only while the item is not selected.
        selected19 = !bookmarkCheck;
      }
      if ((24720L & dirty) != 0L) {
        ObservableBoolean freeFlag = item != null ? item.getFree() : null;
        updateRegistration(7, freeFlag);
        flagThree = freeFlag != null ? freeFlag.get() : false;
        if ((dirty & 24704L) != 0L) {
          dirty |= flagThree ? 262144L : 131072L;
        }
        // 8388608 marks a non-free item and makes the price field be read and registered below; a
        // free item sets 16777216 instead.
        if ((dirty & 24720L) != 0L) {
          if (flagThree) {
            dirty |= 16777216L;
          } else {
            dirty |= 8388608L;
          }
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so a free item hides the menu icon.
        contentContainerVisibility = (dirty & 24704L) != 0L && flagThree ? 8 : 0;
      }
      if ((24832L & dirty) != 0L) {
        ObservableInt indexField = item != null ? item.getSelectedIndex() : null;
        updateRegistration(8, indexField);
        int index = indexField != null ? indexField.get() : 0;
        // An index of 3 gives "#3"; a null item or field gives "#0".
        indexText = "#" + index;
      }
      if ((25088L & dirty) != 0L) {
        ObservableBoolean menuFlag = item != null ? item.getMenuOpen() : null;
        updateRegistration(9, menuFlag);
        flagTwo = menuFlag != null ? menuFlag.get() : false;
      }
      if ((25600L & dirty) != 0L) {
        ObservableField<ChatNovelActionButton> stateField = item != null ? item.getChapterStatus() : null;
        updateRegistration(10, stateField);
        action = stateField != null ? stateField.get() : null;
        // A null action is not a CustomAction, so the row stays visible, while the title resource
        // falls back to 0.
        boolean isCustom = action instanceof ChatNovelActionButton.CustomAction;
        stateFlag2 = !isCustom;
        actionIcon = action != null ? action.getTitleResId() : 0;
      }
      if ((26624L & dirty) != 0L) {
        ObservableBoolean checkedFlag = item != null ? item.getChecked() : null;
        updateRegistration(11, checkedFlag);
        boolean checked = checkedFlag != null ? checkedFlag.get() : false;
        // Checked shows the avatar and hides the header; unchecked does the reverse.
        selected17 = !checked;
        stateFlag = checked;
      }
    }
    // Only a non-free item reads the price text; a free one shows a string resource in its place,
    // chosen below.
    if ((8388608L & dirty) != 0L) {
      ObservableField<String> priceField = item != null ? item.getPriceText() : null;
      updateRegistration(4, priceField);
      priceText = priceField != null ? priceField.get() : null;
    }
    // The schedule flag is needed below even when only the release flag changed.
    if ((dirty & 4718592L) != 0L && item != null) {
      selected25 = item.getSchedulePricingEnabled();
    }
    if ((dirty & 24584L) != 0L) {
      // With a release time the schedule layout is always shown and selected16 copies the pricing
      // flag; without one, schedule copies the pricing flag and selected16 is false. Example:
      // hasRelease true, pricing enabled false gives schedule true and selected16 false.
      schedule = hasRelease ? true : selected25;
      selected16 = hasRelease ? selected25 : false;
      if ((dirty & 24584L) != 0L) {
        // 65536 asks for highlight to be derived again below.
        dirty |= selected16 ? 65536L : 32768L;
      }
    }
    if ((24720L & dirty) != 0L) {
      freeLabel = flagThree ? this.titleText10.getResources().getString(2131952820) : priceText;
    }
    // When only bit 8 is dirty the item block above did not run and highlight is still false, so
    // it is recomputed from the item; a null item falls back to the local value, which is then
    // null.
    if ((65536L & dirty) != 0L) {
      Date resolvedPricingEnd = item != null ? item.getSchedulePricingEnd() : schedulePricingEnd;
      highlight = resolvedPricingEnd != null;
    }
    if ((24584L & dirty) != 0L) {
      // The divider shows only when a release time exists, schedule pricing is enabled and a
      // pricing end date is set.
      selected19Alt = selected16 ? highlight : false;
    }
    if ((26624L & dirty) != 0L) {
      ViewBindingAdapters.setVisibleIfTrue(this.headerLayout, selected17);
      ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, stateFlag);
    }
    // Listener wiring and the menu icon colour filter depend on no item value, so only a full
    // rebind applies them.
    if ((16384L & dirty) != 0L) {
      this.contentLayout.setOnClickListener(this.primaryClickListener);
      this.secondaryLayout.setOnClickListener(this.secondaryClickListener);
      this.rowLayout.setOnClickListener(this.rowClickListener);
      ViewBindingAdapters.applyColorFilterImage(this.menuIcon, true);
    }
    if ((24576L & dirty) != 0L) {
      TextBindingAdapter.setText(this.titleText, scheduleEndText);
      ViewBindingAdapters.setVisibleIfTrue(this.titleText, highlight);
      ViewBindingAdapters.setVisibleIfTrue(this.schedulePricingLayout, selected25);
      ViewBindingAdapters.setVisibleIfTrue(this.releaseDateText, highlight);
      TextBindingAdapter.setText(this.priceLabelText, priceLabel);
      ViewBindingAdapters.setVisibleIfTrue(this.chatIcon, articleTag);
      ViewBindingAdapters.setVisibleIfTrue(this.articleIcon, articleFlag);
      TextBindingAdapter.setText(this.viewCountText, viewCountText);
      TextBindingAdapter.setText(this.commentCountText, scheduleFallback);
      TextBindingAdapter.setText(this.editTimeText, formattedEdit);
      TextBindingAdapter.setText(this.chapterNameText, displayTitle);
      ImageBindingAdapter.setImageResource(this.selectBox, titleTextColor);
      TextBindingAdapter.setText(this.subtitleText, reviewText);
    }
    if ((24578L & dirty) != 0L) {
      ViewBindingAdapter.setBackground(this.relativeRoot, itemDrawable);
    }
    if ((24720L & dirty) != 0L) {
      TextBindingAdapter.setText(this.titleText10, freeLabel);
    }
    if ((24584L & dirty) != 0L) {
      ViewBindingAdapters.setVisibleIfTrue(this.scheduleLayout, schedule);
      ViewBindingAdapters.setVisibleIfTrue(this.releaseTimeLayout, hasRelease);
      ViewBindingAdapters.setVisibleIfTrue(this.dividerView, selected19Alt);
    }
    if ((24580L & dirty) != 0L) {
      TextBindingAdapter.setText(this.releaseTimeText, releaseTimeText);
    }
    if ((24640L & dirty) != 0L) {
      this.chapterNameText.setEnabled(selected19);
      this.actionButton.setEnabled(selected19);
    }
    if ((24577L & dirty) != 0L) {
      // Alpha is applied only when the build SDK level is 11 or higher.
      if (getBuildSdkInt() >= 11) {
        this.actionButton.setAlpha(selectedAlpha);
      }
    }
    if ((25600L & dirty) != 0L) {
      // actionIcon is treated as a string resource id by setText(int).
      this.actionButton.setText(actionIcon);
      ViewBindingAdapters.setVisibleIfTrue(this.rowLayout, stateFlag2);
    }
    if ((24704L & dirty) != 0L) {
      this.menuIcon.setVisibility(contentContainerVisibility);
    }
    if ((24608L & dirty) != 0L) {
      // The select box takes its checked state from expanded and its visibility from menu open,
      // under separate bits.
      CheckedBindingAdapter.setChecked(this.selectBox, flagFive2);
    }
    if ((25088L & dirty) != 0L) {
      ViewBindingAdapters.setVisibleIfTrue(this.selectBox, flagTwo);
    }
    if ((24832L & dirty) != 0L) {
      TextBindingAdapter.setText(this.detailText, indexText);
    }
  }

  public void setEventHandler(ChapterItemActionCallback handler) {
    // No view reads the presenter during binding; clickItem reads it at click time, so bit 4096
    // triggers no view update.
    this.presenter = handler;
    synchronized (this) {
      this.mDirtyFlags |= 4096L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setItemModel(ArticleChapterItem value) {
    // 8192 is part of every item mask, so each item value is read and registered again on the next
    // pass.
    this.item = value;
    synchronized (this) {
      this.mDirtyFlags |= 8192L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is pending, including one set during a pass that has not yet been
      // consumed.
      if (this.mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; because every mask contains 16384, the next pass runs each
      // branch, including listener wiring.
      this.mDirtyFlags = 16384L;
    }
    requestRebind();
  }

  @Override
  public final void clickItem(int index, View view) {
    // Indices match those given to IndexedClickListener in the constructor; with no presenter a
    // click is ignored, and a null item is passed on as is.
    switch (index) {
      case 1:
      ChapterItemActionCallback button = this.presenter;
      ArticleChapterItem item = this.item;
      if (button != null) {
        button.onLike(item);
      }
      return;
      case 2:
      button = this.presenter;
      item = this.item;
      if (button != null) {
        button.onTagClick(view, item);
      }
      return;
      case 3:
      ChapterItemActionCallback delegate = this.presenter;
      ArticleChapterItem model = this.item;
      if (delegate != null) {
        delegate.onImageClick(view, model);
      }
      return;
    }
  }
}
