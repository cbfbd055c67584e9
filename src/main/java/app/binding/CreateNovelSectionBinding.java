/*
 * Binds one category section of a settings list: a title, a tag flow layout filled from an item
 * list, several panels whose visibility follows ObservableBoolean flags of the section item, and
 * two included layouts. The section item (variable 135) supplies every observable, and the action
 * handler (variable 69) receives clicks and is handed to the flow binder. Change handlers and
 * setters OR bits into mDirtyFlags. executeBindings snapshots and clears those bits, re-registers
 * the observables in slots 0 to 4 whose bits are set, updates the matching views, then always runs
 * both included bindings. Lifecycle owner, pending state and invalidation are passed on to the
 * included bindings.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.campaign.CategoryItem;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;
import app.settingcategory.CategoryEditView;
import app.settingcategory.SettingCategoryAdapterItem;
import app.store.home.ItemSelectionListener;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

import com.dorvoza.readawrite.ui.createnovel.RawStaggeredHorizontalCustomView;
import com.dorvoza.readawrite.ui.view.FlowLayout;

import java.util.List;

public class CreateNovelSectionBinding extends StaggeredListBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bits are 0x1 addVisible, 0x2 enabled, 0x4 searchVisible, 0x8 defaultVisible, 0x10 item list,
   * 0x20 included retry binding, 0x40 handler, 0x80 section item and 0x100 full invalidate. Bits
   * 0x200 and 0x400 are set only on the local copy during a pass.
   */
  private long mDirtyFlags = -1L;
  
  private final LinearLayout headerLayout;
  
  private final RelativeLayout retryLayout;
  
  private final LinearLayout sectionLayout;
  
  private final FlowLayout tagFlowLayout;
  
  /**
   * This is the included binding in slot 9, placed inside the view at slot 7, and it is linked to
   * this binding through setContainedBinding.
   */
  private final LinearTextBinding4 loadingSection;
  
  static {
    // There are twelve slots. Slot 7 hosts the loading_section include, bound into slot 9, and
    // slot 8 hosts tap_to_retry, bound into slot 10; one further view id maps to slot 11.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    sIncludes = includedLayouts;
    includedLayouts.setIncludes(7, new String[] { "loading_section" }, new int[] { 9 }, new int[] { 2131558890 });
    sIncludes.setIncludes(8, new String[] { "tap_to_retry" }, new int[] { 10 }, new int[] { 2131559511 });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364488, 11);
  }
  
  private final View.OnClickListener callbackPosition3;
  
  private final View.OnClickListener callbackPosition1;
  
  private final View.OnClickListener callbackPosition4;
  
  private final View.OnClickListener callbackPosition2;
  
  public CreateNovelSectionBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 12, sIncludes, sViewsWithIds));
  }
  
  private CreateNovelSectionBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // 6 is the number of observable slots. Slot 10 arrives as the retry binding object rather than
    // as a view.
    super(paramDataBindingComponent, paramView, 6, (FrameLayout)paramArrayOfObject[7], (RawStaggeredHorizontalCustomView)paramArrayOfObject[5], (AbstractSettingItemBinding)paramArrayOfObject[10], (FrameLayout)paramArrayOfObject[8], (RelativeLayout)paramArrayOfObject[3], (TextView)paramArrayOfObject[1], (RelativeLayout)paramArrayOfObject[11]);
    this.frameContainer.setTag(null);
    this.headerLayout = (LinearLayout)paramArrayOfObject[0];
    this.headerLayout.setTag(null);
    this.retryLayout = (RelativeLayout)paramArrayOfObject[2];
    this.retryLayout.setTag(null);
    this.sectionLayout = (LinearLayout)paramArrayOfObject[4];
    this.sectionLayout.setTag(null);
    this.tagFlowLayout = (FlowLayout)paramArrayOfObject[6];
    this.tagFlowLayout.setTag(null);
    this.loadingSection = (LinearTextBinding4)paramArrayOfObject[9];
    setContainedBinding(this.loadingSection);
    this.staggeredList.setTag(null);
    setContainedBinding(this.loadingView);
    this.overlayFrame.setTag(null);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(paramView);
    // Index 3 goes to rootLayout, 1 to titleText, 4 to overlayFrame and 2 to retryLayout when the
    // first pass sets listeners; clickItem dispatches on these indexes.
    this.callbackPosition3 = new IndexedClickListener(this, 3);
    this.callbackPosition1 = new IndexedClickListener(this, 1);
    this.callbackPosition4 = new IndexedClickListener(this, 4);
    this.callbackPosition2 = new IndexedClickListener(this, 2);
    // Leaves 0x100 set so the first pass runs every branch.
    invalidateAll();
  }
  
  /**
   * Reached for slot 3, the defaultVisible flag, and marks bit 0x8 for change id 0.
   */
  private boolean onChangeEmptyFlag(ObservableBoolean paramObservableBoolean, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      }
    } 
    return false;
  }
  
  /**
   * Reached for slot 0, the addVisible flag, and marks bit 0x1.
   */
  private boolean onChangeLoadingFlag(ObservableBoolean paramObservableBoolean, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    } 
    return false;
  }
  
  /**
   * Reached for slot 1, the enabled flag, and marks bit 0x2.
   */
  private boolean onChangeRetryFlag(ObservableBoolean paramObservableBoolean, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    } 
    return false;
  }
  
  /**
   * Reached for slot 4, the item list, and marks bit 0x10.
   */
  private boolean onChangeSectionItems(ObservableField<List<ListItem2>> paramObservableField, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    } 
    return false;
  }
  
  /**
   * Reached for slot 5. Bit 0x20 appears in no mask of executeBindings, so it only makes the
   * binding pending; the pass that follows reaches the included bindings through
   * executeBindingsOn.
   */
  private boolean onChangeTapToRetry(AbstractSettingItemBinding paramTapToRetryBinding, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    } 
    return false;
  }
  
  /**
   * Reached for slot 2, the searchVisible flag, and marks bit 0x4.
   */
  private boolean onChangeVisibleFlag(ObservableBoolean paramObservableBoolean, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      }
    } 
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 != 0) {
      if (paramInt1 != 1) {
        if (paramInt1 != 2) {
          if (paramInt1 != 3) {
            if (paramInt1 != 4) {
              if (paramInt1 != 5)
                return false; 
              return onChangeTapToRetry((AbstractSettingItemBinding)paramObject, paramInt2);
            } 
            return onChangeSectionItems((ObservableField)paramObject, paramInt2);
          } 
          return onChangeEmptyFlag((ObservableBoolean)paramObject, paramInt2);
        } 
        return onChangeVisibleFlag((ObservableBoolean)paramObject, paramInt2);
      } 
      return onChangeRetryFlag((ObservableBoolean)paramObject, paramInt2);
    } 
    return onChangeLoadingFlag((ObservableBoolean)paramObject, paramInt2);
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    this.loadingSection.setLifecycleOwner(paramLifecycleOwner);
    this.loadingView.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Id 69 sets the handler and 135 the section item; other ids return false.
    if (69 == paramInt) {
      setActionHandler((CategoryEditView)paramObject);
    } else {
      if (135 != paramInt)
        return false; 
      setSectionItem((SettingCategoryAdapterItem)paramObject);
    } 
    return true;
  }
  
  @Override
  protected void executeBindings() {
    long l1;
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CategoryEditView categoryEditView = this.selectedTag;
    SettingCategoryAdapterItem settingCategoryAdapterItem = this.selectedStyle;
    String str = null;
    ObservableBoolean observableBoolean2 = null;
    boolean bool2, bool3, bool4, bool5, bool6;
    List<ListItem2> list2;
    TapToRetryItem tapToRetryItem;
    String titleText;
    // 0x1DF is every input bit except 0x20, so a change to the retry binding alone skips straight
    // to the included bindings.
    if ((l1 & 0x1DFL) != 0L) {
      // Each observable branch fires on its own bit, on a new section item (0x80) or on a full
      // invalidate (0x100). A null item registers null and yields false.
      if ((l1 & 0x181L) != 0L) {
        ObservableBoolean observableBoolean;
        if (settingCategoryAdapterItem != null) {
          observableBoolean = settingCategoryAdapterItem.getAddVisible();
        } else {
          observableBoolean = null;
        } 
        updateRegistration(0, observableBoolean);
        if (observableBoolean != null) {
          bool4 = observableBoolean.get();
        } else {
          bool4 = false;
        } 
      } else {
        bool4 = false;
      } 
      if ((l1 & 0x182L) != 0L) {
        ObservableBoolean observableBoolean;
        if (settingCategoryAdapterItem != null) {
          observableBoolean = settingCategoryAdapterItem.getEnabled();
        } else {
          observableBoolean = null;
        } 
        updateRegistration(1, observableBoolean);
        if (observableBoolean != null) {
          bool5 = observableBoolean.get();
        } else {
          bool5 = false;
        } 
      } else {
        bool5 = false;
      } 
      if ((l1 & 0x184L) != 0L) {
        if (settingCategoryAdapterItem != null) {
          observableBoolean2 = settingCategoryAdapterItem.getSearchVisible();
        } else {
          observableBoolean2 = null;
        } 
        updateRegistration(2, observableBoolean2);
        if (observableBoolean2 != null) {
          bool6 = observableBoolean2.get();
        } else {
          bool6 = false;
        } 
      } else {
        observableBoolean2 = null;
        bool6 = false;
      } 
      // Example: defaultVisible false sets 0x400, which triggers the search re-read below; true
      // sets 0x200 instead.
      long l2 = l1 & 0x18CL;
      if (l2 != 0L) {
        ObservableBoolean observableBoolean3;
        if (settingCategoryAdapterItem != null) {
          observableBoolean3 = settingCategoryAdapterItem.getDefaultVisible();
        } else {
          observableBoolean3 = null;
        } 
        updateRegistration(3, observableBoolean3);
        if (observableBoolean3 != null) {
          bool3 = observableBoolean3.get();
        } else {
          bool3 = false;
        } 
        bool2 = !bool3;
        if (l2 != 0L) {
          if (!bool3) {
            l1 |= 0x400L;
          } else {
            l1 |= 0x200L;
          }  
        }
      } else {
        bool3 = false;
        bool2 = false;
      } 
      // 0x1D0 also includes the handler bit because the handler is passed to the flow binder
      // together with the list.
      if ((l1 & 0x1D0L) != 0L) {
        ObservableField<List<ListItem2>> observableField;
        if (settingCategoryAdapterItem != null) {
          observableField = settingCategoryAdapterItem.getItemList();
        } else {
          observableField = null;
        } 
        updateRegistration(4, observableField);
        if (observableField != null) {
          list2 = observableField.get();
        } else {
          list2 = null;
        } 
      } else {
        list2 = null;
      } 
      if ((l1 & 0x180L) != 0L) {
        CategoryItem categoryItem;
        if (settingCategoryAdapterItem != null) {
          tapToRetryItem = settingCategoryAdapterItem.getSearchBar();
          categoryItem = settingCategoryAdapterItem.getType();
        } else {
          tapToRetryItem = null;
          categoryItem = null;
        } 
        // str is null here, so a missing type leaves the title null.
        titleText = categoryItem != null ? categoryItem.getTitle() : str;
      } else {
        tapToRetryItem = null;
        titleText = null;
      } 
    } else {
      titleText = null;
      list2 = null;
      tapToRetryItem = null;
      bool4 = false;
      bool5 = false;
      bool3 = false;
      bool2 = false;
      bool6 = false;
    } 
    // search visibility is read here when the default section is hidden
    boolean bool7;
    if ((l1 & 0x400L) != 0L) {
      // With a null item this falls back to observableBoolean2, which is then also null; otherwise
      // slot 2 is registered again with the item's searchVisible flag.
      ObservableBoolean observableBoolean4 = settingCategoryAdapterItem != null ? settingCategoryAdapterItem.getSearchVisible() : observableBoolean2;
      updateRegistration(2, observableBoolean4);
      if (observableBoolean4 != null)
        bool6 = observableBoolean4.get(); 
      bool7 = !bool6;
    } else {
      bool7 = false;
    } 
    long l3 = l1 & 0x18CL;
    // sectionLayout shows only when defaultVisible and searchVisible are both false. Example:
    // default false and search false give 0x400 and bool7 true, so the layout is visible. Default
    // true gives bool2 false and hides it, and default false with search true gives bool7 false
    // and hides it.
    boolean bool8 = (l3 != 0L && bool2) ? bool7 : false;
    // frameContainer follows defaultVisible directly, the opposite case from sectionLayout.
    if ((l1 & 0x188L) != 0L)
      ViewBindingAdapters.setVisibleIfTrue(this.frameContainer, bool3); 
    // The listeners never change, so they are attached only on a full invalidate.
    if ((l1 & 0x100L) != 0L) {
      this.retryLayout.setOnClickListener(this.callbackPosition2);
      this.overlayFrame.setOnClickListener(this.callbackPosition4);
      this.rootLayout.setOnClickListener(this.callbackPosition3);
      this.titleText.setOnClickListener(this.callbackPosition1);
    } 
    if (l3 != 0L)
      ViewBindingAdapters.setVisibleIfTrue(this.sectionLayout, bool8); 
    if ((l1 & 0x181L) != 0L)
      ViewBindingAdapters.setVisibleIfTrue(this.tagFlowLayout, bool4); 
    // Runs when the list, the handler, the item or a full invalidate changes; the binder also
    // receives staggeredList and the item.
    if ((l1 & 0x1D0L) != 0L)
      ImageBindingAdapter.bindFlowItems(this.tagFlowLayout, list2, categoryEditView, this.staggeredList, settingCategoryAdapterItem); 
    if ((l1 & 0x182L) != 0L)
      ViewBindingAdapters.setVisibleIfTrue(this.staggeredList, bool5); 
    // The search bar item goes to the included retry binding through setItem.
    if ((l1 & 0x180L) != 0L) {
      this.loadingView.setItem(tapToRetryItem);
      TextBindingAdapter.setText(this.titleText, titleText);
    } 
    if ((l1 & 0x184L) != 0L)
      ViewBindingAdapters.setVisibleIfTrue(this.overlayFrame, bool6); 
    // Both included bindings run on every pass, whatever bits were set.
    ViewDataBinding.executeBindingsOn(this.loadingSection);
    ViewDataBinding.executeBindingsOn(this.loadingView);
  }
  
  public void setActionHandler(CategoryEditView paramCategoryEditView) {
    this.selectedTag = paramCategoryEditView;
    synchronized (this) {
      // 0x40 reaches only the flow binder mask (0x1D0), since clicks read the handler at click
      // time.
      this.mDirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  public void setSectionItem(SettingCategoryAdapterItem paramSettingCategoryAdapterItem) {
    this.selectedStyle = paramSettingCategoryAdapterItem;
    synchronized (this) {
      // 0x80 is in every data mask, so a new item re-registers all five observables.
      this.mDirtyFlags |= 0x80L;
    } 
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // The binding is pending if any own bit is set or if either included binding has work.
    return this.loadingSection.hasPendingBindings() ? true : this.loadingView.hasPendingBindings();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x100 passes every mask, and the included bindings are invalidated too.
      this.mDirtyFlags = 256L;
    } 
    this.loadingSection.invalidateAll();
    this.loadingView.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final void clickItem(int paramInt, View paramView) {
    // Indexes 1 (titleText) and 3 (rootLayout) both call onAddClicked, and 2 (retryLayout) calls
    // showCategory even with a null item. Index 4 (overlayFrame) uses the handler through its
    // ItemSelectionListener type, needs both handler and item, and passes the item's type.
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3) {
          if (paramInt == 4) {
            ItemSelectionListener itemSelectionListener = this.selectedTag;
            SettingCategoryAdapterItem settingCategoryAdapterItem = this.selectedStyle;
            if (itemSelectionListener != null && settingCategoryAdapterItem != null)
              itemSelectionListener.onItemSelected(settingCategoryAdapterItem.getType()); 
          } 
        } else {
          CategoryEditView categoryEditView = this.selectedTag;
          if (categoryEditView != null)
            categoryEditView.onAddClicked(); 
        } 
      } else {
        CategoryEditView categoryEditView = this.selectedTag;
        SettingCategoryAdapterItem settingCategoryAdapterItem = this.selectedStyle;
        if (categoryEditView != null)
          categoryEditView.showCategory(settingCategoryAdapterItem); 
      } 
    } else {
      CategoryEditView categoryEditView = this.selectedTag;
      if (categoryEditView != null)
        categoryEditView.onAddClicked(); 
    } 
  }
}
