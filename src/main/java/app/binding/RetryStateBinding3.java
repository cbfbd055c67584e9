/*
 * Binds a list layout with a loading bar, a tap-to-retry container and a RecyclerView to a
 * BlockViewModel, and routes taps on the retry container to a SectionItemListener. Two observable
 * booleans from the view model, getEmptyState and getErrorState, are registered in field slots 0
 * and 1; their changes set bits 0x1 and 0x2, setPresenter sets 0x4, setViewModel sets 0x8 and
 * invalidateAll sets 0x10. executeBindings takes and clears those bits, reads both booleans,
 * derives three visibilities and applies each only when its input bits changed. The loading bar
 * shows while the first boolean is true, the retry container while the second is true, and the
 * list only when both are false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.block.BlockViewModel;
import app.block.SectionItemListener;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import app.model3.TapToRetryItem;

public class RetryStateBinding3 extends ItemRecyclerBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final ProgressBar loadingBar;
    @Nullable
    private final FrameLayout retryContainer;
    @NonNull
    private final AbstractSettingItemBinding tapToRetryBinding;

    @Nullable
    private final View.OnClickListener onRetryClick;

    // bit flags of the bindings that still have to be run
    private long mDirtyFlags;


    static {
        // Five slots: the retry container in slot 3 includes tap_to_retry, whose binding fills
        // slot 4; no view needs an id lookup, so the index map is null.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(3, new String[]{"tap_to_retry"}, new int[]{4}, new int[]{R.layout.tap_to_retry});
        VIEW_INDEX_MAP = null;
    }

    public RetryStateBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_INDEX_MAP));
    }

    private RetryStateBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable field slots, matching cases 0 and 1 in onFieldChange; slot 1 of the
        // bindings array becomes the RecyclerView.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar = (ProgressBar) bindings[2];
        this.loadingBar.setTag(null);
        this.retryContainer = (FrameLayout) bindings[3];
        this.retryContainer.setTag(null);
        this.tapToRetryBinding = (AbstractSettingItemBinding) bindings[4];
        this.setContainedBinding(this.tapToRetryBinding);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // One listener instance is built here and attached by executeBindings only on full
        // invalidation, since it never changes.
        this.onRetryClick = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only a change id of 0 marks the bit and asks for a rebind; any other id returns false.
     */
    private boolean onLoadingChanged(ObservableBoolean data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onShowRetryChanged(ObservableBoolean data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object data, int oldValue) {
        switch (i) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) data, oldValue);
            case 1 :
                return onShowRetryChanged((ObservableBoolean) data, oldValue);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts variable ids 69 and 135 only; any other id returns false so the caller knows it
        // was not applied.
        if (69 == variableId) {
            setPresenter((SectionItemListener) variable);
        }
        else if (135 == variableId) {
            setViewModel((BlockViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SectionItemListener Listener) {
        // The presenter is read only when the retry container is clicked, so bit 0x4 is part of no
        // view update mask below.
        this.presenter = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BlockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BlockViewModel viewModel = this.viewModel;
        boolean hideList = true;
        ObservableBoolean viewModelShowRetry = null;
        boolean viewModelLoadingGet;
        int loadingBarVisibility;
        TapToRetryItem viewModelTapToRetryItem;
        int retryContainerVisibility;
        boolean viewModelShowRetryGet;

        // 0x1b is 0x10, 0x8, 0x2 and 0x1; the presenter bit 0x4 is left out since no view depends
        // on it.
        if ((dirtyFlags & 0x1bL) != 0) {
            ObservableBoolean viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.getEmptyState();
            }
            else {
                viewModelLoading = null;
            }
            // Re-registers slot 0 on the current observable, so a replaced or null view model
            // drops the old listener.
            this.updateRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
            else {
                viewModelLoadingGet = false;
            }
            // Bits 0x20/0x40 and 0x800/0x1000 record which branch the loading value took; later
            // code tests 0x800.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModelLoadingGet) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelLoadingGet) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Example: with flags 0x19 and getEmptyState true the bar is VISIBLE; with it false
            // the bar is GONE.
            loadingBarVisibility = (dirtyFlags & 0x19L) != 0 && !viewModelLoadingGet ? View.GONE : View.VISIBLE;
            // The tap-to-retry item changes only with the view model, so it is read only under
            // 0x18.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelTapToRetryItem = viewModel.getSelection();
            }
            else {
                viewModelTapToRetryItem = null;
            }
            // 0x1a is 0x10, 0x8 and 0x2; a change to the loading boolean alone (0x1) skips reading
            // the error state here.
            long showRetryFlags = dirtyFlags & 0x1aL;
            if (showRetryFlags != 0) {
                if (viewModel != null) {
                    viewModelShowRetry = viewModel.getErrorState();
                }
                this.updateRegistration(1, viewModelShowRetry);

                if (viewModelShowRetry != null) {
                    viewModelShowRetryGet = viewModelShowRetry.get();
                }
                else {
                    viewModelShowRetryGet = false;
                }
                if (showRetryFlags != 0) {
                    if (viewModelShowRetryGet) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Example: getErrorState true gives VISIBLE and false gives GONE; a null view
                // model reads as false.
                retryContainerVisibility = viewModelShowRetryGet ? View.VISIBLE : View.GONE;
            }
            else {
                viewModelShowRetryGet = false;
                retryContainerVisibility = View.VISIBLE;
            }
        }
        else {
            viewModelTapToRetryItem = null;
            viewModelLoadingGet = false;
            loadingBarVisibility = View.VISIBLE;
            viewModelShowRetryGet = false;
            retryContainerVisibility = View.VISIBLE;
        }
        // while not loading, the retry state decides whether the list is hidden
        if ((dirtyFlags & 0x800L) != 0) {
            // Bit 0x800 means the loading boolean is false; when only 0x1 was dirty the error
            // state was not read above, so it is read and registered here. Example: flags 0x1,
            // loading false and error true keep the list GONE.
            ObservableBoolean showRetry = viewModel != null ? viewModel.getErrorState() : viewModelShowRetry;
            this.updateRegistration(1, showRetry);
            if (showRetry != null) {
                viewModelShowRetryGet = showRetry.get();
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= !viewModelShowRetryGet ? 0x80L : 0x100L;
            }
        }
        // Starting from hideList true, the list stays hidden while loading and otherwise follows
        // the error state. Example: loading false and error false give VISIBLE; loading true gives
        // GONE whatever the error state.
        long listFlags = dirtyFlags & 0x1bL;
        int recyclerViewVisibility;
        if (listFlags != 0) {
            if (!viewModelLoadingGet) {
                hideList = viewModelShowRetryGet;
            }
            if (listFlags != 0) {
                dirtyFlags |= hideList ? 0x400L : 0x200L;
            }
            if (hideList) {
                recyclerViewVisibility = View.GONE;
            }
            else {
                recyclerViewVisibility = View.VISIBLE;
            }
        }
        else {
            recyclerViewVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on full invalidation, because the listener instance is fixed.
            this.retryContainer.setOnClickListener(this.onRetryClick);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.retryContainer.setVisibility(retryContainerVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.tapToRetryBinding.setItem(viewModelTapToRetryItem);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Runs the included tap_to_retry binding after its item was set, so it renders the new
        // value in this pass.
        ViewDataBinding.executeBindingsOn(tapToRetryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included tap-to-retry binding does.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 instead of ORing; every mask tested in executeBindings includes 0x10,
            // so a full pass reapplies all views.
            this.mDirtyFlags = 0x10L;
        }
        this.tapToRetryBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int AssentId, View view) {
        SectionItemListener listener = this.presenter;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
