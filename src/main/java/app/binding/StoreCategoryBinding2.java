/*
 * Binds a store category layout from two variables, a section model and a category model. It also
 * watches eight observable values reached through the category model and its tag search model.
 * Each observable and each setter owns one bit of mDirtyFlags. executeBindings snapshots and
 * clears the flags under the lock, then re-reads and re-registers only the observables whose bits
 * are set. It then pushes values into views and two included bindings before running those
 * bindings. A full rebind, from invalidateAll or the initial -1, sets a bit that every mask in
 * executeBindings contains.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.search.TagSearchViewModel;
import app.store.category.TagSelectionView;
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategorySpeciesViewModel;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;
import format.TextBindingAdapter;

import java.util.List;

public class StoreCategoryBinding2 extends HorizontalListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen view slots: view 1 includes search_tag_bar, whose binding is at slot 11, and
        // view 10 includes tap_to_retry, whose binding is at slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"search_tag_bar"}, new int[]{11}, new int[]{2131559481});
        sIncludes.setIncludes(10, new String[]{"tap_to_retry"}, new int[]{12}, new int[]{2131559511});
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 search results, 0x2 busy, 0x4 empty visible, 0x8 header enabled, 0x10 and 0x20 the
     * two included binding types, 0x40 expanded, 0x80 clear flag, 0x100 section model, 0x200
     * category model, 0x400 full rebind.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout container3;
    private final ConstraintLayout contentView;
    private final RelativeLayout headerView;
    private final RelativeLayout footerView;

    public StoreCategoryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange helper reacts only to field id 0 by setting its own bit. Any other field id
     * returns false and leaves the flags alone.
     */
    private boolean onChangeProfile(ProfileBinding4 Profile, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSettingItem(AbstractSettingItemBinding SettingItem, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeExpanded(ObservableBoolean Expanded, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeEmptyVisible(ObservableBoolean EmptyVisible, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeBusyFlag(ObservableBoolean BusyFlag, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeClearFlag(ObservableBoolean ClearFlag, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSearchResults(ObservableField<List<ListItem2>> SearchResults, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHeaderEnabled(ObservableField<Boolean> HeaderEnabled, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 search results,
        // 1 busy, 2 empty visible, 3 header enabled, 6 expanded, 7 clear flag. Ids 4 and 5 are
        // handled as the included binding types. The constructor declares 8 ids, covering 0 to 7.
        switch (localFieldId) {
            case 0:
                return onChangeSearchResults((ObservableField<List<ListItem2>>) object, fieldId);
            case 1:
                return onChangeBusyFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEmptyVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeHeaderEnabled((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeSettingItem((AbstractSettingItemBinding) object, fieldId);
            case 5:
                return onChangeProfile((ProfileBinding4) object, fieldId);
            case 6:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeClearFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 69 sets the section model and 135 the category model. Any other id returns false and
        // changes nothing.
        if (69 == variableId) {
            setSectionViewModel((TagSelectionView) variable);
        } else if (135 == variableId) {
            setCategoryViewModel((StoreCategorySpeciesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSectionViewModel(TagSelectionView sectionViewModel) {
        this.mSectionViewModel = sectionViewModel;
        synchronized (this) {
            // Bit 0x100 matches 0x701, 0x7cf, 0x78b and 0x500 in executeBindings, so the search
            // result list and the header profile are refreshed.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setCategoryViewModel(StoreCategorySpeciesViewModel categoryViewModel) {
        this.mCategoryViewModel = categoryViewModel;
        synchronized (this) {
            // Bit 0x200 appears in every mask except 0x500. A new category model therefore
            // re-reads and re-registers all its observables and resets the adapters, the title and
            // the included bindings.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TagSelectionView sectionViewModel = this.mSectionViewModel;
        final StoreCategorySpeciesViewModel categoryViewModel = this.mCategoryViewModel;

        // Example: a change in search results sets 0x1. 0x1 & 0x701 is nonzero, so the list is
        // re-fed, while 0x1 & 0x600 is zero and the adapters stay as they are.
        final boolean dirtyCollection = (dirtyFlags & 0x701L) != 0L;
        String title = null;
        ItemRecyclerAdapter tagAdapter = null;
        ItemRecyclerAdapter payloadSectionAdapter = null;
        boolean emptyVisible = false;
        TagSearchViewModel searchTagViewModel = null;
        List<ListItem2> searchResults = null;
        boolean busy = false;
        TapToRetryItem tapToRetryItem = null;
        Boolean headerEnabled = null;
        boolean clearFlag = false;
        boolean contentVisible = false;
        boolean expanded = false;
        // Each apply block below uses a mask whose bits all lie inside the mask under which its
        // value is read here. So a block never pushes a value that was skipped and left at its
        // null or false default.
        if ((dirtyFlags & 0x7cfL) != 0L) {

            // A null category model leaves the title and both adapters null, and those nulls are
            // still pushed to the views under 0x600.
            if ((dirtyFlags & 0x600L) != 0L && categoryViewModel != null) {
                title = categoryViewModel.getHintText();
                tagAdapter = categoryViewModel.getTagItems();
                payloadSectionAdapter = categoryViewModel.getTags();
            }

            if ((dirtyFlags & 0x604L) != 0L) {
                final ObservableBoolean b1 = categoryViewModel != null ? categoryViewModel.getEmptyVisible() : null;
                // Registering under id 2 routes later changes of this ObservableBoolean to
                // onChangeEmptyVisible. Passing null drops any earlier registration, so a replaced
                // model stops driving the view.
                updateRegistration(2, b1);

                if (b1 != null) {
                    emptyVisible = b1.get();
                }
            }
            if ((dirtyFlags & 0x78bL) != 0L) {
                // The tag search model is re-read whenever any of its observables' bits is set,
                // because each nested observable is fetched through it.
                searchTagViewModel = categoryViewModel != null ? categoryViewModel.getTagViewModel() : null;

                if (dirtyCollection) {
                    final ObservableField<List<ListItem2>> searchResults1 = searchTagViewModel != null ? searchTagViewModel.getSearchResults() : null;
                    updateRegistration(0, searchResults1);

                    if (searchResults1 != null) {
                        searchResults = searchResults1.get();
                    }
                }
                if ((dirtyFlags & 0x602L) != 0L) {
                    final ObservableBoolean b2 = searchTagViewModel != null ? searchTagViewModel.getBusyFlag() : null;
                    updateRegistration(1, b2);

                    if (b2 != null) {
                        busy = b2.get();
                    }
                }
                if ((dirtyFlags & 0x608L) != 0L) {
                    // The retry item is kept for the footer binding, and its enabled field feeds
                    // the frame layout below.
                    tapToRetryItem = searchTagViewModel != null ? searchTagViewModel.getHeaderItem() : null;
                    final ObservableField<Boolean> headerEnabledField = tapToRetryItem != null ? tapToRetryItem.getEnabledField() : null;
                    updateRegistration(3, headerEnabledField);

                    if (headerEnabledField != null) {
                        headerEnabled = headerEnabledField.get();
                    }
                }
                if ((dirtyFlags & 0x680L) != 0L) {
                    final ObservableBoolean b3 = searchTagViewModel != null ? searchTagViewModel.getClearFlag() : null;
                    updateRegistration(7, b3);

                    if (b3 != null) {
                        clearFlag = b3.get();
                    }
                    // contentView gets the negation of the clear flag and headerView the flag
                    // itself. With no observable, contentView receives true and headerView false.
                    contentVisible = !clearFlag;
                }
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                final ObservableBoolean b4 = categoryViewModel != null ? categoryViewModel.getExpanded() : null;
                updateRegistration(6, b4);

                if (b4 != null) {
                    expanded = b4.get();
                }
            }
        }

        if ((dirtyFlags & 0x680L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(contentView, contentVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.headerView, clearFlag);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(footerView, busy);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(firstRecyclerView, emptyVisible);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            ViewBindingAdapters.setAdapterWithOffset(firstRecyclerView, payloadSectionAdapter);
            TextBindingAdapter.setText(titleView, title);
            ViewBindingAdapters.setAdapterWithOffset(secondRecyclerView, tagAdapter);
            // The included bindings get the tag search model and retry item only under 0x600, so a
            // section model change alone does not re-feed them.
            headerBinding.setBadge(searchTagViewModel);
            footerBinding.setItem(tapToRetryItem);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(container, expanded);
        }
        // Bit 0x400 comes only from invalidateAll and the initial -1, so this fixed setup of the
        // list and header binding runs on full rebinds only.
        if ((dirtyFlags & 0x400L) != 0L) {
            secondRecyclerView.setNestedScrollingEnabled(false);
            headerBinding.setLink(null);
            headerBinding.setPinned(Boolean.FALSE);
            headerBinding.setFollow(null);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            // headerEnabled is a Boolean that stays null when there is no retry item or field, and
            // it is passed on as is.
            ViewBindingAdapters.setVisibleIfTrue(frameLayout, headerEnabled);
        }
        if ((dirtyFlags & 0x500L) != 0L) {
            headerBinding.setProfile(sectionViewModel);
        }
        if (dirtyCollection) {
            // Uses both the search results and the section model, which is why bits 0x1 and 0x100
            // are both in 0x701.
            ViewBindingAdapters.setItems(listRecyclerView, searchResults, sectionViewModel);
        }
        // The included bindings run after their setters so the values pushed above are applied in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work for this one.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough because 0x400 lies in every mask and already forces
            // each block to run. The included bindings are invalidated as well.
            mDirtyFlags = 0x400L;
        }
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

   private StoreCategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 local field ids match the observables handled in onFieldChange. Slots 3, 4, 5, 6,
        // 10, 1, 11, 8 and 12 go to the parent, while slots 0, 2, 7 and 9 are kept here.
        super(bindingComponent, root, 8, (HorizontalRecyclerView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (HorizontalRecyclerView) bindings[6], (FrameLayout) bindings[10],
            (ConstraintLayout) bindings[1], (ProfileBinding4) bindings[11], (RecyclerView) bindings[8], (AbstractSettingItemBinding) bindings[12]);

        this.container3 = (LinearLayout) bindings[0];
        this.container3.setTag(null);
        this.contentView = (ConstraintLayout) bindings[2];
        this.contentView.setTag(null);
        this.headerView = (RelativeLayout) bindings[7];
        this.headerView.setTag(null);
        this.footerView = (RelativeLayout) bindings[9];
        this.footerView.setTag(null);
        this.firstRecyclerView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.frameLayout.setTag(null);
        this.constraintRoot.setTag(null);
        setContainedBinding(this.headerBinding);
        this.listRecyclerView.setTag(null);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        // Runs last so the first bind sees every field assigned and performs a full rebind.
        invalidateAll();
    }
}
