/*
 * Binds a chapter reader screen to a NewChapterReaderViewModel (chapterItem) and a
 * TextToSpeechAudioViewModel (chapterInfo). It also contains three included layouts that are
 * driven from the same view model. Changes to the observed LiveData and StateFlow values arrive
 * through onFieldChange as bits in dirtyFlags. Each setter adds its own bit, and invalidateAll
 * sets 0x800. executeBindings takes a snapshot of the flags, reads and reregisters only the
 * sources whose masks match, pushes values into the views and child bindings, then runs the
 * children's own bindings. Five click listeners share clickItem, which uses the source id to
 * choose which view model event to emit.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.model3.TapToRetryItem;
import app.reader.tts.PlaybackState;
import app.reader.tts.TextToSpeechAudioViewModel;

import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel;

public class ReaderChapterBinding
  extends ChapterToolbarBinding
  implements IndexedClickListener.ClickHandler
{
  /**
   * Describes which include tags contain sub-layouts and which binding slots they fill.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  /**
   * Lists views found by id rather than by binding tag, filling slots 18 to 22.
   */
  private static final SparseIntArray viewIdMap;
  /**
   * Source id 1. It is attached to closeButton and leads to emitShowMenuEvent in clickItem.
   */
  private final View.OnClickListener chapterClickListener;
  // Bit flags marking which bound values must be applied again.
  private long dirtyFlags = -1L;
  private final ConstraintLayout leftLayout2Placeholder = null;
  /**
   * Shown only when the enabled LiveData from chapterItem holds true.
   */
  private final RelativeLayout leftLayout2;
  private final RelativeInfoBinding mboundView11;
  private final ConstraintLayout mboundView13;
  private final RelativeLayout mboundView14;
  private final TextLabelBinding3 mboundView15;
  private final ConstraintLayout mboundView10;
  /**
   * Source id 5. It is attached to subtitleText and leads to emitEndTtsEvent.
   */
  private final View.OnClickListener nextClickListener;
  /**
   * Source id 3. It is attached to backButton and leads to emitReloadEvent.
   */
  private final View.OnClickListener prevClickListener;
  /**
   * Source id 4. It is attached to menuButton and leads to emitStopEvent.
   */
  private final View.OnClickListener retryClickListener;
  /**
   * Source id 2. It is attached to settingsButton and leads to emitOpenTocEvent.
   */
  private final View.OnClickListener settingsClickListener;
  private final ConstraintLayout topLayout;
  
  static
  {
    // 23 is the total slot count and matches the size passed to mapBindings.
    INCLUDES = new ViewDataBinding.IncludedLayouts(23);
    // Each setIncludes call says that the view at the first index holds the named layout, with its
    // binding stored at the given slot: 8 holds slot 15, 11 holds slot 16 and 14 holds slot 17.
    INCLUDES.setIncludes(8, new String[] { "text_to_speech_control_view" }, new int[] { 15 }, new int[] { 2131559515 });
    INCLUDES.setIncludes(11, new String[] { "pay_now_button" }, new int[] { 16 }, new int[] { 2131559005 });
    INCLUDES.setIncludes(14, new String[] { "full_tap_to_retry_item" }, new int[] { 17 }, new int[] { 2131558845 });
    // The id map fills slots 18 to 22. Those views are passed to the superclass by position.
    SparseIntArray idMap = new SparseIntArray();
    viewIdMap = idMap;
    idMap.put(2131362047, 18);
    viewIdMap.put(2131364513, 19);
    viewIdMap.put(2131362405, 20);
    viewIdMap.put(2131363654, 21);
    viewIdMap.put(2131362160, 22);
  }
  
  public ReaderChapterBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings resolves tagged views, included bindings and id-mapped views into one 23-slot
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, viewIdMap));
  }
  
  private ReaderChapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 9 is the number of local observable ids, matching cases 0 to 8 in onFieldChange. Slot 15
    // is the included binding passed to the superclass as headerView.
    super(bindingComponent, root, 9, (View)bindings[18], (TextView)bindings[22], (ConstraintLayout)bindings[20], (ProgressStateBinding)bindings[15], (ImageView)bindings[1], (LinearLayout)bindings[11], (ImageButton)bindings[4], (ImageButton)bindings[3], (ConstraintLayout)bindings[21], (RelativeLayout)bindings[8], (ImageButton)bindings[5], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[7], (Toolbar)bindings[19], (ImageButton)bindings[2]);
    // Registering the child binding ties its rebinds and lifecycle to this parent. Without this,
    // changes in the child would not be scheduled through the parent.
    setContainedBinding(this.headerView);
    this.iconView.setTag(null);
    this.contentLayout.setTag(null);
    this.topLayout = ((ConstraintLayout)bindings[0]);
    this.topLayout.setTag(null);
    this.mboundView10 = ((ConstraintLayout)bindings[10]);
    this.mboundView10.setTag(null);
    // The included binding in slot 16 is kept in mboundView15, and the one in slot 17 further down
    // is kept in mboundView11.
    this.mboundView15 = ((TextLabelBinding3)bindings[16]);
    setContainedBinding(this.mboundView15);
    this.mboundView13 = ((ConstraintLayout)bindings[12]);
    this.mboundView13.setTag(null);
    this.leftLayout2 = ((RelativeLayout)bindings[13]);
    this.leftLayout2.setTag(null);
    this.mboundView14 = ((RelativeLayout)bindings[14]);
    this.mboundView14.setTag(null);
    this.mboundView11 = ((RelativeInfoBinding)bindings[17]);
    setContainedBinding(this.mboundView11);
    this.backButton.setTag(null);
    this.settingsButton.setTag(null);
    this.mainLayout.setTag(null);
    this.menuButton.setTag(null);
    this.subtitleText.setTag(null);
    this.pageText.setTag(null);
    this.progressText.setTag(null);
    this.closeButton.setTag(null);
    // Marks the root so the binding can be found again from its view.
    setRootTag(root);
    this.chapterClickListener = new IndexedClickListener(this, 1);
    this.nextClickListener = new IndexedClickListener(this, 5);
    this.prevClickListener = new IndexedClickListener(this, 3);
    this.settingsClickListener = new IndexedClickListener(this, 2);
    this.retryClickListener = new IndexedClickListener(this, 4);
    // The initial dirtyFlags of -1 is replaced here by 0x800. invalidateAll also invalidates the
    // three child bindings, so the whole tree binds on the first pass.
    invalidateAll();
  }
  
  /**
   * Local id 5 holds the price StateFlow, and its change sets bit 0x20. As in every handler here,
   * only fieldId 0 counts.
   */
  private boolean onChangeBodyFlag(kotlinx.coroutines.flow.StateFlow<String> flow, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 32L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 4 holds the bookmark flag, and its change sets bit 0x10.
   */
  private boolean onChangeEnabledFlag(kotlinx.coroutines.flow.StateFlow<Boolean> flow, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 16L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 7 holds the chapter title flow, and its change sets bit 0x80.
   */
  private boolean onChangeFooterFlag(kotlinx.coroutines.flow.StateFlow<String> flow, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 128L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 8 holds chapterItem's enabled LiveData, and its change sets bit 0x100. That bit is
   * part of enabledFlags (0xB00).
   */
  private boolean onChangeLoadingFlag(LiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 256L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 2 holds the cover URL flow, and its change sets bit 0x4.
   */
  private boolean onChangeNameFlag(kotlinx.coroutines.flow.StateFlow<String> flow, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 3 holds the playback state LiveData, and its change sets bit 0x8.
   */
  private boolean onChangeStateFlag(LiveData<PlaybackState> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 1 holds the article name flow, and its change sets bit 0x2.
   */
  private boolean onChangeSubtitleFlag(kotlinx.coroutines.flow.StateFlow<String> flow, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 0 is the included headerView binding. A change in it sets bit 0x1, which no mask in
   * executeBindings tests.
   */
  private boolean onChangeTitleFlag(ProgressStateBinding binding, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Local id 6 holds the initialized LiveData, and its change sets bit 0x40.
   */
  private boolean onChangeVisibleFlag(LiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 64L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Each case casts the object to the type registered under that id in executeBindings. The
    // LiveData and StateFlow casts are unchecked.
    switch (localFieldId)
    {
    default: 
      return false;
    case 8: 
      return onChangeLoadingFlag((LiveData)object, fieldId);
    case 7: 
      return onChangeFooterFlag((kotlinx.coroutines.flow.StateFlow)object, fieldId);
    case 6: 
      return onChangeVisibleFlag((LiveData)object, fieldId);
    case 5: 
      return onChangeBodyFlag((kotlinx.coroutines.flow.StateFlow)object, fieldId);
    case 4: 
      return onChangeEnabledFlag((kotlinx.coroutines.flow.StateFlow)object, fieldId);
    case 3: 
      return onChangeStateFlag((LiveData)object, fieldId);
    case 2: 
      return onChangeNameFlag((kotlinx.coroutines.flow.StateFlow)object, fieldId);
    case 1: 
      return onChangeSubtitleFlag((kotlinx.coroutines.flow.StateFlow)object, fieldId);
    case 0: 
      return onChangeTitleFlag((ProgressStateBinding)object, fieldId);
    }
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    // LiveData and StateFlow registrations only observe while a lifecycle owner is set. Each
    // included binding gets the same owner so it observes the same sources.
    super.setLifecycleOwner(lifecycleOwner);
    this.headerView.setLifecycleOwner(lifecycleOwner);
    this.mboundView15.setLifecycleOwner(lifecycleOwner);
    this.mboundView11.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Variable id 22 takes the reader view model and 135 takes the speech view model. Any other id
    // returns false.
    if (22 == variableId) {
      setChapterItem((NewChapterReaderViewModel)variable);
    } else {
      if (135 != variableId) {
        return false;
      }
      setChapterInfo((TextToSpeechAudioViewModel)variable);
    }
    return true;
  }
  
  @Override
  public void setChapterItem(NewChapterReaderViewModel readerViewModel)
  {
    this.chapterItem = readerViewModel;
    synchronized (this)
    {
      // Bit 0x200 only appears in enabledFlags. Replacing the reader view model rebinds just the
      // enabled LiveData and leftLayout2.
      this.dirtyFlags |= 512L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  @Override
  public void setChapterInfo(TextToSpeechAudioViewModel viewModel)
  {
    this.chapterInfo = viewModel;
    synchronized (this)
    {
      // Bit 0x400 is part of every 0xC.. mask. A new speech view model rereads and reregisters
      // every flow and LiveData taken from it, and passes it on to the children.
      this.dirtyFlags |= 1024L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      // The snapshot and reset happen under the lock the setters and handlers use, so bits set
      // during binding are kept for the next pass.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    NewChapterReaderViewModel readerViewModel = this.chapterItem;
    TextToSpeechAudioViewModel viewModel = this.chapterInfo;
    // For example, a change in the enabled LiveData sets 0x100, and 0xB00 & 0x100 is nonzero. Only
    // the leftLayout2 visibility is then updated.
    long enabledFlags = 0xB00L & flags;
    Boolean enabled;
    if (enabledFlags != 0L)
    {
      LiveData<Boolean> enabledLiveData;
      if (readerViewModel != null) {
        enabledLiveData = readerViewModel.getEnabledLiveData();
      } else {
        enabledLiveData = null;
      }
      // Reregistering under id 8 swaps the observer onto the LiveData of the current chapterItem.
      // A null item removes the observer.
      updateLiveDataRegistration(8, enabledLiveData);
      if (enabledLiveData != null) {
        enabled = enabledLiveData.getValue();
      } else {
        enabled = null;
      }
    }
    else
    {
      enabled = null;
    }
    // preload starts out false because it is only assigned inside the playback state branch. Every
    // other value gets its default in an else branch.
    boolean preload = false;
    String articleName;
    String coverUrl;
    boolean needPurchase;
    boolean disabledChapter;
    Drawable bookmarkIcon;
    String bahtPrice;
    TapToRetryItem mediaControl;
    String chapterTitle;
    Drawable defaultCover;
    Boolean initialized;
    // 0xCFE covers the full invalidate, chapterInfo and bits 0x2 to 0x80. Bit 0x1 and the
    // chapterItem bits are handled elsewhere.
    if ((0xCFEL & flags) != 0L)
    {
      if ((flags & 0xC02L) != 0L)
      {
        kotlinx.coroutines.flow.StateFlow<String> articleNameFlow;
        if (viewModel != null) {
          articleNameFlow = viewModel.getArticleNameFlow();
        } else {
          articleNameFlow = null;
        }
        // StateFlow registration needs the lifecycle owner set above. With a null flow, the
        // observer for id 1 is removed.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, articleNameFlow);
        if (articleNameFlow != null) {
          articleName = articleNameFlow.getValue();
        } else {
          articleName = null;
        }
      }
      else
      {
        articleName = null;
      }
      if ((flags & 0xC04L) != 0L)
      {
        kotlinx.coroutines.flow.StateFlow<String> coverUrlFlow;
        if (viewModel != null) {
          coverUrlFlow = viewModel.getCoverUrlFlow();
        } else {
          coverUrlFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, coverUrlFlow);
        if (coverUrlFlow != null) {
          coverUrl = coverUrlFlow.getValue();
        } else {
          coverUrl = null;
        }
      }
      else
      {
        coverUrl = null;
      }
      if ((flags & 0xC08L) != 0L)
      {
        LiveData<PlaybackState> stateLiveData;
        if (viewModel != null) {
          stateLiveData = viewModel.getPlaybackStateFlow();
        } else {
          stateLiveData = null;
        }
        updateLiveDataRegistration(3, stateLiveData);
        PlaybackState state;
        if (stateLiveData != null) {
          state = stateLiveData.getValue();
        } else {
          state = null;
        }
        // The flags are mutually exclusive instanceof tests. For example, a BufferingState gives
        // preload true and the other two false, so only mboundView10 becomes visible. A null state
        // makes all three false.
        preload = state instanceof PlaybackState.BufferingState;
        needPurchase = state instanceof PlaybackState.NeedPurchaseState;
        disabledChapter = state instanceof PlaybackState.DisabledChapterState;
      }
      else
      {
        disabledChapter = false;
        needPurchase = false;
      }
      if ((flags & 0xC10L) != 0L)
      {
        kotlinx.coroutines.flow.StateFlow<Boolean> bookmarkFlow;
        if (viewModel != null) {
          bookmarkFlow = viewModel.getBookmarkFlow();
        } else {
          bookmarkFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 4, bookmarkFlow);
        // safeUnbox turns a null Boolean, or a null flow, into false. getToolbarIcon is then asked
        // for the not-bookmarked icon.
        boolean bookmarked = ViewDataBinding.safeUnbox(bookmarkFlow != null ? bookmarkFlow.getValue() : null);
        if (viewModel != null) {
          bookmarkIcon = viewModel.getToolbarIcon(bookmarked);
        } else {
          bookmarkIcon = null;
        }
      }
      else
      {
        bookmarkIcon = null;
      }
      if ((flags & 0xC20L) != 0L)
      {
        kotlinx.coroutines.flow.StateFlow<String> bahtPriceFlow;
        if (viewModel != null) {
          bahtPriceFlow = viewModel.getBahtPriceFlow();
        } else {
          bahtPriceFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 5, bahtPriceFlow);
        if (bahtPriceFlow != null) {
          bahtPrice = bahtPriceFlow.getValue();
        } else {
          bahtPrice = null;
        }
      }
      else
      {
        bahtPrice = null;
      }
      // The media control item and default cover are not observed. They are reread only when
      // chapterInfo changes or on a full invalidate.
      if ((flags & 0xC00L) != 0L && viewModel != null)
      {
        mediaControl = viewModel.getMediaControl();
        defaultCover = viewModel.getDefaultCoverDrawable();
      }
      else
      {
        mediaControl = null;
        defaultCover = null;
      }
      if ((flags & 0xC40L) != 0L)
      {
        LiveData<Boolean> initializedLiveData;
        if (viewModel != null) {
          initializedLiveData = viewModel.isInitializedLive();
        } else {
          initializedLiveData = null;
        }
        updateLiveDataRegistration(6, initializedLiveData);
        if (initializedLiveData != null) {
          initialized = initializedLiveData.getValue();
        } else {
          initialized = null;
        }
      }
      else
      {
        initialized = null;
      }
      if ((flags & 0xC80L) != 0L)
      {
        kotlinx.coroutines.flow.StateFlow<String> chapterTitleFlow;
        if (viewModel != null) {
          chapterTitleFlow = viewModel.getChapterTitleFlow();
        } else {
          chapterTitleFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, chapterTitleFlow);
        if (chapterTitleFlow != null) {
          chapterTitle = chapterTitleFlow.getValue();
        } else {
          chapterTitle = null;
        }
      }
      else
      {
        chapterTitle = null;
      }
    }
    else
    {
      initialized = null;
      chapterTitle = null;
      articleName = null;
      coverUrl = null;
      disabledChapter = false;
      bookmarkIcon = null;
      needPurchase = false;
      bahtPrice = null;
      mediaControl = null;
      defaultCover = null;
    }
    // The child bindings take the whole speech view model here. Their own executeBindings calls at
    // the end then apply it.
    if ((flags & 0xC00L) != 0L)
    {
      this.headerView.setProgressState(viewModel);
      this.mboundView15.setLabelModel(viewModel);
      this.mboundView15.setLabelIcon(defaultCover);
      this.mboundView11.setHeaderModel(mediaControl);
      this.mboundView11.setDetailModel(viewModel);
    }
    if ((flags & 0xC04L) != 0L) {
      // The trailing arguments are constants given to the cover adapter, and only the URL varies
      // between passes.
      ImageBindingAdapter.setCoverImageUrl(this.iconView, coverUrl, null, Boolean.FALSE, null);
    }
    if ((flags & 0xC08L) != 0L)
    {
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView10, preload);
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView13, needPurchase);
      ViewBindingAdapters.setVisibleIfTrue(this.mboundView14, disabledChapter);
    }
    if ((flags & 0xC20L) != 0L) {
      this.mboundView15.setLabelText(bahtPrice);
    }
    // Listeners and fixed values are set only on invalidateAll's 0x800 bit, so they are attached
    // once per full invalidate.
    if ((0x800L & flags) != 0L)
    {
      this.mboundView15.setLabelEnabled(Boolean.TRUE);
      this.backButton.setOnClickListener(this.prevClickListener);
      // backButton is always kept visible. Its icon comes from the bookmark state further down.
      ViewBindingAdapters.setGoneIfTrue(this.backButton, Boolean.FALSE);
      this.settingsButton.setOnClickListener(this.settingsClickListener);
      this.menuButton.setOnClickListener(this.retryClickListener);
      this.subtitleText.setOnClickListener(this.nextClickListener);
      this.closeButton.setOnClickListener(this.chapterClickListener);
    }
    if (enabledFlags != 0L) {
      // enabled may be null when there is no reader view model or the LiveData has no value yet;
      // the adapter receives the Boolean as it is.
      ViewBindingAdapters.setVisibleIfTrue(this.leftLayout2, enabled);
    }
    if ((flags & 0xC10L) != 0L) {
      // The bookmark state decides backButton's drawable, while its click goes to the reload
      // event.
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, bookmarkIcon);
    }
    if ((0xC80L & flags) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageText, chapterTitle);
    }
    if ((flags & 0xC02L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, articleName);
    }
    if ((flags & 0xC40L) != 0L) {
      // A null initialized value is passed straight to the visible-or-gone adapter.
      ViewBindingAdapters.setVisibleOrGone(this.closeButton, initialized);
    }
    // The children run after this binding has set their variables, so they apply the values from
    // this same pass.
    ViewDataBinding.executeBindingsOn(this.headerView);
    ViewDataBinding.executeBindingsOn(this.mboundView15);
    ViewDataBinding.executeBindingsOn(this.mboundView11);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // The own flags are checked first. After that, a pending change in any of the three child
      // bindings also counts as work to do.
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.headerView.hasPendingBindings()) {
      return true;
    }
    if (this.mboundView15.hasPendingBindings()) {
      return true;
    }
    if (this.mboundView11.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning 0x800 makes every branch in executeBindings run. The child bindings are then
      // marked dirty so they fully rebind as well.
      this.dirtyFlags = 2048L;
    }
    this.headerView.invalidateAll();
    this.mboundView15.invalidateAll();
    this.mboundView11.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void clickItem(int sourceId, View view)
  {
    TextToSpeechAudioViewModel viewModel;
    // Each source id maps to one event on chapterInfo. If chapterInfo is null, or the id is not 1
    // to 5, the click does nothing.
    switch (sourceId)
    {
    default: 
      return;
    case 5: 
      viewModel = this.chapterInfo;
      if (viewModel != null) {
        viewModel.emitEndTtsEvent();
      }
      return;
    case 4: 
      viewModel = this.chapterInfo;
      if (viewModel != null) {
        viewModel.emitStopEvent();
      }
      return;
    case 3: 
      viewModel = this.chapterInfo;
      if (viewModel != null) {
        viewModel.emitReloadEvent();
      }
      return;
    case 2: 
      viewModel = this.chapterInfo;
      if (viewModel != null) {
        viewModel.emitOpenTocEvent();
      }
      return;
    case 1: 
      viewModel = this.chapterInfo;
      if (viewModel != null) {
        // Only the menu event receives the clicked view.
        viewModel.emitShowMenuEvent(view);
      }
      return;
    }
  }
}
