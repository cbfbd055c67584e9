/*
 * Binds a search page to three variables: an action handler, an adapter state and a page state.
 * The page has a result area with two included layouts, three more included sections, and retry
 * and load-more containers. The page state supplies observable flags, text, results and a retry
 * item. executeBindings registers each of these under its own slot, so a change calls
 * onFieldChange, sets one dirty bit and schedules a rebind that re-reads only that value. The
 * action handler and adapter state are passed into the included bindings, and taps on the
 * load-more container reach the action handler's onTapToRetry through clickItem. All five
 * contained bindings are invalidated, checked, rebound and given the lifecycle owner with this
 * one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.List;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;
import app.search.SearchFragmentView;
import app.ui.listener.IndexedClickListener;

public class SearchPageBinding extends ImageListBinding implements IndexedClickListener.ClickHandler {

    /**
     * Fourteen slots, matching the count passed to mapBindings; each entry gives the container
     * slot, the slots the included bindings land in, and their layout resources.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Container slot 1 holds two included layouts whose bindings land at slots 8 and 9, passed
        // to the superclass as profileLayout and listItemLayout.
        sIncludes.setIncludes(1, new String[]{"search_tag_bar", "search_tag_bar_lnw"},
                new int[]{8, 9},
                new int[]{2131559481, 2131559482});
        // The include in container slot 4 lands at slot 10, stored by the constructor as
        // searchTagBar.
        sIncludes.setIncludes(4, new String[]{"search_tag_item_suggest_layout"},
                new int[]{10},
                new int[]{2131559483});
        // The include in container slot 6 lands at slot 11, stored as noResultLayout.
        sIncludes.setIncludes(6, new String[]{"search_no_result_layout"},
                new int[]{11},
                new int[]{2131559479});
        // The include in container slot 7 lands at slot 12, stored as tapToRetryLayout.
        sIncludes.setIncludes(7, new String[]{"tap_to_retry"},
                new int[]{12},
                new int[]{2131559511});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is found by id, at slot 13.
        sViewsWithIds.put(R.id.resultRecyclerView, 13);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout loadMoreContainer;
    /**
     * Visibility follows the page state's open-search flag.
     */
    @NonNull
    private final android.widget.RelativeLayout noResultContainer;
    @NonNull
    private final android.widget.RelativeLayout resultContainer;
    /**
     * Visibility follows the page state's no-result flag.
     */
    @NonNull
    private final android.widget.RelativeLayout retryContainer;
    @NonNull
    private final android.widget.LinearLayout suggestContainer;
    @NonNull
    private final android.widget.LinearLayout tagBarContainer;
    /**
     * Receives the search text, the busy flag, the result list and the action handler from
     * executeBindings.
     */
    @NonNull
    private final app.binding.AbstractInfoBinding searchTagBar;
    @NonNull
    private final app.binding.ContentItemBinding noResultLayout;
    /**
     * Receives the page state's retry item whenever the page state is replaced or on the initial
     * pass.
     */
    @NonNull
    private final app.binding.AbstractSettingItemBinding tapToRetryLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public SearchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-entry array once; the private constructor picks views and
        // included bindings from it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SearchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange; the slots
        // 2, 3, 13, 8 and 9 feed the superclass fields.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (app.binding.ProfileBinding4) bindings[8]
                , (app.binding.ListItemBinding13) bindings[9]
        );
        this.clearButton.setTag(null);
        this.backButton.setTag(null);
        this.tagBarContainer = (android.widget.LinearLayout) bindings[0];
        this.tagBarContainer.setTag(null);
        this.resultContainer = (android.widget.RelativeLayout) bindings[1];
        this.resultContainer.setTag(null);
        this.suggestContainer = (android.widget.LinearLayout) bindings[4];
        this.suggestContainer.setTag(null);
        this.searchTagBar = (app.binding.AbstractInfoBinding) bindings[10];
        setContainedBinding(this.searchTagBar);
        this.noResultContainer = (android.widget.RelativeLayout) bindings[5];
        this.noResultContainer.setTag(null);
        this.retryContainer = (android.widget.RelativeLayout) bindings[6];
        this.retryContainer.setTag(null);
        this.noResultLayout = (app.binding.ContentItemBinding) bindings[11];
        setContainedBinding(this.noResultLayout);
        this.loadMoreContainer = (android.widget.RelativeLayout) bindings[7];
        this.loadMoreContainer.setTag(null);
        this.tapToRetryLayout = (app.binding.AbstractSettingItemBinding) bindings[12];
        setContainedBinding(this.tapToRetryLayout);
        // Registers the two superclass-held included bindings as children so their rebinding
        // follows this binding.
        setContainedBinding(this.profileLayout);
        setContainedBinding(this.listItemLayout);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is the initial-bind bit; every mask in executeBindings includes it, so the
            // next pass reads every value and writes every view.
            mDirtyFlags = 0x800L;
        }
        profileLayout.invalidateAll();
        listItemLayout.invalidateAll();
        searchTagBar.invalidateAll();
        noResultLayout.invalidateAll();
        tapToRetryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock, then each of the five children in turn; the
        // first with pending work makes the result true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileLayout.hasPendingBindings()) {
            return true;
        }
        if (listItemLayout.hasPendingBindings()) {
            return true;
        }
        if (searchTagBar.hasPendingBindings()) {
            return true;
        }
        if (noResultLayout.hasPendingBindings()) {
            return true;
        }
        if (tapToRetryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 85, 32 and 135 go to the three setters, the same ids each setter passes to
        // notifyPropertyChanged; any other id returns false.
        boolean variableSet = true;
        if (85 == variableId) {
            setActionHandler((app.search.SearchFragmentView) variable);
        } else if (32 == variableId) {
            setAdapterState((app.search.SearchViewModel) variable);
        } else if (135 == variableId) {
            setPageState((app.search.TagSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapterState(@Nullable app.search.SearchViewModel SearchTagViewModel) {
        this.adapterState = SearchTagViewModel;
        synchronized (this) {
            // Bit 0x200 marks the adapter state; mask 0xa00 reacts to it and hands the new value
            // to both included layouts.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(@Nullable app.search.SearchFragmentView SearchViewModel) {
        this.actionHandler = SearchViewModel;
        synchronized (this) {
            // Bit 0x100 marks the action handler; mask 0x900 reacts to it and refreshes all five
            // places the handler is passed.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setPageState(@Nullable app.search.TagSearchViewModel SearchResultViewModel) {
        this.pageState = SearchResultViewModel;
        synchronized (this) {
            // Bit 0x400 marks the page state; every page-state mask includes it, so a new page
            // state re-reads and re-registers all of its observables.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileLayout.setLifecycleOwner(lifecycleOwner);
        listItemLayout.setLifecycleOwner(lifecycleOwner);
        searchTagBar.setLifecycleOwner(lifecycleOwner);
        noResultLayout.setLifecycleOwner(lifecycleOwner);
        tapToRetryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchTagViewModelOpenSearch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSearchTagViewModelSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSearchTagViewModelNoResult((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSearchTagViewModelSearchResult((androidx.databinding.ObservableField<java.util.List<app.model3.ListItem2>>) object, fieldId);
            case 4 :
                return onChangeSearchTagViewModelSearchIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSearchPageViewModel((app.binding.ProfileBinding4) object, fieldId);
            case 6 :
                return onChangeSearchViewModel((app.binding.ListItemBinding13) object, fieldId);
            case 7 :
                return onChangeSearchResultViewModelLoadMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchTagViewModelOpenSearch(androidx.databinding.ObservableBoolean SearchTagViewModelOpenSearch, int fieldId) {
        // Field id 0 is a whole-object change; other ids return false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchTagViewModelSearchText(androidx.databinding.ObservableField<java.lang.String> SearchTagViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchTagViewModelNoResult(androidx.databinding.ObservableBoolean SearchTagViewModelNoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchTagViewModelSearchResult(androidx.databinding.ObservableField<java.util.List<app.model3.ListItem2>> SearchTagViewModelSearchResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchTagViewModelSearchIsLoading(androidx.databinding.ObservableBoolean SearchTagViewModelSearchIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchPageViewModel(app.binding.ProfileBinding4 SearchPageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModel(app.binding.ListItemBinding13 SearchViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchResultViewModelLoadMore(androidx.databinding.ObservableField<java.lang.Boolean> SearchResultViewModelLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x80 makes mask 0xc80 re-read the load-more value and reapply the load-more
                // container's visibility.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock; changes made during the pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.search.SearchFragmentView actionHandler = this.actionHandler;
        app.search.SearchViewModel adapterState = this.adapterState;
        app.search.TagSearchViewModel pageState = this.pageState;
        // Handler and adapter values are rewritten when their own bit or the initial-bind bit is
        // set.
        long actionHandlerFlags = 0x900L & dirtyFlags;
        long adapterStateFlags = 0xa00L & dirtyFlags;
        boolean pageStateOpenSearch;
        List<ListItem2> pageStateSearchResult;
        Boolean pageStateLoadMore;
        boolean pageStateNoResult;
        boolean pageStateSearchIsLoading;
        TapToRetryItem pageStateRetryItem;
        String pageStateSearchText;

        // 0xc9f joins the page-state bit 0x400, the initial bind 0x800, the five flag bits 0x1 to
        // 0x10 and the load-more bit 0x80; if none of these is set, every page-state value takes
        // its default.
        if ((dirtyFlags & 0xc9fL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                // read pageState.openSearch
                ObservableBoolean openSearch = (pageState != null) ? pageState.getExpandedFlag() : null;
                updateRegistration(0, openSearch);
                pageStateOpenSearch = (openSearch != null) ? openSearch.get() : false;
            } else {
                pageStateOpenSearch = false;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                // read pageState.searchText
                ObservableField<String> searchText = (pageState != null) ? pageState.getInputText() : null;
                updateRegistration(1, searchText);
                pageStateSearchText = (searchText != null) ? searchText.get() : null;
            } else {
                pageStateSearchText = null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                // read pageState.noResult
                ObservableBoolean noResult = (pageState != null) ? pageState.getEmptyFlag() : null;
                updateRegistration(2, noResult);
                // Example: a no-result flag change sets only 0x4; 0x4 & 0xc04 is non-zero, so only
                // this read and the retry container's visibility write run, and text and results
                // are left alone.
                pageStateNoResult = (noResult != null) ? noResult.get() : false;
            } else {
                pageStateNoResult = false;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                // read pageState.searchResult
                ObservableField<List<ListItem2>> searchResult = (pageState != null) ? pageState.getSearchResults() : null;
                updateRegistration(3, searchResult);
                pageStateSearchResult = (searchResult != null) ? searchResult.get() : null;
            } else {
                pageStateSearchResult = null;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                // read pageState.searchIsLoading
                ObservableBoolean searchIsLoading = (pageState != null) ? pageState.getBusyFlag() : null;
                updateRegistration(4, searchIsLoading);
                pageStateSearchIsLoading = (searchIsLoading != null) ? searchIsLoading.get() : false;
            } else {
                pageStateSearchIsLoading = false;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                // read pageState.tapToRetryItem.retryVisible
                pageStateRetryItem = (pageState != null) ? pageState.getHeaderItem() : null;
                ObservableField<Boolean> loadMore = (pageStateRetryItem != null) ? pageStateRetryItem.getEnabledField() : null;
                updateRegistration(7, loadMore);
                pageStateLoadMore = (loadMore != null) ? loadMore.get() : null;
            } else {
                pageStateLoadMore = null;
                pageStateRetryItem = null;
            }
        } else {
            pageStateSearchResult = null;
            pageStateRetryItem = null;
            pageStateOpenSearch = false;
            pageStateSearchIsLoading = false;
            pageStateSearchText = null;
            pageStateLoadMore = null;
            pageStateNoResult = false;
        }

        // flag 0x800 is only set by invalidateAll: one-time bindings
        if ((dirtyFlags & 0x800L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setGoneIfTrue(this.clearButton, Boolean.FALSE);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.backButton, Boolean.FALSE);
            this.loadMoreContainer.setOnClickListener(mCallback);
            this.profileLayout.setPinned(true);
            app.binding.adapters.ViewBindingAdapters.setGoneIfTrue(this.profileLayout.getRoot(), Boolean.FALSE);
            this.listItemLayout.setEnabledState(true);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.listItemLayout.getRoot(), Boolean.FALSE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.searchTagBar.setText(pageStateSearchText);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The page state's busy flag is passed as the enabled state of searchTagBar.
            this.searchTagBar.setEnabled(pageStateSearchIsLoading);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The list is null when the page state or its results field is missing.
            this.searchTagBar.setItems(pageStateSearchResult);
        }
        if (actionHandlerFlags != 0) {
            // One handler object fills five roles across three included bindings, all refreshed
            // together under 0x900.
            this.searchTagBar.setData(actionHandler);
            this.profileLayout.setProfile(actionHandler);
            this.profileLayout.setFollow(actionHandler);
            this.listItemLayout.setFilterItem(actionHandler);
            this.listItemLayout.setSortItem(actionHandler);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The open-search flag drives noResultContainer and the next block ties the no-result
            // flag to retryContainer; each updates only when its own bit, the page-state bit or
            // the initial bind is set.
            ViewBindingAdapters.setVisibleIfTrue(this.noResultContainer, pageStateOpenSearch);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.retryContainer, pageStateNoResult);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The load-more value is a nullable Boolean and is passed to the adapter as is.
            ViewBindingAdapters.setVisibleIfTrue(this.loadMoreContainer, pageStateLoadMore);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The whole page state and its retry item go to the children only when the page state
            // is replaced or on the initial pass, not on single-field changes.
            this.tapToRetryLayout.setItem(pageStateRetryItem);
            this.profileLayout.setBadge(pageState);
            this.listItemLayout.setPageItem(pageState);
        }
        if (adapterStateFlags != 0) {
            this.profileLayout.setLink(adapterState);
            this.listItemLayout.setLabelItem(adapterState);
        }
        // Children run after the values above are set, so they draw with them.
        executeBindingsOn(profileLayout);
        executeBindingsOn(listItemLayout);
        executeBindingsOn(searchTagBar);
        executeBindingsOn(noResultLayout);
        executeBindingsOn(tapToRetryLayout);
    }

    @Override
    public final void clickItem(int source, @Nullable View view) {
        // The handler is read at tap time and the source id is not checked, since only one
        // listener exists; a tap with no handler is dropped.
        SearchFragmentView fragmentView = actionHandler;

        if (fragmentView != null) {
            fragmentView.onTapToRetry();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
