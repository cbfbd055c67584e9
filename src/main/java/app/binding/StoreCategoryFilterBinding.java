/*
 * Binds a category filter layout made of a tab container, a filter row with a badge, a divider, a
 * staggered tag view and four included bindings. All of it is driven by one category view model
 * (variable 135) and one tab item (variable 69). Observables and includes registered in slots 0–7
 * each set their own dirtyFlags bit through onFieldChange. The two setters set 0x100 and 0x200,
 * and invalidateAll sets 0x400. executeBindings snapshots and clears those bits, re-reads only the
 * view-model values whose masks match, re-registers the observables it read, and pushes the
 * results to the views. It then runs the four includes, which hasPendingBindings and invalidateAll
 * also cover.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.store.category.TagSelectionView;
import com.dorvoza.readawrite.ui.createnovel.RawStaggeredHorizontalCustomView;
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategoryItem;
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategorySpeciesViewModel;
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView;
import com.dorvoza.readawrite.ui.view.TabLayoutViewPager;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import app.model3.ListItem2;
import format.BackgroundBindingAdapter;
import storecategory.QuantityItemViewModel;

import java.util.List;

public class StoreCategoryFilterBinding extends StoreCategoryBindingBase {

    /**
     * Slot 3 wraps three includes bound to slots 8, 9 and 10, two of which share a layout name.
     * Slot 4 wraps the include bound to slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps five view ids to slots 12 through 16.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private final LinearLayout categoryLayout;
    private long dirtyFlags;

    public StoreCategoryFilterBinding(DataBindingComponent bindingComponent, View view) {
        // 17 is the length of the mapped array, slots 0 to 16, which the private constructor
        // unpacks by position.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Each onChange handler reacts only to fieldId 0 and ORs in one distinct bit, so
     * executeBindings can tell which source changed. This include sets 0x20.
     */
    private boolean onChangeViewModel(HorizontalListBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeEventState(StoreCategoryItemBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEventFlag(StoreCategoryItemBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeFilterState(AvatarCardBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 1 is registered with the view model's hideTagFilter flag in executeBindings. Bit 0x2
     * therefore drives the tab container's gone state.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 6 is registered with the paging-state item's checked flag. Bit 0x40 re-evaluates the
     * tab frame and the divider.
     */
    private boolean onChangeSelectedFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 3 is registered with the counter's hasValue flag. Bit 0x8 re-evaluates the filter row
     * and the divider.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 is registered with the view model's tags observable. Bit 0x10 resubmits the staggered
     * tag items.
     */
    private boolean onChangeCategoryList(ObservableField<List<ListItem2>> items, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16;
        }
        return true;
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(3, new String[]{"recyclerview_item_store_filter_sub_category", "recyclerview_item_store_filter_button_by_type", "recyclerview_item_store_filter_button_by_type"}, new int[]{8, 9, 10}, new int[]{2131559401, 2131559400, 2131559400});
        INCLUDES.setIncludes(4, new String[]{"category_search_tag_item"}, new int[]{11}, new int[]{2131558478});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(2131364283, 12);
        SPARSE_VIEW_IDS.put(2131364231, 13);
        SPARSE_VIEW_IDS.put(2131362416, 14);
        SPARSE_VIEW_IDS.put(2131362818, 15);
        SPARSE_VIEW_IDS.put(2131362663, 16);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration indices used in executeBindings. A
        // mismatch would set the wrong dirty bit and refresh the wrong views.
        switch (localFieldId) {
            case 0:
                return onChangeEventState((StoreCategoryItemBinding) object, fieldId);
            case 1:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFilterState((AvatarCardBinding) object, fieldId);
            case 3:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeCategoryList((ObservableField<List<ListItem2>>) object, fieldId);
            case 5:
                return onChangeViewModel((HorizontalListBinding) object, fieldId);
            case 6:
                return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeEventFlag((StoreCategoryItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tabBadge.setLifecycleOwner(lifecycleOwner);
        this.secondTabBinding.setLifecycleOwner(lifecycleOwner);
        this.firstTabBinding.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this binding does not hold that
        // variable.
        if (69 == variableId) {
            setTabItem((TagSelectionView) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setCategoryViewModel((StoreCategorySpeciesViewModel) variable);
        }
        return true;
    }

    @Override
    public void setTabItem(TagSelectionView tabItem) {
        // The tab item is stored before 0x100 is set and a rebind is requested, so the next pass
        // reads the new value. 0x100 appears only in the tag-list mask and the tab-item mask.
        this.selectedTab = tabItem;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setCategoryViewModel(StoreCategorySpeciesViewModel categoryViewModel) {
        // 0x200 appears in every mask except the tab-item-only 0x500, so a new view model re-reads
        // almost all derived values.
        this.selectedCategory = categoryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TagSelectionView tabItem = this.selectedTab;
        StoreCategorySpeciesViewModel categoryViewModel = this.selectedCategory;
        // 0x710 groups a full refresh, a new view model, a new tab item and a tags-list change.
        // Each of these requires rebuilding the staggered tag list.
        long tagItemsDirty = dirtyFlags & 0x710L;
        QuantityItemViewModel subCategory = null;
        boolean dividerVisible = false;
        StoreCategoryItem.SearchCategoryItem firstFilter;
        int filterCount;
        boolean subCategoryVisible;
        ObservableBoolean subCategoryVisibleFlag;
        boolean filterRowVisible;
        boolean tabContainerHidden;
        boolean secondFilterVisible;
        List<ListItem2> tagItems;
        boolean selectionEnabled;
        StoreCategoryItem.DefaultCategoryItem secondFilter;
        // 0x75a is the union of every bit that needs a value read from the view model. A pass with
        // only include bits (0x1, 0x4, 0x20, 0x80) falls to the defaults in the else branch.
        if ((0x75aL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x600L) != 0) {
                boolean subCategoryHidden;
                if (categoryViewModel != null) {
                    firstFilter = categoryViewModel.getFilterViewModel();
                    filterCount = categoryViewModel.getFullWidth();
                    subCategoryHidden = categoryViewModel.getShowAll();
                } else {
                    firstFilter = null;
                    filterCount = 0;
                    subCategoryHidden = false;
                }
                // getShowAll is inverted here, so the badge is shown only when it returns false. A
                // null view model yields false, which makes the badge visible.
                subCategoryVisible = !subCategoryHidden;
            } else {
                firstFilter = null;
                filterCount = 0;
                subCategoryVisible = false;
            }
            if ((dirtyFlags & 0x718L) != 0) {
                if (categoryViewModel != null) {
                    subCategory = categoryViewModel.getCounter();
                } else {
                    subCategory = null;
                }
                // selectionEnabled is read only when the tag list will be resubmitted. Otherwise
                // it stays false, and it is not used because submitStaggeredItems runs under the
                // same 0x710 mask.
                if (tagItemsDirty != 0 && subCategory != null) {
                    selectionEnabled = subCategory.isEnabled();
                } else {
                    selectionEnabled = false;
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (subCategory != null) {
                        subCategoryVisibleFlag = subCategory.getHasValue();
                    } else {
                        subCategoryVisibleFlag = null;
                    }
                    // Re-registering slot 3 moves the listener onto the current counter's flag.
                    // Passing null drops the listener when the model or counter is null.
                    updateRegistration(3, subCategoryVisibleFlag);
                    if (subCategoryVisibleFlag != null) {
                        filterRowVisible = subCategoryVisibleFlag.get();
                    } else {
                        filterRowVisible = false;
                    }
                } else {
                    subCategoryVisibleFlag = null;
                    filterRowVisible = false;
                }
            } else {
                subCategoryVisibleFlag = null;
                subCategory = null;
                filterRowVisible = false;
                selectionEnabled = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean tabContainerHiddenFlag;
                if (categoryViewModel != null) {
                    tabContainerHiddenFlag = categoryViewModel.getHideTagFilter();
                } else {
                    tabContainerHiddenFlag = null;
                }
                // Tying slot 1 to this flag makes a toggle set 0x2 and reach the setGoneIfTrue
                // call on tabContainer.
                updateRegistration(1, tabContainerHiddenFlag);
                if (tabContainerHiddenFlag != null) {
                    tabContainerHidden = tabContainerHiddenFlag.get();
                } else {
                    tabContainerHidden = false;
                }
            } else {
                tabContainerHidden = false;
            }
            if (tagItemsDirty != 0) {
                ObservableField<List<ListItem2>> tagItemsField;
                if (categoryViewModel != null) {
                    tagItemsField = categoryViewModel.getTagsObservable();
                } else {
                    tagItemsField = null;
                }
                updateRegistration(4, tagItemsField);
                if (tagItemsField != null) {
                    tagItems = tagItemsField.get();
                } else {
                    tagItems = null;
                }
            } else {
                tagItems = null;
            }
            // 0x648 matches a full refresh, a new view model, a checked-flag change (0x40) or a
            // hasValue change (0x8), because the divider depends on both flags.
            long secondFilterDirty = dirtyFlags & 0x648L;
            if (secondFilterDirty != 0) {
                if (categoryViewModel != null) {
                    secondFilter = categoryViewModel.getPagingState();
                } else {
                    secondFilter = null;
                }
                ObservableBoolean secondFilterFlag = secondFilter != null ? secondFilter.getChecked() : null;
                updateRegistration(6, secondFilterFlag);
                if (secondFilterFlag != null) {
                    secondFilterVisible = secondFilterFlag.get();
                } else {
                    secondFilterVisible = false;
                }
                if (secondFilterDirty != 0) {
                    // The outcome is recorded as a derived bit in the local copy: 0x10000 when
                    // checked, 0x8000 when not. 0x8000 triggers the fallback read below.
                    if (secondFilterVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                secondFilter = null;
                secondFilterVisible = false;
            }
        } else {
            secondFilter = null;
            firstFilter = null;
            tagItems = null;
            subCategoryVisibleFlag = null;
            tabContainerHidden = false;
            filterCount = 0;
            filterRowVisible = false;
            secondFilterVisible = false;
            selectionEnabled = false;
            subCategoryVisible = false;
        }
        long rebindAllDirty = dirtyFlags & 0x400L;
        if (rebindAllDirty != 0 && rebindAllDirty != 0) {
            dirtyFlags |= 0x22800L;
        }
        // The divider falls back to the sub category flag when the second filter is hidden
        if ((dirtyFlags & 0x8000L) != 0) {
            // Example: only slot 6 flips to false, so the pass starts with 0x40. Mask 0x718 does
            // not match, which leaves filterRowVisible false. Mask 0x648 does match,
            // secondFilterVisible becomes false and 0x8000 is set. This block then fetches the
            // counter again, and its hasValue flag decides the divider.
            if (categoryViewModel != null) {
                subCategory = categoryViewModel.getCounter();
            }
            if (subCategory != null) {
                subCategoryVisibleFlag = subCategory.getHasValue();
            }
            updateRegistration(3, subCategoryVisibleFlag);
            if (subCategoryVisibleFlag != null) {
                filterRowVisible = subCategoryVisibleFlag.get();
            }
        }
        long dividerDirty = dirtyFlags & 0x648L;
        if (dividerDirty != 0) {
            // The divider shows when the second filter is checked and otherwise follows the filter
            // row's visibility.
            dividerVisible = secondFilterVisible ? true : filterRowVisible;
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // These run only on a full refresh or a new view model. The badge include receives the
            // counter, which may be null.
            this.includedHeader.setCategoryViewModel(categoryViewModel);
            this.firstTabBinding.setCategory(firstFilter);
            // The row width comes from getFullWidth and is 0 when the view model is null.
            ViewBindingAdapter.setLayoutWidth(this.tabRow, filterCount);
            this.secondTabBinding.setCategory(secondFilter);
            this.tabBadge.setViewModel(subCategory);
            ViewBindingAdapters.setVisibleIfTrue(this.tabBadge.getRoot(), subCategoryVisible);
        }
        if ((0x500L & dirtyFlags) != 0) {
            // 0x500 means a full refresh or a new tab item. The same tab item goes to all four
            // includes.
            this.includedHeader.setSectionViewModel(tabItem);
            this.firstTabBinding.setCategoryItem(tabItem);
            this.secondTabBinding.setCategoryItem(tabItem);
            this.tabBadge.setPresenter(tabItem);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            View tabContainer = this.tabContainer;
            // Margins and the states of the three tab views are set only on a full refresh. They
            // come from dimension resources and a constant FALSE, and they follow no observable.
            BackgroundBindingAdapter.setStartMargin(tabContainer, tabContainer.getResources().getDimension(2131166948));
            View tabContainerEnd = this.tabContainer;
            BackgroundBindingAdapter.setEndMargin(tabContainerEnd, tabContainerEnd.getResources().getDimension(2131166952));
            View secondTabRoot = this.secondTabBinding.getRoot();
            Boolean hidden = Boolean.FALSE;
            ViewBindingAdapters.setGoneIfTrue(secondTabRoot, hidden);
            ViewBindingAdapters.setGoneIfTrue(this.firstTabLayout, hidden);
            ViewBindingAdapters.setVisibleIfTrue(this.secondTabLayout, hidden);
            ViewBindingAdapters.setRightMargin(this.tabBadge.getRoot(), getRoot().getResources().getDimension(2131166950));
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.tabContainer, tabContainerHidden);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // A null counter or flag passes false here.
            ViewBindingAdapters.setVisibleIfTrue(this.tabRow, filterRowVisible);
        }
        if ((0x640L & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame, secondFilterVisible);
        }
        if (dividerDirty != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.divider, dividerVisible);
        }
        if ((dirtyFlags & 0x710L) != 0) {
            // Passes the tag list, the current tab item and the selection flag together, so a
            // change to any of them resubmits all three.
            ImageBindingAdapter.submitStaggeredItems(this.staggeredView, tagItems, tabItem, selectionEnabled);
        }
        // Includes run last, after their variables were set above, so they bind with this pass's
        // values.
        executeBindingsOn(this.tabBadge);
        executeBindingsOn(this.secondTabBinding);
        executeBindingsOn(this.firstTabBinding);
        executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.tabBadge.hasPendingBindings()) {
            return true;
        }
        if (this.secondTabBinding.hasPendingBindings()) {
            return true;
        }
        if (this.firstTabBinding.hasPendingBindings()) {
            return true;
        }
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x400 replaces pending bits. Every mask in executeBindings contains 0x400,
            // so the next pass recomputes everything.
            this.dirtyFlags = 1024;
        }
        this.tabBadge.invalidateAll();
        this.secondTabBinding.invalidateAll();
        this.firstTabBinding.invalidateAll();
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    private StoreCategoryFilterBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
        // Slot count 8 matches the eight cases in onFieldChange. The array positions cast here
        // must agree with INCLUDES and SPARSE_VIEW_IDS.
        super(bindingComponent, view, 8, (HorizontalListBinding) object[11], (FrameLayout) object[14], (NonScrollableRecyclerView) object[16], (LinearLayout) object[15], (LinearLayout) object[3], (StoreCategoryItemBinding) object[10], (LinearLayout) object[5], (FrameLayout) object[4], (StoreCategoryItemBinding) object[9], (View) object[7], (TabLayoutViewPager) object[13], (TabLayoutWithBadge) object[1], (TabLayoutWithBadge) object[2], (AvatarCardBinding) object[8], (RawStaggeredHorizontalCustomView) object[6], (LinearLayout) object[12]);
        // -1 marks all bits until invalidateAll narrows it to 0x400 and requests the first rebind.
        this.dirtyFlags = -1;
        setContainedBinding(this.includedHeader);
        this.tabContainer.setTag(null);
        setContainedBinding(this.firstTabBinding);
        this.tabRow.setTag(null);
        this.categoryLayout = (LinearLayout) object[0];
        this.categoryLayout.setTag(null);
        this.tabFrame.setTag(null);
        setContainedBinding(this.secondTabBinding);
        this.divider.setTag(null);
        this.firstTabLayout.setTag(null);
        this.secondTabLayout.setTag(null);
        setContainedBinding(this.tabBadge);
        this.staggeredView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
