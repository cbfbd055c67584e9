/*
 * Binds a reader toolbar layout (a title, five image buttons and the bar itself) to a
 * ChapterReaderMenuViewModel, and routes button taps to ChapterReaderCallbacks. Setters and
 * StateFlow change handlers only set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes and clears those bits, re-registers and reads each affected
 * flow, and pushes the values onto the views. Every view update is guarded by a mask made of its
 * own flow bit plus 0x400 (primary model replaced) and 0x2000 (invalidateAll), so a full refresh
 * or a new model touches everything while a single flow emission touches only its views. Each
 * button gets an IndexedClickListener built with its own index, and clickItem dispatches on that
 * index.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import app.binding.adapters.EnabledBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;
import reader.chapter.ChapterReaderMenuViewModel;
import reader.chapter.ImageButtonBindingKt;
import reader.chapter.presenter.ChapterReaderCallbacks;

/**
 * Implements IndexedClickListener.ClickHandler so the five listeners built in the constructor can
 * hand taps back to clickItem with their fixed index.
 */
public class ToolbarBinding extends ToolbarBindingBase implements IndexedClickListener.ClickHandler {
  /**
   * Both lookup tables are null: the layout has no included layouts and no views found by id
   * alone, so mapBindings locates all seven views through their tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // OnClickListener
  @NonNull
  private final View.OnClickListener mCallback3;
  @NonNull
  private final View.OnClickListener mCallback1;
  @NonNull
  private final View.OnClickListener mCallback4;
  @NonNull
  private final View.OnClickListener mCallback2;
  @NonNull
  private final View.OnClickListener mCallback5;

  /**
   * mapBindings walks root and fills a seven-slot array, one entry per bound view, which the
   * private constructor then casts into place.
   */
  public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order is fixed by mapBindings: 0 actionBar, 1 backButton, 2 titleView, 3
    // closeButton, 4 shareButton, 5 menuButton, 6 searchButton. The 10 passed up is the count of
    // observable local fields, matching localFieldId 0 to 9 in onFieldChange.
    super(bindingComponent, root, 10
        ,(TextView) bindings[2]
        , (ImageButton) bindings[1]
        , (ImageButton) bindings[5]
        , (ImageButton) bindings[6]
        , (ImageButton) bindings[4]
        , (ImageButton) bindings[3]
        , (LinearLayout) bindings[0]
        );
    // Clears the tags that mapBindings used to find each view, so the views no longer carry
    // binding markers.
    this.titleView.setTag(null);
    this.backButton.setTag(null);
    this.menuButton.setTag(null);
    this.searchButton.setTag(null);
    this.shareButton.setTag(null);
    this.closeButton.setTag(null);
    this.actionBar.setTag(null);
    // Tags the root with this binding so the binding can later be retrieved from the root view.
    setRootTag(root);
    // listeners
    mCallback3 = new IndexedClickListener(this, 3);
    // Each listener carries the index that clickItem switches on: 1 is set on backButton, 2 on
    // closeButton, 3 on shareButton, 4 on menuButton and 5 on searchButton.
    mCallback1 = new IndexedClickListener(this, 1);
    mCallback4 = new IndexedClickListener(this, 4);
    mCallback2 = new IndexedClickListener(this, 2);
    mCallback5 = new IndexedClickListener(this, 5);
    // Leaves only the 0x2000 bit set, so the first executeBindings pass runs every block,
    // including the one that attaches the click listeners.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matches the one held by every writer of mDirtyFlags, so a bit set on another thread
    // is seen here. Any nonzero value means some view still awaits an executeBindings pass.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The numeric ids are the binding variable ids this layout declares. A wrong object type for a
    // matched id fails at the cast with ClassCastException.
    if (74 == variableId) {
      setPrimaryViewModel((ChapterReaderMenuViewModel) variable);
    }
    else if (69 == variableId) {
      setSecondaryViewModel((ChapterReaderCallbacks) variable);
    }
    else if (111 == variableId) {
      setTertiaryViewModel((TapToRetryItem) variable);
    }
    else {
      // An id this layout does not declare returns false, so the caller can tell the variable was
      // not applied.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSecondaryViewModel(@Nullable ChapterReaderCallbacks secondaryViewModel) {
    // The field is written before the dirty bit is set, so any rebind this triggers already sees
    // the new reference.
    this.secondaryViewModel = secondaryViewModel;
    synchronized(this) {
      // Bit 0x800 passes the outer guard in executeBindings, but no view block tests it. The
      // callbacks object is read from the field only at tap time in clickItem.
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  public void setPrimaryViewModel(@Nullable ChapterReaderMenuViewModel primaryViewModel) {
    // Setting bit 0x400 matters because 0x400 is part of every flow mask. The next pass re-reads
    // all ten flows from the new model and re-registers them, which drops observation of the old
    // model's flows.
    this.primaryViewModel = primaryViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    // 74 is the same id that setVariable maps to this setter, so observers of this binding learn
    // which variable changed.
    notifyPropertyChanged(74);
    super.requestRebind();
  }
    @Override
    public void setTertiaryViewModel(@Nullable TapToRetryItem tertiaryViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.tertiaryViewModel = tertiaryViewModel;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot index that executeBindings passed to updateStateFlowRegistration
    // for that flow, so each case casts back to the flow type registered in that slot. An unknown
    // slot returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onPrimaryIconChanged((StateFlow<Drawable>) object, fieldId);
      case 1 :
        return onSecondaryIconChanged((StateFlow<Drawable>) object, fieldId);
      case 2 :
        return onTitleChanged((StateFlow<String>) object, fieldId);
      case 3 :
        return onTertiaryIconChanged((StateFlow<Drawable>) object, fieldId);
      case 4 :
        return onEnabledChanged((StateFlow<Boolean>) object, fieldId);
      case 5 :
        return onTextColorChanged((StateFlow<Integer>) object, fieldId);
      case 6 :
        return onSelectedChanged((StateFlow<Boolean>) object, fieldId);
      case 7 :
        return onQuaternaryIconChanged((StateFlow<Drawable>) object, fieldId);
      case 8 :
        return onQuinaryIconChanged((StateFlow<Drawable>) object, fieldId);
      case 9 :
        return onSenaryIconChanged((StateFlow<Drawable>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks the flow dirty and returns true. Any other field id returns false, so no
   * rebind is requested. The same pattern repeats in the nine handlers below, each with its own
   * bit from 0x1 to 0x200.
   */
  private boolean onPrimaryIconChanged(StateFlow<Drawable> PrimaryIcon, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * For example, an emission on the slot-1 flow sets 0x2. On the next pass, of the view masks only
   * 0x2402 includes it, so only menuButton's image is refreshed.
   */
  private boolean onSecondaryIconChanged(StateFlow<Drawable> SecondaryIcon, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTitleChanged(StateFlow<String> Title, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTertiaryIconChanged(StateFlow<Drawable> TertiaryIcon, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10 drives both the menuButton alpha and its enabled state, because both are derived from
   * the same slot-4 value.
   */
  private boolean onEnabledChanged(StateFlow<Boolean> Enabled, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTextColorChanged(StateFlow<Integer> TextColor, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x40 drives closeButton's alpha and enabled state together, in the same way as slot 4
   * drives menuButton.
   */
  private boolean onSelectedChanged(StateFlow<Boolean> Selected, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onQuaternaryIconChanged(StateFlow<Drawable> QuaternaryIcon, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onQuinaryIconChanged(StateFlow<Drawable> QuinaryIcon, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSenaryIconChanged(StateFlow<Drawable> SenaryIcon, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one locked step. A change that arrives while views are
    // being updated sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once into a local, so all blocks in this pass use the same model even if the
    // setter runs meanwhile. Every local below starts null, false or 0 and keeps that value when
    // its block is skipped or the model is null.
    ChapterReaderMenuViewModel primaryViewModel = this.primaryViewModel;
    StateFlow<Drawable> primaryViewModelBottomBarIconFlow = null;
    Drawable primaryViewModelBottomBarIconFlowGetValue = null;
    StateFlow<Drawable> primaryViewModelArrowBackLazy = null;
    Drawable primaryViewModelArrowBackLazyGetValue = null;
    StateFlow<String> primaryViewModelChapterTitleFlow = null;
    String primaryViewModelChapterTitleFlowGetValue = null;
    StateFlow<Drawable> primaryViewModelMoreMenuIconFlow = null;
    Drawable primaryViewModelMoreMenuIconFlowGetValue = null;
    StateFlow<Boolean> primaryViewModelOfflineFlow = null;
    Boolean primaryViewModelOfflineFlowGetValue = null;
    boolean primaryViewModelOfflineFlowRetB = false;
    float offlineAlpha = 0f;
    StateFlow<Integer> primaryViewModelTextColorFlow = null;
    Integer primaryViewModelTextColorFlowGetValue = null;
    int primaryViewModelTextColorFlowRetI = 0;
    StateFlow<Boolean> primaryViewModelCommentFlow2 = null;
    Boolean primaryViewModelCommentFlow2GetValue = null;
    boolean primaryViewModelCommentFlow2RetB = false;
    float commentAlpha = 0f;
    StateFlow<Drawable> primaryViewModelMenuTocIconFlow = null;
    Drawable primaryViewModelMenuTocIconFlowGetValue = null;
    StateFlow<Drawable> primaryViewModelReaderSettingIconFlow = null;
    Drawable primaryViewModelReaderSettingIconFlowGetValue = null;
    StateFlow<Drawable> primaryViewModelArrowBackIconFor = null;
    Drawable primaryViewModelArrowBackIconForGetValue = null;
    boolean primaryViewModelBookIsDefaultEnabled = false;
    float defaultEnabledAlpha = 0f;

    // 0x27ff covers bits 0 to 10 plus 0x2000. The 0x800 bit alone enters but matches no inner
    // block, so it changes no view.
    if (((dirtyFlags & 0x27ffL) != 0)) {


        // Each mask has three parts: 0x2000 for invalidateAll, 0x400 for a new primary model, and
        // this flow's own bit. For example, 0x2401 = 0x2000 + 0x400 + 0x1.
        if (((dirtyFlags & 0x2401L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.bottomBarIconFlow
                    primaryViewModelBottomBarIconFlow = primaryViewModel.getTopBarBackgroundState();
                }
            // Points local field 0 at the current flow. With a null model the flow is null, and
            // the slot then observes nothing, so a stale flow cannot mark this binding dirty.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, primaryViewModelBottomBarIconFlow);

                // A null flow leaves the value null. It is then passed on to the background
                // adapter below as it is.
                if (primaryViewModelBottomBarIconFlow != null) {
                    // read primaryViewModel.bottomBarIconFlow.getValue()
                    primaryViewModelBottomBarIconFlowGetValue = primaryViewModelBottomBarIconFlow.getValue();
                }
        }
        if (((dirtyFlags & 0x2402L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.arrowBackLazy2
                    primaryViewModelArrowBackLazy = primaryViewModel.getBookmarkIcon();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, primaryViewModelArrowBackLazy);

                if (primaryViewModelArrowBackLazy != null) {
                    // read primaryViewModel.arrowBackLazy2.getValue()
                    primaryViewModelArrowBackLazyGetValue = primaryViewModelArrowBackLazy.getValue();
                }
        }
        if (((dirtyFlags & 0x2404L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.chapterTitleFlow
                    primaryViewModelChapterTitleFlow = primaryViewModel.getChapterTitle();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, primaryViewModelChapterTitleFlow);

                if (primaryViewModelChapterTitleFlow != null) {
                    // read primaryViewModel.chapterTitleFlow.getValue()
                    primaryViewModelChapterTitleFlowGetValue = primaryViewModelChapterTitleFlow.getValue();
                }
        }
        if (((dirtyFlags & 0x2408L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.moreMenuIconFlow
                    primaryViewModelMoreMenuIconFlow = primaryViewModel.getMoreMenuIconCard();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, primaryViewModelMoreMenuIconFlow);

                if (primaryViewModelMoreMenuIconFlow != null) {
                    // read primaryViewModel.moreMenuIconFlow.getValue()
                    primaryViewModelMoreMenuIconFlowGetValue = primaryViewModelMoreMenuIconFlow.getValue();
                }
        }
        if (((dirtyFlags & 0x2410L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.offlineFlow
                    primaryViewModelOfflineFlow = primaryViewModel.isRefreshObservable();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, primaryViewModelOfflineFlow);

                if (primaryViewModelOfflineFlow != null) {
                    // read primaryViewModel.offlineFlow.getValue()
                    primaryViewModelOfflineFlowGetValue = primaryViewModelOfflineFlow.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or flow gives the
                // disabled look.
                primaryViewModelOfflineFlowRetB = ViewDataBinding.safeUnbox(primaryViewModelOfflineFlowGetValue);

            // Records which branch was taken in the local copy of the flags, as the flag mapping
            // lists: 0x20000 for true and 0x10000 for false.
            if((dirtyFlags & 0x2410L) != 0) {
                if(primaryViewModelOfflineFlowRetB) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // Worked case: a value of true gives alpha 1.0, while false or null gives 0.3 on
                // menuButton.
                offlineAlpha = primaryViewModelOfflineFlowRetB ? 1.0F : 0.3F;
        }
        if (((dirtyFlags & 0x2420L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.textColorFlow
                    primaryViewModelTextColorFlow = primaryViewModel.getReaderSettingTextRes();
                }
            // Slot 5 holds an Integer flow that is used as a color int for titleView.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, primaryViewModelTextColorFlow);

                if (primaryViewModelTextColorFlow != null) {
                    // read primaryViewModel.textColorFlow.getValue()
                    primaryViewModelTextColorFlowGetValue = primaryViewModelTextColorFlow.getValue();
                }
                // A null Integer unboxes to 0, which is then applied as the title's text color.
                primaryViewModelTextColorFlowRetI = ViewDataBinding.safeUnbox(primaryViewModelTextColorFlowGetValue);
        }
        if (((dirtyFlags & 0x2440L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.commentFlow2
                    primaryViewModelCommentFlow2 = primaryViewModel.isNetworkOfflineObservable();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, primaryViewModelCommentFlow2);

                if (primaryViewModelCommentFlow2 != null) {
                    // read primaryViewModel.commentFlow2.getValue()
                    primaryViewModelCommentFlow2GetValue = primaryViewModelCommentFlow2.getValue();
                }
                // Same unboxing as slot 4. A null value counts as false, giving closeButton alpha
                // 0.3.
                primaryViewModelCommentFlow2RetB = ViewDataBinding.safeUnbox(primaryViewModelCommentFlow2GetValue);

            if((dirtyFlags & 0x2440L) != 0) {
                if(primaryViewModelCommentFlow2RetB) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                commentAlpha = primaryViewModelCommentFlow2RetB ? 1.0F : 0.3F;
        }
        if (((dirtyFlags & 0x2480L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.menuTocIconFlow
                    primaryViewModelMenuTocIconFlow = primaryViewModel.getChapterMenuIconCard();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 7, primaryViewModelMenuTocIconFlow);

                if (primaryViewModelMenuTocIconFlow != null) {
                    // read primaryViewModel.menuTocIconFlow.getValue()
                    primaryViewModelMenuTocIconFlowGetValue = primaryViewModelMenuTocIconFlow.getValue();
                }
        }
        if (((dirtyFlags & 0x2500L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.readerSettingIconFlow
                    primaryViewModelReaderSettingIconFlow = primaryViewModel.getReaderSettingIconCard();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 8, primaryViewModelReaderSettingIconFlow);

                if (primaryViewModelReaderSettingIconFlow != null) {
                    // read primaryViewModel.readerSettingIconFlow.getValue()
                    primaryViewModelReaderSettingIconFlowGetValue = primaryViewModelReaderSettingIconFlow.getValue();
                }
        }
        if (((dirtyFlags & 0x2600L) != 0)) {
                if(primaryViewModel != null) {
                    // read primaryViewModel.arrowBackIconFor
                    primaryViewModelArrowBackIconFor = primaryViewModel.getArrowBackIconCard();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 9, primaryViewModelArrowBackIconFor);

                if (primaryViewModelArrowBackIconFor != null) {
                    // read primaryViewModel.arrowBackIconFor.getValue()
                    primaryViewModelArrowBackIconForGetValue = primaryViewModelArrowBackIconFor.getValue();
                }
        }
        // isOnline is a plain call, not a flow, so it has no bit of its own. It is re-read only
        // when the model is replaced or invalidateAll runs, not when its result alone changes.
        if (((dirtyFlags & 0x2400L) != 0)) {

                if (primaryViewModel != null) {
                    // read primaryViewModel.isOnline()
                    primaryViewModelBookIsDefaultEnabled = primaryViewModel.isOnline();
                }


            if((dirtyFlags & 0x2400L) != 0) {
                if(primaryViewModelBookIsDefaultEnabled) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // For example, isOnline true gives searchButton alpha 1.0 and false gives 0.3. The
                // null-model default of false also gives 0.3.
                defaultEnabledAlpha = primaryViewModelBookIsDefaultEnabled ? 1.0F : 0.3F;
        }
    }
    // From here on, each view write uses the same mask as the block that computed its value, so a
    // view is only touched when its inputs were re-read in this pass.
    if (((dirtyFlags & 0x2404L) != 0)) {
        TextBindingAdapter.setText(this.titleView, primaryViewModelChapterTitleFlowGetValue);
    }
    if (((dirtyFlags & 0x2420L) != 0)) {
            this.titleView.setTextColor(primaryViewModelTextColorFlowRetI);
    }
    // Listeners are attached only on the invalidateAll bit. The listener objects never change, so
    // one attachment is enough, and later passes skip it.
    if (((dirtyFlags & 0x2000L) != 0)) {
            this.backButton.setOnClickListener(mCallback1);
            this.menuButton.setOnClickListener(mCallback4);
            this.searchButton.setOnClickListener(mCallback5);
            this.shareButton.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback2);
    }
    if (((dirtyFlags & 0x2600L) != 0)) {
            // backButton is the only button using setImageOrDefault, while the other icons go
            // through ImageBindingAdapter.setImageDrawable.
            ImageButtonBindingKt.setImageOrDefault(this.backButton, primaryViewModelArrowBackIconForGetValue);
    }
    if (((dirtyFlags & 0x2402L) != 0)) {
            ImageBindingAdapter.setImageDrawable(this.menuButton, primaryViewModelArrowBackLazyGetValue);
    }
    if (((dirtyFlags & 0x2410L) != 0)) {
        // View.setAlpha exists only from API 11, hence the SDK check before calling it.
        if(getBuildSdkInt() >= 11) {
            // api target 11

            this.menuButton.setAlpha(offlineAlpha);
        }
        // The enabled adapter receives the boxed value, which may be null, while the alpha above
        // used the unboxed copy.
        EnabledBindingAdapter.setEnabled(this.menuButton, primaryViewModelOfflineFlowGetValue);
    }
    if (((dirtyFlags & 0x2408L) != 0)) {
        ImageBindingAdapter.setImageDrawable(this.searchButton, primaryViewModelMoreMenuIconFlowGetValue);
    }
    if (((dirtyFlags & 0x2400L) != 0)) {
        if(getBuildSdkInt() >= 11) {
            // api target 11

            this.searchButton.setAlpha(defaultEnabledAlpha);
        }
        // Here the enabled state comes from the primitive isOnline result, so it is never null.
        EnabledBindingAdapter.setEnabled(this.searchButton, primaryViewModelBookIsDefaultEnabled);
    }
    if (((dirtyFlags & 0x2500L) != 0)) {
        ImageBindingAdapter.setImageDrawable(this.shareButton, primaryViewModelReaderSettingIconFlowGetValue);
    }
    if (((dirtyFlags & 0x2480L) != 0)) {
        ImageBindingAdapter.setImageDrawable(this.closeButton, primaryViewModelMenuTocIconFlowGetValue);
    }
    if (((dirtyFlags & 0x2440L) != 0)) {
        if(getBuildSdkInt() >= 11) {
            // api target 11

            this.closeButton.setAlpha(commentAlpha);
        }
        // As with menuButton, enabled takes the boxed slot-6 value while alpha uses the unboxed
        // one.
        EnabledBindingAdapter.setEnabled(this.closeButton, primaryViewModelCommentFlow2GetValue);
    }
    if (((dirtyFlags & 0x2401L) != 0)) {
            // The slot-0 flow supplies the whole bar's background. A null value reaches the
            // adapter unchanged.
            BackgroundBindingAdapter.setBackgroundDrawable(this.actionBar, primaryViewModelBottomBarIconFlowGetValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // The callbacks field is read fresh on each tap, so a tap before setSecondaryViewModel, or
    // after it is set to null, does nothing. Case numbers match the indices given to the listeners
    // in the constructor.
    switch(sourceId) {
      case 1: {
        ChapterReaderCallbacks secondaryViewModel = this.secondaryViewModel;
        if (secondaryViewModel != null) {
          secondaryViewModel.onRefresh();
        }
        break;
      }
      case 2: {
        ChapterReaderCallbacks secondaryViewModel = this.secondaryViewModel;
        if (secondaryViewModel != null) {
          secondaryViewModel.onTableOfContentsClicked();
        }
        break;
      }
      case 3: {
        ChapterReaderCallbacks secondaryViewModel = this.secondaryViewModel;
        if (secondaryViewModel != null) {
          secondaryViewModel.onReaderSettingsClicked();
        }
        break;
      }
      case 4: {
        ChapterReaderCallbacks secondaryViewModel = this.secondaryViewModel;
        if (secondaryViewModel != null) {
          secondaryViewModel.onFirstLoad();
        }
        break;
      }
      case 5: {
        ChapterReaderCallbacks secondaryViewModel = this.secondaryViewModel;
        if (secondaryViewModel != null) {
          // Passes the bound searchButton field, which is the same view mCallback5 is attached to,
          // rather than the callback's View argument.
          secondaryViewModel.onViewAttached(searchButton);
        }
        break;
      }
    }
  }
  /**
   * Assigns rather than ORs. Any pending bits are replaced by 0x2000, and since 0x2000 is part of
   * every mask, the next pass still refreshes all views.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): primaryViewModel.bottomBarIconFlow.getValue()
        flag 1 (0x2L): primaryViewModel.arrowBackLazy2.getValue()
        flag 2 (0x4L): primaryViewModel.chapterTitleFlow.getValue()
        flag 3 (0x8L): primaryViewModel.moreMenuIconFlow.getValue()
        flag 4 (0x10L): primaryViewModel.offlineFlow.getValue()
        flag 5 (0x20L): primaryViewModel.textColorFlow.getValue()
        flag 6 (0x40L): primaryViewModel.commentFlow2.getValue()
        flag 7 (0x80L): primaryViewModel.menuTocIconFlow.getValue()
        flag 8 (0x100L): primaryViewModel.readerSettingIconFlow.getValue()
        flag 9 (0x200L): primaryViewModel.arrowBackIconFor.getValue()
        flag 10 (0x400L): primaryViewModel
        flag 11 (0x800L): secondaryViewModel
        flag 13 (0x2000L): invalidateAll
        flag 14 (0x4000L): primaryViewModel.isOnline() is false
        flag 15 (0x8000L): primaryViewModel.isOnline() is true
        flag 16 (0x10000L): primaryViewModel.offlineFlow.getValue() is false
        flag 17 (0x20000L): primaryViewModel.offlineFlow.getValue() is true
        flag 18 (0x40000L): primaryViewModel.commentFlow2.getValue() is false
        flag 19 (0x80000L): primaryViewModel.commentFlow2.getValue() is true
      flag mapping end*/
}
