/*
 * Binds a search bar to three variables: a SuggestListener for clicks and query events, a
 * SearchViewModel whose filter flag chooses between two buttons, and a SearchNewViewModel that
 * supplies the query text, a loading flag and an empty flag. Setters and onChange handlers only
 * set bits in dirtyFlags and request a rebind. executeBindings snapshots the bits, updates just
 * the views whose masks match, and re-registers the four observables in slots 0 to 3. Text typed
 * into searchInput flows back to the handler's search text through mSearchTextWatcher. The three
 * click listeners reach clickItem, which calls the SuggestListener.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;

import app.article.filter.FilterBindingAdapters;
import app.search.SearchViewModel;
import app.search.SuggestListener;
import app.ui.listener.IndexedClickListener;

public class SearchBarBinding3 extends SearchBarBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private final TextView submitView;
    private final View.OnClickListener onPrimaryClick;
    private final View.OnClickListener onSecondaryClick;
    private final View.OnClickListener onTertiaryClick;
    /**
     * Bit map: 0x1 query text, 0x2 pull-to-refresh flag, 0x4 filter-active flag, 0x8 empty flag,
     * 0x10 keyword presenter set, 0x20 history presenter set, 0x40 search handler set, 0x80 full
     * refresh.
     */
    private long dirtyFlags = -1;

    public SearchBarBinding3(DataBindingComponent bindingComponent,
                                   View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (EditText) bindings[1]
        );
        this.clearButton.setTag(null);
        this.searchLayout.setTag(null);
        this.backButton.setTag(null);
        this.micButton.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.submitView = (android.widget.TextView) bindings[6];
        this.submitView.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // listeners
        onPrimaryClick = new IndexedClickListener(this, 1);
        // Id 1 goes on clearButton, 3 on submitView and 2 on searchLayout in the 0x80 pass.
        // clickItem maps those ids to submit, back and clear calls.
        onSecondaryClick = new IndexedClickListener(this, 3);
        onTertiaryClick = new IndexedClickListener(this, 2);
        invalidateAll();
    }
    static {
        // No includes and no id-only views, so mapBindings only collects the seven tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Serves slot 2, which executeBindings fills with historyPresenter.isFilterActive(). Like the
     * other handlers, it marks its bit only for fieldId 0 and returns true so a rebind is
     * scheduled.
     */
    private boolean onChangeLoading(ObservableBoolean ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuery(ObservableField<String> ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 1, which holds searchHandler.getPullToRefresh(); its bit drives clearButton's
     * visibility.
     */
    private boolean onChangeVisible(ObservableBoolean ViewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuery((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setKeywordPresenter((SuggestListener) variable);
        }
        else if (32 == variableId) {
            setHistoryPresenter((SearchViewModel) variable);
        }
        else if (135 == variableId) {
            setSearchHandler((SearchNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setHistoryPresenter(SearchViewModel HistoryPresenter) {
        this.historyPresenter = HistoryPresenter;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setKeywordPresenter(SuggestListener KeywordPresenter) {
        this.keywordPresenter = KeywordPresenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setSearchHandler(SearchNewViewModel Handler) {
        this.searchHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made while binding set bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SuggestListener keywordPresenter = this.keywordPresenter;
        SearchViewModel historyPresenter = this.historyPresenter;
        SearchNewViewModel searchHandler = this.searchHandler;
        // 0x90 is keyword presenter or full refresh; 0xa4 is history presenter, filter flag or
        // full refresh.
        long keywordPresenterDirty = 0x90L & dirtyFlags;
        long filterActiveDirty = 0xa4L & dirtyFlags;
        boolean historyPresenterIsActive;
        boolean historyPresenterIsInactive;
        // Example: with no history presenter, visible is null, so active is false and inactive is
        // true; backButton gets true and micButton gets false.
        if (filterActiveDirty != 0) {
            ObservableBoolean visible;
            if (historyPresenter != null) {
                visible = historyPresenter.isFilterActive();
            } else {
                visible = null;
            }
            // Slot 2 follows whichever ObservableBoolean the current presenter returns; null
            // removes the registration.
            updateRegistration(2, visible);
            if (visible != null) {
                historyPresenterIsActive = visible.get();
            } else {
                historyPresenterIsActive = false;
            }
            historyPresenterIsInactive = !historyPresenterIsActive;
        } else {
            historyPresenterIsActive = false;
            historyPresenterIsInactive = false;
        }
        String query = null;
        boolean loading = false;
        boolean empty = false;
        boolean notEmpty = false;
        // 0xcb gathers every bit the three handler-driven reads depend on, and each inner test
        // narrows it to one observable. An empty-flag change (0x8) re-reads only getEmpty and
        // leaves query null; that is harmless because setText runs only under 0xc1.
        if ((dirtyFlags & 0xcbL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> queryData = null;
                if (searchHandler != null) {
                    queryData = searchHandler.getSearchText();
                }
                updateRegistration(0, queryData);
                if (queryData != null) {
                    query = queryData.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean searchHandlerLoading = null;
                if (searchHandler != null) {
                    searchHandlerLoading = searchHandler.getPullToRefresh();
                }
                updateRegistration(1, searchHandlerLoading);
                if (searchHandlerLoading != null) {
                    loading = searchHandlerLoading.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean searchHandlerEmpty = null;
                if (searchHandler != null) {
                    searchHandlerEmpty = searchHandler.getEmpty();
                }
                updateRegistration(3, searchHandlerEmpty);
                if (searchHandlerEmpty != null) {
                    empty = searchHandlerEmpty.get();
                }
                notEmpty = !empty;
            }
        }
        // The three click listeners and the inverse text watcher never change, so they are
        // installed once per full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.clearButton.setOnClickListener(this.onPrimaryClick);
            this.searchLayout.setOnClickListener(this.onTertiaryClick);
            this.submitView.setOnClickListener(this.onSecondaryClick);
            format.BindingAdapters.setTextWatcher(this.searchInput, null, null, null, mSearchTextWatcher);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.clearButton, loading);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // searchLayout gets notEmpty and submitView gets empty, so the two flags are always
            // opposite.
            app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.searchLayout, notEmpty);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.submitView, empty);
        }
        if (filterActiveDirty != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.backButton, historyPresenterIsInactive);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.micButton, historyPresenterIsActive);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Handler text goes into the field here, and user edits come back through
            // mSearchTextWatcher. Writing the handler's field then sets 0x1 and leads back to this
            // step.
            format.BindingAdapters.setText(this.searchInput, query);
        }
        if (keywordPresenterDirty != 0) {
            // Both listeners are re-attached with the current presenter, which may be null.
            app.search.SearchViewBindingAdapters.setSearchQueryListener(this.searchInput, keywordPresenter);
            app.search.SearchViewBindingAdapters.setSearchClearListener(this.searchInput, keywordPresenter);
        }
    }

    /**
     * As an instance field initializer, this runs before the constructor body, so the watcher
     * exists by the time the first 0x80 pass installs it.
     */
    private InverseBindingListener mSearchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into handler.searchText
            String searchTextValue = format.BindingAdapters.getText(searchInput);
            // handler
            SearchNewViewModel searchHandler = SearchBarBinding3.this.searchHandler;
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler.searchText
            ObservableField<String> searchHandlerSearchText = null;


            handlerJavaLangObjectNull = (searchHandler) != (null);
            // The edit is written back only when there is a handler and its searchText field is
            // non-null; otherwise it stays only in the view.
            if (handlerJavaLangObjectNull) {


                if (searchHandler != null) {
                    searchHandlerSearchText = searchHandler.getSearchText();
                }


                if (searchHandlerSearchText != null) {
                    searchHandlerSearchText.set(((String) (searchTextValue)));
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        super.requestRebind();
    }
    @Override
    public final void clickItem(int isEmpty, View view) {
        switch(isEmpty) {
            case 1: {
                SuggestListener keywordPresenter = this.keywordPresenter;
                if (keywordPresenter != null) {
                    keywordPresenter.onSearchSubmit();
                }
                break;
            }
            case 2: {
                SuggestListener keywordPresenter = this.keywordPresenter;
                if (keywordPresenter != null) {
                    keywordPresenter.onClear2();
                }
                break;
            }
            case 3: {
                SuggestListener keywordPresenter = this.keywordPresenter;
                if (keywordPresenter != null) {
                    keywordPresenter.onBack();
                }
                break;
            }
        }
    }
}
