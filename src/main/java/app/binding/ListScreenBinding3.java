/*
 * Binds a list screen layout and its included sub-layouts to a DetailPresenter and a
 * ListAdapterHolder. Setters and observable callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values into views. The presenter drives the empty-state header, the visibility of the
 * login container and whether swipe-to-refresh is enabled, while the holder is handed to the
 * included login layout. Included bindings are invalidated, given the lifecycle owner and executed
 * together with this one, so they stay in step.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.EmptyStateViewModel;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.DetailPresenter;
import app.model3.LoadState;
import com.dorvoza.readawrite.ui.ListAdapterHolder;

public class ListScreenBinding3 extends RefreshListBinding4 {
    /**
     * Include table for the 11 binding slots; the static block fills it during class
     * initialisation, before any constructor runs.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    /**
     * Maps three plain view ids to slots 8, 9 and 10 so mapBindings can place those views.
     */
    private static final SparseIntArray VIEW_IDS;
    private final RelativeLayout rootLayout;
    private final FrameLayout errorContainer;
    private final ImagePreviewBinding requireLoginBinding;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 512, which each
     * view-update mask in executeBindings includes, so the first pass binds everything.
     */
    private long dirtyFlags = -1L;

    public ListScreenBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 11-element array: slot 0 is the root,
        // and the other slots come from binding tags, the include table and VIEW_IDS.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private ListScreenBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local slots this binding tracks, matching
        // onFieldChange cases 0 to 7; slot 10 is a ViewStub, wrapped so the layout it inflates
        // later can be bound.
        super(bindingComponent, root, 8, new androidx.databinding.ViewStubProxy((ViewStub) bindings[10]), (IconTextBinding3) bindings[4],
                (LoadingProgressBinding2) bindings[7],
                (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[8], (LinearLayout) bindings[9],
                (FrameLayout) bindings[2], (AbstractSettingItemBinding) bindings[5]);
        // Registers this binding with the stub proxy so the binding of the layout it inflates
        // later is tied to this one.
        this.pageState.setContainingBinding(this);
        setContainedBinding(this.refreshHeader);
        setContainedBinding(this.emptyStateView);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view.
        this.rootLayout.setTag(null);
        this.errorContainer = (FrameLayout) bindings[3];
        this.errorContainer.setTag(null);
        // Per the include table, slot 6 holds the binding of the layout included inside
        // errorContainer (slot 3).
        this.requireLoginBinding = (ImagePreviewBinding) bindings[6];
        setContainedBinding(this.requireLoginBinding);
        this.swipeRefresh.setTag(null);
        this.overlayFrame.setTag(null);
        setContainedBinding(this.errorView);
        // Associates the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the setters use; then each included binding is
        // asked in turn, and any one with work pending makes the result true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.refreshHeader.hasPendingBindings()) {
            return true;
        }
        if (this.errorView.hasPendingBindings()) {
            return true;
        }
        if (this.requireLoginBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 512 alone stands for a full rebind; earlier bits are dropped, but every view
            // update in executeBindings also tests this bit.
            this.dirtyFlags = 512;
        }
        this.refreshHeader.invalidateAll();
        this.errorView.invalidateAll();
        this.requireLoginBinding.invalidateAll();
        this.emptyStateView.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings need the owner too, or the LiveData they observe has no lifecycle to
        // follow.
        super.setLifecycleOwner(lifecycleOwner);
        this.refreshHeader.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
        this.requireLoginBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyStateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each case sets one dirty bit,
        // doubling per slot: slot 0 sets 1, slot 1 sets 2, and so on, up to slot 7 (the load
        // state's loading field), which sets 128.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onRetryChanged((AbstractSettingItemBinding) object, fieldId);
            case 3:
                return onLoadingChanged((LoadingProgressBinding2) object, fieldId);
            case 4:
                return onEmptyLayoutChanged((IconTextBinding3) object, fieldId);
            case 5:
                return onItemChanged((EmptyStateViewModel) object, fieldId);
            case 6:
                return onViewModelChanged((DetailPresenter) object, fieldId);
            case 7:
                return onVisibleChanged((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<String> model, int fieldId) {
        // Only fieldId 0, the whole-object change, is acted on; any other id returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onRetryChanged(AbstractSettingItemBinding model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LoadingProgressBinding2 model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyLayoutChanged(IconTextBinding3 model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(EmptyStateViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 is also set by setItemModel, so replacing the presenter and a change it notifies both
     * take the same path.
     */
    private boolean onViewModelChanged(DetailPresenter model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(androidx.databinding.ObservableField<Boolean> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Id 85 carries the view state and id 135 the presenter; any other id returns false, so
        // the caller knows this binding does not own it.
        if (85 == variableId) {
            setViewState((ListAdapterHolder) object);
        } else if (135 != variableId) {
            return false;
        } else {
            setItemModel((DetailPresenter) object);
        }
        return true;
    }

    @Override
    public void setViewState(ListAdapterHolder viewState) {
        // The holder is not registered as an observable, so only calling this setter again updates
        // the login layout; bit 256 is read only by the 0x300 mask below.
        this.listModel = viewState;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setItemModel(DetailPresenter model) {
        // Re-registering slot 6 drops the listener on the old presenter and observes the new one,
        // so notifications from a replaced presenter no longer mark this binding dirty.
        updateRegistration(6, model);
        this.itemModel = model;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a change arriving during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListAdapterHolder item = this.listModel;
        DetailPresenter currentItem = this.itemModel;
        float width = 0.0F;
        Boolean booleanDirtyTemp = null;
        int errorContainerVisibility;
        boolean itemIsNull;
        String title;
        float height;
        boolean refreshing;
        Drawable icon;
        // 0x2e3 covers the message (1), the visible flag (2), the empty state (32), the presenter
        // (64), the loading field (128) and a full rebind (512); with none of them set, only the
        // load-state part below and the included bindings run.
        if ((0x2e3L & dirtyFlags2) != 0) {
            long loginDirty = dirtyFlags2 & 0x240L;
            // With no presenter, login counts as not required, so errorContainer becomes GONE (8);
            // a required login gives VISIBLE (0).
            if (loginDirty != 0) {
                boolean loginRequired;
                if (currentItem != null) {
                    loginRequired = currentItem.isLoginRequired();
                } else {
                    loginRequired = false;
                }
                if (loginDirty != 0) {
                    dirtyFlags2 |= loginRequired ? 32768L : 16384L;
                }
                if (!loginRequired) {
                    errorContainerVisibility = 8;
                } else {
                    errorContainerVisibility = 0;
                }
            } else {
                errorContainerVisibility = 0;
            }
            long itemNullDirty = dirtyFlags2 & 0x2c0L;
            // Bit 0x800 marks a null presenter and 0x400 a present one; only 0x400 lets the
            // load-state part below run, so a null presenter skips it.
            if (itemNullDirty != 0) {
                itemIsNull = currentItem == null;
                if (itemNullDirty != 0) {
                    if (itemIsNull) {
                        dirtyFlags2 |= 0x800L;
                    } else {
                        dirtyFlags2 |= 0x400L;
                    }
                }
            } else {
                itemIsNull = false;
            }
            // The empty state is re-registered in slot 5 whenever it or its observed parts, the
            // presenter or a full rebind are dirty, so a replaced empty state is tracked too.
            if ((dirtyFlags2 & 0x263L) != 0) {
                EmptyStateViewModel emptyState = currentItem != null ? currentItem.getEmptyState() : null;
                updateRegistration(5, emptyState);
                if ((dirtyFlags2 & 0x261L) != 0) {
                    androidx.databinding.ObservableField<String> emptyStateTitle = emptyState != null ? emptyState.getMessage() : null;
                    updateRegistration(0, emptyStateTitle);
                    if (emptyStateTitle != null) {
                        title = emptyStateTitle.get();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
                // Icon, width and height are read together under 0x260; a null empty state leaves
                // the icon null and both sizes at 0.
                if ((dirtyFlags2 & 0x260L) != 0 && emptyState != null) {
                    width = emptyState.getWidth();
                    icon = emptyState.getIcon();
                    height = emptyState.getHeight();
                } else {
                    icon = null;
                    height = 0.0F;
                }
                if ((dirtyFlags2 & 0x262L) != 0) {
                    // The empty state's visible flag is observed in slot 1, and its value, held in
                    // refreshing, later shows or hides the header root; a null flag reads as
                    // false.
                    ObservableBoolean emptyStateVisibility = emptyState != null ? emptyState.visible : null;
                    updateRegistration(1, emptyStateVisibility);
                    if (emptyStateVisibility != null) {
                        refreshing = emptyStateVisibility.get();
                    } else {
                        refreshing = false;
                    }
                } else {
                    refreshing = false;
                }
            } else {
                icon = null;
                title = null;
                refreshing = false;
                height = 0.0F;
            }
        } else {
            icon = null;
            title = null;
            errorContainerVisibility = 0;
            refreshing = false;
            itemIsNull = false;
            height = 0.0F;
        }
        // Runs only when the presenter was present this pass; a null load state then sets 0x2000
        // and a present one sets 0x1000.
        long loadStateDirty = dirtyFlags2 & 0x400L;
        LoadState loadState;
        boolean loadStateIsNull;
        if (loadStateDirty != 0) {
            if (currentItem != null) {
                loadState = currentItem.getLoadState();
            } else {
                loadState = null;
            }
            loadStateIsNull = loadState == null;
            if (loadStateDirty != 0) {
                if (loadStateIsNull) {
                    dirtyFlags2 |= 0x2000L;
                } else {
                    dirtyFlags2 |= 0x1000L;
                }
            }
        } else {
            loadState = null;
            loadStateIsNull = false;
        }
        boolean notLoading;
        // The loading field is observed in slot 7, so toggling it alone reruns this path;
        // safeUnbox turns a null field or value into false, so an unknown loading state counts as
        // not loading.
        if ((dirtyFlags2 & 0x1000L) != 0) {
            androidx.databinding.ObservableField<Boolean> loading = loadState != null ? loadState.getLoading() : null;
            updateRegistration(7, loading);
            notLoading = !androidx.databinding.ViewDataBinding.safeUnbox(loading != null ? loading.get() : null);
        } else {
            notLoading = false;
        }
        boolean refreshEnabled = (dirtyFlags2 & 0x400L) != 0
                ? (loadStateIsNull ? null : Boolean.valueOf(notLoading)).booleanValue() : false;
        long swipeDirty = 0x2c0L & dirtyFlags2;
        // Example: presenter present, load state present, loading false gives notLoading true, so
        // refreshEnabled is true and swipeRefresh is enabled. Loading true disables it. With a
        // null presenter, bool stays null and setEnabled receives that null.
        Boolean bool = swipeDirty != 0 && !itemIsNull ? Boolean.valueOf(refreshEnabled) : booleanDirtyTemp;
        // Each block below writes views only when one of its inputs changed, so a message-only
        // change (bit 1) touches just the label.
        if ((0x260L & dirtyFlags2) != 0) {
            this.refreshHeader.setIcon(icon);
            // The empty state's width goes to setEndAlpha and its height to setStartAlpha on the
            // header binding.
            this.refreshHeader.setEndAlpha(width);
            this.refreshHeader.setStartAlpha(height);
        }
        if ((0x261L & dirtyFlags2) != 0) {
            this.refreshHeader.setLabel(title);
        }
        if ((0x262L & dirtyFlags2) != 0) {
            ViewBindingAdapters.setVisible(this.refreshHeader.getRoot(), refreshing);
        }
        if ((dirtyFlags2 & 0x240L) != 0) {
            this.errorContainer.setVisibility(errorContainerVisibility);
        }
        if ((dirtyFlags2 & 0x300L) != 0) {
            // The login layout receives the ListAdapterHolder, not the presenter, whenever the
            // holder is set or on a full rebind.
            this.requireLoginBinding.setViewModel(item);
        }
        if (swipeDirty != 0) {
            ViewBindingAdapters.setEnabled(this.swipeRefresh, bool);
        }
        // Included bindings are flushed at once so they show the values just pushed into them in
        // this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.refreshHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.errorView);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.requireLoginBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.emptyStateView);
        // The stub's binding is null until the stub has been inflated, so it is flushed only after
        // that.
        if (this.pageState.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.pageState.getBinding());
        }
    }

    static {
        // Slot 0 (the root) includes two layouts placed in slots 4 and 7, slot 2 includes one in
        // slot 5, and slot 3 (errorContainer) includes one in slot 6; the last array holds their
        // layout resource ids.
        INCLUDES.setIncludes(0, new String[]{"empty_layout", "loading_indicator"}, new int[]{4, 7}, new int[]{2131558672, 2131558889});
        INCLUDES.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{5}, new int[]{2131559511});
        INCLUDES.setIncludes(3, new String[]{"require_login_layout"}, new int[]{6}, new int[]{2131559474});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363871, 8);
        VIEW_IDS.put(2131363949, 9);
        VIEW_IDS.put(2131362107, 10);
    }
}
