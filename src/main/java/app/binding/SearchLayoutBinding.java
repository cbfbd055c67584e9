/*
 * Binds a search screen to two variables: a StoreSearchPresenter that receives user actions, and a
 * SearchFilterState whose observable values drive view text and visibility. Observable changes,
 * setters and invalidateAll each set bits in dirtyFlags under the object's lock and request a
 * rebind. executeBindings copies and clears those bits and reads again only the marked
 * observables. It then moves listener registrations to them, updates the matching views and runs
 * the four included bindings. Typed search text flows back into the filter state's query, and
 * clicks on four views reach the presenter through clickItem.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.articlelist.StoreSearchPresenter;
import app.article.filter.FilterBindingAdapters;
import app.publisher.search.SearchFilterState;
import app.search.SearchViewModel;
import app.search.SearchViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

public class SearchLayoutBinding extends TabPagerBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Layout slots 7, 8, 9 and 12 each include one sub-layout, whose binding goes into slots
        // 15 to 18 of the 21-entry array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(7, new String[]{"search_no_result_layout"}, new int[]{15}, new int[]{2131559479});
        sIncludes.setIncludes(8, new String[]{"tap_to_retry"}, new int[]{16}, new int[]{2131559511});
        sIncludes.setIncludes(9, new String[]{"server_error_layout"}, new int[]{17}, new int[]{2131559487});
        sIncludes.setIncludes(12, new String[]{"clear_suggest_history_item"}, new int[]{18}, new int[]{2131558526});
        // Two views located by their resource ids are stored in slots 19 and 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362594, 19);
        sViewsWithIds.put(2131364477, 20);
    }

    private final RelativeLayout noResultContainer;
    private final RelativeLayout clearHistoryContainer;
    private final RelativeLayout retryContainer;
    private final RelativeLayout serverErrorContainer;
    private final ProgressBar progressBar;
    private final StatusBinding2 serverErrorLayout;
    private final AbstractItemBinding2 suggestHistoryItem;
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener clearClickListener;
    private final ImageButton backButton;
    private final AbstractSettingItemBinding noResultLayout;
    /**
     * Copies the input's text into the filter state's query. It is attached to searchInput only on
     * a full rebind.
     */
    private InverseBindingListener searchTextCallback;
    /**
     * Bits 0x1 to 0x400 mark changes in the watched observable fields 0 to 10, each field n using
     * bit 1 << n. Bit 0x800 marks a new presenter, 0x1000 a new filter state and 0x2000 a full
     * rebind. executeBindings adds 0x4000 and 0x8000 only to its local copy.
     */
    private long dirtyFlags;

    public SearchLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    /**
     * The 11 passed up is the number of observable field ids, 0 to 10, that onFieldChange handles.
     */
    private SearchLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 11
                , (TextView) objects[4]
                , (FrameLayout) objects[12]
                , (ImageView) objects[3]
                , (FrameLayout) objects[19]
                , (RecyclerView) objects[6]
                , (RecyclerView) objects[11]
                , (LinearLayout) objects[0]
                , (EditText) objects[2]
                , (ContentItemBinding) objects[15]
                , (TabLayout) objects[14]
                , (TextView) objects[20]
                , (ViewPager2) objects[13]
        );
        // Reads the current input text and stores it in the filter state's query. If no filter
        // state is set, or it returns no query field, the typed text is not stored.
        searchTextCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String searchTextStr = BindingAdapters.getTextString(searchInput);
                final SearchFilterState pagerAdapter = SearchLayoutBinding.this.pagerAdapter;
                if (pagerAdapter != null) {
                    ObservableField<String> search = pagerAdapter.getQuery();
                    if (search != null) {
                        search.set(searchTextStr);
                    }
                }
            }
        };
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.tabContainer.setTag(null);
        this.icon.setTag(null);
        this.backButton = (ImageButton) objects[1];
        this.backButton.setTag(null);
        this.progressBar = (ProgressBar) objects[10];
        this.progressBar.setTag(null);
        this.suggestHistoryItem = (AbstractItemBinding2) objects[18];
        // Included bindings are registered as contained. Below, they are also invalidated,
        // rebound, given the lifecycle owner and checked for pending work one by one.
        this.setContainedBinding(this.suggestHistoryItem);
        this.noResultContainer = (RelativeLayout) objects[5];
        this.noResultContainer.setTag(null);
        this.serverErrorContainer = (RelativeLayout) objects[7];
        this.serverErrorContainer.setTag(null);
        this.retryContainer = (RelativeLayout) objects[8];
        this.retryContainer.setTag(null);
        this.noResultLayout = (AbstractSettingItemBinding) objects[16];
        this.setContainedBinding(this.noResultLayout);
        this.clearHistoryContainer = (RelativeLayout) objects[9];
        this.clearHistoryContainer.setTag(null);
        this.serverErrorLayout = (StatusBinding2) objects[17];
        this.setContainedBinding(this.serverErrorLayout);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.contentContainer.setTag(null);
        this.searchInput.setTag(null);
        setContainedBinding(toolbar);
        tabLayout.setTag(null);
        viewPager.setTag(null);
        this.setRootTag(view);
        // Each listener carries the id that clickItem switches on: 3 for titleText, 1 for
        // backButton, 4 for retryContainer and 2 for icon, as attached in executeBindings.
        playClickListener = new IndexedClickListener(this, 3);
        backClickListener = new IndexedClickListener(this, 1);
        retryClickListener = new IndexedClickListener(this, 4);
        clearClickListener = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 6 and 8 to 10 handle the observables registered under the same slot in
        // executeBindings, and each sets bit 1 << n. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSearchActive((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBackVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeNoResult((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeRetryVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeServerError((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeHistoryEmpty((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelPart((ContentItemBinding) object, fieldId);
            case 8:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeSearchEmpty((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeClearHistoryVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change reported with field id 0 sets bit 0x80. Other ids return false, so no rebind
     * is requested.
     */
    private boolean onChangeViewModelPart(ContentItemBinding ViewModelPart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new query value sets bit 0x2, so executeBindings reads the query again and writes it into
     * searchInput. Returning true lets the framework schedule the rebind.
     */
    private boolean onChangeSearchText(final ObservableField<String> searchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x400, which refreshes titleText visibility from getEnabled.
     */
    private boolean onChangeClearHistoryVisible(ObservableBoolean clearHistoryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4. Mask 0x300c includes this bit, so tabContainer visibility is recomputed.
     */
    private boolean onChangeBackVisible(ObservableBoolean backVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, which refreshes icon visibility.
     */
    private boolean onChangeRetryVisible(ObservableBoolean retryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x100, which refreshes progressBar visibility.
     */
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x200, which refreshes serverErrorContainer visibility.
     */
    private boolean onChangeSearchEmpty(ObservableBoolean searchEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x1, which refreshes clearHistoryContainer visibility.
     */
    private boolean onChangeSearchActive(ObservableBoolean searchActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, which refreshes firstList, secondList and tabContainer.
     */
    private boolean onChangeNoResult(ObservableBoolean noResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20, which refreshes retryContainer visibility.
     */
    private boolean onChangeServerError(ObservableBoolean serverError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x40, which refreshes noResultContainer, tabLayout and viewPager.
     */
    private boolean onChangeHistoryEmpty(ObservableBoolean historyEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to all four included bindings, so they share this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        noResultLayout.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        suggestHistoryItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 85 takes the presenter and 135 the filter state. A value of the wrong type
     * throws ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (85 == variableId) {
            setListAdapter((StoreSearchPresenter) value);
        } else if (135 == variableId) {
            setPagerAdapter((SearchFilterState) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x800, so the next pass hands this presenter to the suggest history item and to the
     * search input's action and text-change adapters. clickItem reads the field directly at click
     * time.
     */
    @Override
    public void setListAdapter(StoreSearchPresenter listAdapter) {
        this.listAdapter = listAdapter;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Sets 0x1000. Every observable block's mask includes 0x1000, so a new state causes each of
     * them to read and register against the new state's observables.
     */
    @Override
    public void setPagerAdapter(SearchFilterState pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final StoreSearchPresenter listAdapter = this.listAdapter;
        final SearchFilterState pagerAdapter = this.pagerAdapter;
        boolean pagerAdapterSearchActiveValue = false;
        String pagerAdapterQueryValue = null;
        boolean pagerAdapterNoResultValue = false;
        boolean pagerAdapterHasResult = false;
        boolean pagerAdapterRetryVisibleValue = false;
        boolean pagerAdapterServerErrorValue = false;
        boolean pagerAdapterHistoryEmptyValue = false;
        boolean pagerAdapterHistoryNotEmpty = false;
        boolean pagerAdapterLoadingValue = false;
        boolean pagerAdapterSearchEmptyValue = false;
        boolean pagerAdapterClearHistoryVisibleValue = false;
        boolean pagerAdapterBackVisibleValue = false;
        boolean pagerAdapterNoResultBackVisible = false;

        ObservableBoolean pagerAdapterSearchActive = null;
        ObservableField<String> pagerAdapterQuery = null;
        ObservableBoolean pagerAdapterNoResult = null;
        ObservableBoolean pagerAdapterRetryVisible = null;
        ObservableBoolean pagerAdapterServerError = null;
        ObservableBoolean pagerAdapterHistoryEmpty = null;
        ObservableBoolean pagerAdapterLoading = null;
        ObservableBoolean pagerAdapterSearchEmpty = null;
        ObservableBoolean pagerAdapterClearHistoryVisible = null;
        ObservableBoolean pagerAdapterBackVisible = null;

        // Mask 0x377f covers the ten observable bits, the filter state bit and the full rebind
        // bit. 0x80 and 0x800 are left out, and nothing in this block reads them.
        if ((dirtyFlags & 0x377fL) != 0) {
            // Each block reads one observable from the filter state and moves its registration to
            // that object, or to none when the state is null. It then takes the value, leaving
            // false or null when the state or the observable is missing.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterSearchActive = pagerAdapter.getActive();
                }
                updateRegistration(0, pagerAdapterSearchActive);
                if (pagerAdapterSearchActive != null) {
                    pagerAdapterSearchActiveValue = pagerAdapterSearchActive.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterQuery = pagerAdapter.getQuery();
                }
                updateRegistration(1, pagerAdapterQuery);
                if (pagerAdapterQuery != null) {
                    pagerAdapterQueryValue = pagerAdapterQuery.get();
                }
            }
            // The getLocked value drives the lists and also, together with getVisible,
            // tabContainer. So this mask also includes bit 0x4 for back visibility.
            if ((dirtyFlags & 0x300cL) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterNoResult = pagerAdapter.getLocked();
                }
                updateRegistration(3, pagerAdapterNoResult);
                if (pagerAdapterNoResult != null) {
                    pagerAdapterNoResultValue = pagerAdapterNoResult.get();
                }
                if ((dirtyFlags & 0x300cL) != 0) {
                    // bit 0x8000 marks that the back visibility has to be read below
                    if (pagerAdapterNoResultValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Computed only under 0x3008, which is also the only mask under which firstList
                // reads it. With no filter state it becomes true.
                if ((dirtyFlags & 0x3008L) != 0) {
                    pagerAdapterHasResult = !pagerAdapterNoResultValue;
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterRetryVisible = pagerAdapter.getExpanded();
                }
                updateRegistration(4, pagerAdapterRetryVisible);
                if (pagerAdapterRetryVisible != null) {
                    pagerAdapterRetryVisibleValue = pagerAdapterRetryVisible.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterServerError = pagerAdapter.getDirty();
                }
                updateRegistration(5, pagerAdapterServerError);
                if (pagerAdapterServerError != null) {
                    pagerAdapterServerErrorValue = pagerAdapterServerError.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterHistoryEmpty = pagerAdapter.getLoading();
                }
                updateRegistration(6, pagerAdapterHistoryEmpty);
                if (pagerAdapterHistoryEmpty != null) {
                    pagerAdapterHistoryEmptyValue = pagerAdapterHistoryEmpty.get();
                }
                // Computed whenever this block runs, so a missing filter state yields true here
                // while the value itself stays false.
                pagerAdapterHistoryNotEmpty = !pagerAdapterHistoryEmptyValue;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterLoading = pagerAdapter.getFocused();
                }
                updateRegistration(8, pagerAdapterLoading);
                if (pagerAdapterLoading != null) {
                    pagerAdapterLoadingValue = pagerAdapterLoading.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterSearchEmpty = pagerAdapter.getChecked();
                }
                updateRegistration(9, pagerAdapterSearchEmpty);
                if (pagerAdapterSearchEmpty != null) {
                    pagerAdapterSearchEmptyValue = pagerAdapterSearchEmpty.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                if (pagerAdapter != null) {
                    pagerAdapterClearHistoryVisible = pagerAdapter.getEnabled();
                }
                updateRegistration(10, pagerAdapterClearHistoryVisible);
                if (pagerAdapterClearHistoryVisible != null) {
                    pagerAdapterClearHistoryVisibleValue = pagerAdapterClearHistoryVisible.get();
                }
            }
        }
        // getVisible is read only when the getLocked value was true in this pass. Otherwise the
        // registration at slot 2 is left as it was and the value stays false.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (pagerAdapter != null) {
                pagerAdapterBackVisible = pagerAdapter.getVisible();
            }
            updateRegistration(2, pagerAdapterBackVisible);
            if (pagerAdapterBackVisible != null) {
                pagerAdapterBackVisibleValue = pagerAdapterBackVisible.get();
            }
        }
        if ((dirtyFlags & 0x300cL) != 0) {
            // Example: locked true with visible true shows tabContainer. Locked true with visible
            // false, or locked false, passes false.
            pagerAdapterNoResultBackVisible = pagerAdapterNoResultValue ? pagerAdapterBackVisibleValue : false;
        }

        if ((dirtyFlags & 0x3400L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(titleText, pagerAdapterClearHistoryVisibleValue);
        }
        // Listeners and the text watcher are attached only on a full rebind. The listener fields
        // are final and searchTextCallback is set once in the constructor.
        if ((dirtyFlags & 0x2000L) != 0) {
            titleText.setOnClickListener(playClickListener);
            icon.setOnClickListener(clearClickListener);
            backButton.setOnClickListener(backClickListener);
            retryContainer.setOnClickListener(retryClickListener);
            BindingAdapters.setTextWatcher(searchInput, null, null, null, searchTextCallback);
        }
        if ((dirtyFlags & 0x300cL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(tabContainer, pagerAdapterNoResultBackVisible);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(icon, pagerAdapterRetryVisibleValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(progressBar, pagerAdapterLoadingValue);
        }
        // Mask 0x2800 is the presenter bit plus the full rebind bit. These calls use only the
        // presenter, so the filter state bit is not part of it.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.suggestHistoryItem.setItemModel(listAdapter);
            FilterBindingAdapters.setSearchActionListener(searchInput, listAdapter);
            SearchViewBindingAdapters.setTextChangeListener(searchInput, listAdapter);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // noResultContainer receives the opposite value to tabLayout and viewPager.
            ViewBindingAdapters.setVisibleIfTrue(noResultContainer, pagerAdapterHistoryNotEmpty);
            ViewBindingAdapters.setVisibleIfTrue(tabLayout, pagerAdapterHistoryEmptyValue);
            ViewBindingAdapters.setVisibleIfTrue(viewPager, pagerAdapterHistoryEmptyValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(serverErrorContainer, pagerAdapterSearchEmptyValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(retryContainer, pagerAdapterServerErrorValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(clearHistoryContainer, pagerAdapterSearchActiveValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // firstList receives the inverse of the getLocked value and secondList the value
            // itself, so the two lists always get opposite flags.
            ViewBindingAdapters.setVisibleIfTrue(firstList, pagerAdapterHasResult);
            ViewBindingAdapters.setVisibleIfTrue(secondList, pagerAdapterNoResultValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            BindingAdapters.setText(searchInput, pagerAdapterQueryValue);
        }
        // Included bindings run after this binding's own views are updated, including the
        // ContentItemBinding passed to the superclass.
        executeBindingsOn(toolbar);
        executeBindingsOn(noResultLayout);
        executeBindingsOn(serverErrorLayout);
        executeBindingsOn(suggestHistoryItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding has unapplied bits or any of the four included
        // bindings reports its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (noResultLayout.hasPendingBindings()) {
            return true;
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (suggestHistoryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x2000 is enough, because every mask tested in executeBindings includes
            // that bit. The exception is the 0x8000 read, which follows from the getLocked value.
            dirtyFlags = 0x2000L;
        }
        toolbar.invalidateAll();
        noResultLayout.invalidateAll();
        serverErrorLayout.invalidateAll();
        suggestHistoryItem.invalidateAll();
        requestRebind();
    }

    /**
     * Each case reads the presenter at click time, so a click while no presenter is set does
     * nothing. Id 1 calls onBack, 2 clearSearch, 3 onSearchSubmit and 4 refreshSearch.
     */
    @Override
    public final void clickItem(int viewId, View view) {
        switch (viewId) {
            case 1: {
                StoreSearchPresenter listAdapter = this.listAdapter;
                if (listAdapter != null) {
                    listAdapter.onBack();
                }
                break;
            }
            case 3: {
                StoreSearchPresenter listener = this.listAdapter;
                if (listener != null) {
                    listener.onSearchSubmit();
                }
                break;
            }
            case 2: {
                StoreSearchPresenter listener = this.listAdapter;
                if (listener != null) {
                    listener.clearSearch();
                }
                break;
            }
            case 4: {
                StoreSearchPresenter listener = this.listAdapter;
                if (listener != null) {
                    listener.refreshSearch();
                }
                break;
            }
        }
    }
}
