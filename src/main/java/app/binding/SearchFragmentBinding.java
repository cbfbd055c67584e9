/*
 * Search screen binding that maps a 21-slot view tree into its parent class's fields and drives
 * the nested headerView, footerView and searchBarBinding. It keeps a dirty mask in which each
 * observable slot and each bound variable owns one bit. Setters and observable callbacks OR bits
 * in and request a rebind. executeBindings snapshots and clears the mask, reads observables from
 * the search model and updates only views whose inputs changed. Two IndexedClickListener instances
 * send clicks back through clickItem to the tag model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.search.ActionListener;
import app.search.SearchViewModel;
import app.search.SuggestListener;
import app.ui.listener.IndexedClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

import app.model3.ListItem;

import java.util.List;

public class SearchFragmentBinding extends SearchResultBinding4 implements IndexedClickListener.ClickHandler {
    /**
     * Describes included layouts for mapBindings: slot 1 hosts two includes stored at slots 12 and
     * 13, and slot 9 hosts one stored at slot 14; 21 is the total slot count and matches the
     * mapBindings call below.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps view ids to fixed slots 15 to 20 so mapBindings places those views in the array at
     * known positions.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final ImageView clearHistoryButton;
    private final RelativeLayout suggestLayout;
    private final RelativeLayout historyLayout;
    private final View.OnClickListener clearHistoryClickListener;
    private final View.OnClickListener searchClickListener;
    /**
     * Starts with every bit set, but the constructor's closing invalidateAll overwrites it with
     * only the full-rebind bit 0x1000.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(1, new String[]{"search_bar", "search_bar_lnw"}, new int[]{12, 13}, new int[]{R.layout.search_bar, R.layout.search_bar_lnw});
        INCLUDES.setIncludes(9, new String[]{"clear_suggest_history_item"}, new int[]{14}, new int[]{R.layout.clear_suggest_history_item});
        VIEWS_WITH_IDS.put(R.id.tab_top_space, 15);
        VIEWS_WITH_IDS.put(R.id.tab_title_space, 16);
        VIEWS_WITH_IDS.put(R.id.tab_separate_space, 17);
        VIEWS_WITH_IDS.put(R.id.view_pager, 18);
        VIEWS_WITH_IDS.put(R.id.suggest_list, 19);
        VIEWS_WITH_IDS.put(R.id.content_frame, 20);
    }

    private final AbstractItemBinding2 searchBarBinding;

    public SearchFragmentBinding(DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree once and returns 21 entries indexed by the slot
        // numbers declared above; the private constructor casts each slot to its expected type.
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    private SearchFragmentBinding(DataBindingComponent component, View root, Object[] mapped) {
        // 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange. The slot
        // order must follow the superclass constructor's parameters; a wrong index surfaces only
        // at run time, as a ClassCastException or a view stored in the wrong field.
        super(component, root, 7,
                (AppBarLayout) mapped[15],
                (FrameLayout) mapped[9],
                (FrameLayout) mapped[20],
                (TextView) mapped[6],
                (ImageView) mapped[2],
                (ImageView) mapped[3],
                (ImageView) mapped[10],
                (RecyclerView) mapped[7],
                (RecyclerView) mapped[19],
                (FrameLayout) mapped[16],
                (SearchBarBinding2) mapped[12],
                (SearchNewBaseBinding) mapped[13],
                (TabLayoutWithBadge) mapped[4],
                (FrameLayout) mapped[17],
                (TabLayoutWithBadge) mapped[5],
                (ViewPager) mapped[18]);

        // Clears the tags mapBindings used to locate these views, so no binding tag is left on
        // them.
        this.tabContainerFrame.setTag(null);
        this.emptyText.setTag(null);
        this.backIcon.setTag(null);
        this.filterIcon.setTag(null);

        this.rootLayout = (ConstraintLayout) mapped[0];
        this.rootLayout.setTag(null);

        this.historyLayout = (RelativeLayout) mapped[1];
        this.historyLayout.setTag(null);

        this.clearHistoryButton = (ImageView) mapped[11];
        this.clearHistoryButton.setTag(null);

        this.suggestLayout = (RelativeLayout) mapped[8];
        this.suggestLayout.setTag(null);

        // The include at slot 14 is kept privately and, like headerView and footerView below,
        // registered with setContainedBinding so its rebind requests are routed through this
        // binding.
        this.searchBarBinding = (AbstractItemBinding2) mapped[14];
        setContainedBinding(searchBarBinding);
        this.searchIcon.setTag(null);
        this.resultList.setTag(null);

        setContainedBinding(headerView);
        setContainedBinding(footerView);

        this.tabLayout.setTag(null);
        this.secondTabLayout.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);

        // The integers are the source ids that clickItem switches on: 2 for the clear-history
        // button and 1 for the search icon, attached in the full-rebind block of executeBindings.
        clearHistoryClickListener = new IndexedClickListener(this, 2);
        searchClickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use; each nested binding is then asked
        // as well, so pending work anywhere in the tree reports true.
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        if (headerView.hasPendingBindings()) return true;
        if (footerView.hasPendingBindings()) return true;
        if (searchBarBinding.hasPendingBindings()) return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1000 alone is enough because every update block in
            // executeBindings tests that bit, so the next pass runs all of them.
            mDirtyFlags = 4096L;
        }
        // Each nested binding is invalidated as well, so its own next pass is a full one too.
        headerView.invalidateAll();
        footerView.invalidateAll();
        searchBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used with updateRegistration; each case casts to that
        // slot's type and records its bit, slot n setting bit 1<<n, e.g. slot 4 sets 0x10. An
        // unknown slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeSearchBarViewModel((SearchBarBinding2) object, fieldId);
            case 1:
                return onChangeHistoryVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSearchingVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTabViewModel((SearchNewBaseBinding) object, fieldId);
            case 4:
                return onChangeLoadingVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeEmptyVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSuggestList((ObservableField<List<ListItem>>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeSearchBarViewModel(SearchBarBinding2 searchBarViewModel, int fieldId) {
        // fieldId 0 is the id an ObservableBoolean or ObservableField reports when its whole value
        // is set; other property ids are ignored and return false. The handlers below follow this
        // pattern with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHistoryVisible(ObservableBoolean historyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchingVisible(ObservableBoolean searchingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabViewModel(SearchNewBaseBinding tabViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingVisible(ObservableBoolean loadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyVisible(ObservableBoolean emptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSuggestList(ObservableField<List<ListItem>> suggestList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
        searchBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Recognised variable ids are forwarded to the typed setters; any other id returns false
        // so the caller can tell this layout has no such variable.
        if (78 == variableId) {
            setTagModel((ActionListener) value);
        } else if (85 == variableId) {
            setFilter((SuggestListener) value);
        } else if (32 == variableId) {
            setSortModel((SearchViewModel) value);
        } else if (110 == variableId) {
            setKeyword((String) value);
        } else if (135 == variableId) {
            setSearchModel((SearchNewViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSortModel(SearchViewModel sortModel) {
        // Each setter stores the value, ORs its own bit (here 0x200) under the lock, notifies
        // observers with the same id setVariable dispatches on, and schedules a rebind;
        // executeBindings later tests the bit.
        this.mSortModel = sortModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setTagModel(ActionListener tagModel) {
        // The tag model is read at click time in clickItem, so its bit 0x80 is not part of any
        // update block in executeBindings.
        this.mTagModel = tagModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setFilter(SuggestListener filter) {
        // Bit 0x100 feeds two blocks: the result-list items (mask 0x1940) and the handoff of the
        // filter to the three nested bindings (mask 0x1100).
        this.mFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: changes that arrive while binding runs set fresh
            // bits and are handled on the next pass rather than lost.
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are copied to locals so one pass works with a single set of values even if a
        // setter runs meanwhile.
        SuggestListener localFilter = mFilter;
        SearchViewModel localSortModel = mSortModel;
        String localKeyword = mKeyword;
        SearchNewViewModel localSearchModel = mSearchModel;

        // Defaults for a null search model or observable: the flags are false and the list is
        // null.
        boolean localHistoryVisible = false;
        boolean localLoadingVisible = false;
        boolean localEmptyVisible = false;
        List<ListItem> localSuggestList = null;
        boolean localHasSuggestions = false;
        boolean localSearchingVisible = false;

        // each dirty bit marks one changed observable or variable; 0x1000 requests a full rebind
        if ((localDirtyFlags & 0x1d76L) != 0L) {
            // Bits: 0x1000 full rebind, 0x800 search model, 0x400 keyword, 0x200 sort model, 0x100
            // filter, 0x80 tag model, 0x1 to 0x40 observable slots 0 to 6. The outer mask 0x1d76
            // is exactly the union of the four inner masks, so it skips only when none of them
            // applies.
            if ((localDirtyFlags & 0x1802L) != 0L) {
                ObservableBoolean historyVisible = localSearchModel != null ? localSearchModel.getTapToRetry() : null;
                // updateRegistration moves slot 1's listener to this observable, or drops it when
                // null, so a later set on it reaches onFieldChange case 1 and sets bit 0x2.
                updateRegistration(1, historyVisible);
                if (historyVisible != null) {
                    localHistoryVisible = historyVisible.get();
                }
            }
            if ((localDirtyFlags & 0x1810L) != 0L) {
                ObservableBoolean loadingVisible = localSearchModel != null ? localSearchModel.getLoading() : null;
                updateRegistration(4, loadingVisible);
                if (loadingVisible != null) {
                    localLoadingVisible = loadingVisible.get();
                }
            }
            if ((localDirtyFlags & 0x1c20L) != 0L) {
                // This observable is fetched with the keyword, so its mask includes the keyword
                // bit 0x400: a new keyword fetches and registers a new observable in slot 5.
                ObservableBoolean emptyVisible = localSearchModel != null ? localSearchModel.loadingFor(localKeyword) : null;
                updateRegistration(5, emptyVisible);
                if (emptyVisible != null) {
                    localEmptyVisible = emptyVisible.get();
                }
            }
            if ((localDirtyFlags & 0x1944L) != 0L) {
                // The suggestions list feeds both the result-list items, whose mask adds the
                // filter bit, and the has-suggestions test, whose narrower mask 0x1844 adds the
                // searching bit 0x4 so a progress change recomputes it.
                ObservableField<List<ListItem>> suggestList = localSearchModel != null ? localSearchModel.getTabs() : null;
                updateRegistration(6, suggestList);
                if (suggestList != null) {
                    localSuggestList = suggestList.get();
                }
                if ((localDirtyFlags & 0x1844L) != 0L) {
                    // A null list counts as size 0. Bits 0x4000 and 0x2000 exist only in this
                    // local copy and record the outcome: a list of 3 items sets 0x4000, an empty
                    // or null list sets 0x2000.
                    localHasSuggestions = (localSuggestList != null ? localSuggestList.size() : 0) != 0;
                    if (localHasSuggestions) {
                        localDirtyFlags |= 0x4000L;
                    } else {
                        localDirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        if ((localDirtyFlags & 0x4000L) != 0L) {
            // Progress is read and registered in slot 2 only when the list is non-empty.
            ObservableBoolean searching = localSearchModel != null ? localSearchModel.getProgress() : null;
            updateRegistration(2, searching);
            if (searching != null) {
                localSearchingVisible = searching.get();
            }
        }
        // The progress value counts only when this pass evaluated the list and found items; with
        // an empty list the two views below get false whatever progress holds.
        if ((localDirtyFlags & 0x1844L) == 0L || !localHasSuggestions) {
            localSearchingVisible = false;
        }

        if ((localDirtyFlags & 0x1802L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(tabContainerFrame, localHistoryVisible);
        }

        if ((localDirtyFlags & 0x1844L) != 0L) {
            // The empty text and the result list receive the same computed value.
            ViewBindingAdapters.setVisibleIfTrue(emptyText, localSearchingVisible);
            ViewBindingAdapters.setVisibleIfTrue(resultList, localSearchingVisible);
        }

        // These values depend on no variable, so they are applied only on a full pass: fixed FALSE
        // flags, both click listeners and the disabled item animator on the result list.
        if ((localDirtyFlags & 0x1000L) != 0L) {
            ImageView view3 = backIcon;
            Boolean falseValue = Boolean.FALSE;
            ViewBindingAdapters.setGoneIfTrue(view3, falseValue);
            ViewBindingAdapters.setVisibleIfTrue(filterIcon, falseValue);
            clearHistoryButton.setOnClickListener(clearHistoryClickListener);
            searchIcon.setOnClickListener(searchClickListener);
            ImageBindingAdapter.setItemAnimatorEnabled(resultList, false);
            ViewBindingAdapters.setGoneIfTrue(headerView.getRoot(), falseValue);
            ViewBindingAdapters.setVisibleIfTrue(footerView.getRoot(), falseValue);
            ViewBindingAdapters.setGoneIfTrue(tabLayout, falseValue);
            ViewBindingAdapters.setVisibleIfTrue(secondTabLayout, falseValue);
        }

        if ((localDirtyFlags & 0x1c20L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(clearHistoryButton, localEmptyVisible);
            ViewBindingAdapters.setVisibleIfTrue(searchIcon, localEmptyVisible);
        }

        if ((localDirtyFlags & 0x1810L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(suggestLayout, localLoadingVisible);
        }

        if ((localDirtyFlags & 0x1100L) != 0L) {
            // The same filter goes to all three nested bindings, each through its own setter name.
            searchBarBinding.setItemModel(localFilter);
            headerView.setKeywordPresenter(localFilter);
            footerView.setSearchTypeModel(localFilter);
        }

        if ((localDirtyFlags & 0x1940L) != 0L) {
            ViewBindingAdapters.setItems(resultList, (List) localSuggestList, localFilter);
        }

        if ((localDirtyFlags & 0x1800L) != 0L) {
            headerView.setSearchHandler(localSearchModel);
            footerView.setSearchViewModel(localSearchModel);
        }

        if ((localDirtyFlags & 0x1200L) != 0L) {
            headerView.setHistoryPresenter(localSortModel);
            footerView.setSearchHeaderModel(localSortModel);
        }

        // Each nested binding now runs its pending updates, so the values pushed above take effect
        // in this same pass.
        ViewDataBinding.executeBindingsOn(headerView);
        ViewDataBinding.executeBindingsOn(footerView);
        ViewDataBinding.executeBindingsOn(searchBarBinding);
    }

    @Override
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
        synchronized (this) {
            // The keyword bit 0x400 appears only in mask 0x1c20, so a new keyword refreshes just
            // the observable read through loadingFor and the two views it drives.
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setSearchModel(SearchNewViewModel searchModel) {
        this.mSearchModel = searchModel;
        synchronized (this) {
            // Every observable is read from the search model, so its bit 0x800 is part of nearly
            // every update mask in executeBindings.
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View clickedView) {
        // Source id 1 (search icon) calls onHide and id 2 (clear-history button) calls onShow; any
        // other id, or a null tag model, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            ActionListener tagModel = this.mTagModel;
            if (tagModel != null) {
                tagModel.onShow();
            }
            return;
        }
        ActionListener tagModel = this.mTagModel;
        if (tagModel != null) {
            tagModel.onHide();
        }
    }
}
