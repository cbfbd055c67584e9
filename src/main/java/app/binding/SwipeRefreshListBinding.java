/*
 * Binds a swipe-to-refresh list screen, which has a lazily inflated ViewStub and two included
 * layouts, to an ArticleViewModel whose loadingItem carries an observable Boolean named enabled.
 * That Boolean goes as-is to setGoneIfTrue on swipeRefresh and to setVisibleIfTrue on
 * frameContainer, and negated to setEnabledIfSet on swipeRefresh; the loadingItem itself goes to
 * footerBinding. executeBindings resolves the chain headerViewModel, loadingItem, enabled in
 * stages and records null checks as extra local bits (0x40/0x80 for the view model, 0x100/0x200
 * for the item) that later stages test. Base bits are 0x1 and 0x2 for included-binding changes,
 * 0x4 for the enabled field, 0x10 for a new header view model and 0x20 for full invalidation.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.article2.ArticleViewModel;
import app.authorpage.AuthorArticleListView;

import app.model3.TapToRetryItem;

public class SwipeRefreshListBinding extends SwipeListBinding6 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts =
        new ViewDataBinding.IncludedLayouts(9);

    static {
        // Nine slots: index 0 includes loading_indicator into slot 4, and index 2 includes
        // tap_to_retry into slot 3.
        includedLayouts.setIncludes(0, new String[] {"loading_indicator"}, new int[] {4}, new int[] {2131558889});
        includedLayouts.setIncludes(2, new String[] {"tap_to_retry"}, new int[] {3}, new int[] {2131559511});
    }

    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 5 to 8 are found by view id; slot 8 is the ViewStub, which the constructor wraps
        // in a ViewStubProxy.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363871, 5);
        viewsWithIds.put(2131364210, 6);
        viewsWithIds.put(2131363949, 7);
        viewsWithIds.put(2131362107, 8);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;


    private SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 and 1 for included bindings, and 2 for the enabled
        // ObservableField.
        super(bindingComponent, root, 3
                , new ViewStubProxy((ViewStub) bindings[8])
                , (LoadingProgressBinding2) bindings[4]
                , (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[2]
                , (AbstractSettingItemBinding) bindings[3]);
        // Sets this binding as the container of the stub's binding once the stub is inflated.
        swipeBinding.setContainingBinding(this);
        setContainedBinding(headerBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        this.frameContainer.setTag(null);
        setContainedBinding(footerBinding);
        setRootTag(root);
        invalidateAll();
    }
    public SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in both masks 0x34 and 0x30, so this one bit forces every binding; the
                // included bindings are invalidated through their own flags.
                dirtyFlags = 0x20L;
        }
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 85 stores the list view model and 135 the header view model; any other id returns false.
        switch(variableId) {
            case 85 :
                setListViewModel((AuthorArticleListView) variable);
                return true;
            case 135 :
                setHeaderViewModel((ArticleViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 2 :
            return onChangeRefreshState((ObservableField<Boolean>) object, fieldId);
        case 1 :
            return onChangeListState((AbstractSettingItemBinding) object, fieldId);
        case 0 :
            return onChangeLoadingState((LoadingProgressBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Fires when the enabled field registered in slot 2 changes; bit 0x4 is in 0x34, so the three
     * adapter calls run again.
     */
    private boolean onChangeRefreshState(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListState(AbstractSettingItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LoadingProgressBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy also receives the null-check bits set below; those bits are set only on
        // the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // headerViewModel
        ArticleViewModel headerViewModel = this.headerViewModel;
        // value handed to setEnabledIfSet
        Boolean swipeEnabled = null;
        // 0x34 = enabled-field change, new header view model or full invalidation; any of these
        // re-walks the whole chain.
        long refreshDirty = dirtyFlags & 0x34L;
        // headerViewModel == null
        boolean headerViewModelJavaLangObjectNull;
        // headerViewModel.loadingItem
        TapToRetryItem headerViewModelLoadingItem;
        // headerViewModel.loadingItem.enabled
        ObservableField<Boolean> refreshState;
        // headerViewModel.loadingItem.enabled.get()
        Boolean refreshStateGet;

        if (refreshDirty != 0) {

                // read headerViewModel == null
                headerViewModelJavaLangObjectNull = (headerViewModel) == (null);
            // Records which way headerViewModel == null went: 0x80 when null, 0x40 otherwise;
            // later stages test only 0x40.
            if (refreshDirty != 0) {
                if(headerViewModelJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                if (headerViewModel != null) {
                    // read headerViewModel.loadingItem
                    headerViewModelLoadingItem = headerViewModel.loadingItem;
                }
                else {
                    headerViewModelLoadingItem = null;
                }
                if (headerViewModelLoadingItem != null) {
                    // read headerViewModel.loadingItem.enabled
                    refreshState = headerViewModelLoadingItem.getEnabled();
                }
                else {
                    refreshState = null;
                }
                // Registers slot 2 on the current enabled field, or clears it when any link is
                // null, so later changes arrive through onChangeRefreshState.
                updateRegistration(2, refreshState);
                if (refreshState != null) {
                    // read headerViewModel.loadingItem.enabled.get()
                    refreshStateGet = refreshState.get();
                }
                else {
                    refreshStateGet = null;
                }
        }
        else {
            // With only 0x1 or 0x2 set, no view is updated below, so these defaults feed nothing
            // but the included bindings' execution.
            headerViewModelLoadingItem = null;
            refreshState = null;
            refreshStateGet = null;
            headerViewModelJavaLangObjectNull = false;
        }

        long loadingItemDirty = dirtyFlags & 0x40L;
        // headerViewModel.loadingItem == null
        boolean headerViewModelLoadingItemJavaLangObjectNull1;
        // Runs only when headerViewModel was non-null. It re-reads loadingItem and records 0x200
        // for a null item or 0x100 otherwise.
        if (loadingItemDirty != 0) {

                if (headerViewModel != null) {
                    // read headerViewModel.loadingItem
                    headerViewModelLoadingItem = headerViewModel.loadingItem;
                }

                // read headerViewModel.loadingItem == null
                headerViewModelLoadingItemJavaLangObjectNull1 = (headerViewModelLoadingItem) == (null);
            if (loadingItemDirty != 0) {
                if(headerViewModelLoadingItemJavaLangObjectNull1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        else {
            headerViewModelLoadingItemJavaLangObjectNull1 = false;
        }

        // !headerViewModel.loadingItem.enabled.get()
        boolean headerViewModelLoadingItemEnabledGet1;
        // Example: enabled.get() returning TRUE gives !true = false; a null Boolean unboxes to
        // false through safeUnbox and so becomes true.
        if ((dirtyFlags & 0x100L) != 0) {

                if (headerViewModelLoadingItem != null) {
                    // read headerViewModel.loadingItem.enabled
                    refreshState = headerViewModelLoadingItem.getEnabled();
                }
            updateRegistration(2, refreshState);
                if (refreshState != null) {
                    // read headerViewModel.loadingItem.enabled.get()
                    refreshStateGet = refreshState.get();
                }
            headerViewModelLoadingItemEnabledGet1 = !ViewDataBinding.safeUnbox(refreshStateGet);
        }
        else {
            headerViewModelLoadingItemEnabledGet1 = false;
        }

        // headerViewModel.loadingItem == null ? null : !headerViewModel.loadingItem.enabled.get()
        Boolean loadingItemEnabledValue = (dirtyFlags & 0x40L) != 0
                ? (headerViewModelLoadingItemJavaLangObjectNull1 ? null : Boolean.valueOf(headerViewModelLoadingItemEnabledGet1))
                : Boolean.FALSE;
        // loadingItemEnabledValue is null for a null loadingItem, Boolean.FALSE when bit 0x40 is
        // absent, and otherwise the negated flag.
        long bindDirty = dirtyFlags & 0x34L;
        // A null headerViewModel leaves swipeEnabled null, so setEnabledIfSet receives null in
        // that case.
        if (bindDirty != 0 && !headerViewModelJavaLangObjectNull) {
            swipeEnabled = loadingItemEnabledValue;
        }
        if (bindDirty != 0) {

                // Trace with enabled = TRUE: setGoneIfTrue and setVisibleIfTrue get TRUE, and
                // setEnabledIfSet gets FALSE. With a null header view model all three receive
                // null.
                app.binding.adapters.ViewBindingAdapters.setGoneIfTrue(this.swipeRefresh, refreshStateGet);
                app.binding.adapters.ViewBindingAdapters.setEnabledIfSet(this.swipeRefresh, swipeEnabled);
                app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.frameContainer, refreshStateGet);
        }
        // 0x30 omits the enabled bit 0x4: the item object changes only with a new header view
        // model or a full invalidation, not with a flag change.
        if ((dirtyFlags & 0x30L) != 0) {

                this.footerBinding.setItem(headerViewModelLoadingItem);
        }
        // Included bindings run after their inputs are set. The stub's binding runs only once the
        // ViewStub has been inflated, since getBinding is null before that.
        ViewDataBinding.executeBindingsOn(footerBinding);
        ViewDataBinding.executeBindingsOn(headerBinding);
                if(swipeBinding.getBinding() != null) {
                    ViewDataBinding.executeBindingsOn(swipeBinding.getBinding());
                }
    }
    @Override
    public void setListViewModel(AuthorArticleListView ListViewModel) {
        this.listViewModel = ListViewModel;
    }
    @Override
    public void setHeaderViewModel(ArticleViewModel HeaderViewModel) {
        // The view model itself is not registered; only its nested enabled field is observed, so
        // replacing the view model has to go through this setter, which sets 0x10.
        this.headerViewModel = HeaderViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding under id 135, then schedules executeBindings.
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
