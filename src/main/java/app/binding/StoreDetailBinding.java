/*
 * Binds a layout to a NewListDetailViewModel, showing or hiding an error container, a loading
 * container and an overlay according to two StateFlows the model exposes. setHandler marks bit 32,
 * invalidateAll sets bit 64, and changes reported for observed slots mark bits 1 to 16.
 * executeBindings snapshots and clears these bits, re-registers each StateFlow it needs, reads its
 * current value and applies only the view updates whose mask is set. The three includes are
 * invalidated, given the lifecycle owner and executed together with this binding. Taps on the
 * overlay go through clickItem to the model's retryCoverLoad.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ViewBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;

import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailState;
import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel;

public class StoreDetailBinding extends DetailPanelBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIdMap;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags;

    private final RelativeLayout rootLayout;

    private final FrameLayout errorContainer;

    private final FrameLayout loadingContainer;

    private final View.OnClickListener retryClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363871, 7);
        // Eight slots: 0 is the root, 1 to 3 the frames hosting includes, 4 to 6 the included
        // bindings, and 7 the RecyclerView from viewIdMap.
        includeBindings = new ViewDataBinding.IncludedLayouts(8);
        includeBindings.setIncludes(1, new String[]{"loading_indicator"}, new int[]{4}, new int[]{2131558889});
        includeBindings.setIncludes(2, new String[]{"loading_indicator"}, new int[]{5}, new int[]{2131558889});
        includeBindings.setIncludes(3, new String[]{"tap_to_retry"}, new int[]{6}, new int[]{2131559511});
    }

    public StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeBindings, viewIdMap));
    }

    private StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable fields, matching the five cases of onFieldChange;
        // slots 4 and 5 both hold loading_indicator includes, and slot 6 holds the tap_to_retry
        // include.
        super(bindingComponent, root, 5, (LoadingProgressBinding2) bindings[4], (LoadingProgressBinding2) bindings[5], (RecyclerView) bindings[7], (FrameLayout) bindings[3], (AbstractSettingItemBinding) bindings[6]);
        // Every bit is set until invalidateAll below replaces the flags with 64.
        this.mDirtyFlags = -1;
        setContainedBinding(this.leftPanel);
        setContainedBinding(this.rightPanel);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorContainer = (FrameLayout) bindings[1];
        this.errorContainer.setTag(null);
        this.loadingContainer = (FrameLayout) bindings[2];
        this.loadingContainer.setTag(null);
        this.overlayLayout.setTag(null);
        setContainedBinding(this.footerInclude);
        setRootTag(root);
        // The only listener, with id 1; clickItem does not read the id.
        this.retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so 64 on its own passes every mask in executeBindings.
            this.mDirtyFlags = 64;
        }
        this.leftPanel.invalidateAll();
        this.rightPanel.invalidateAll();
        this.footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftPanel.setLifecycleOwner(lifecycleOwner);
        this.rightPanel.setLifecycleOwner(lifecycleOwner);
        this.footerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The same variable id, 135, is announced in setHandler through notifyPropertyChanged.
        if (135 != variableId) {
            return false;
        }
        setHandler((NewListDetailViewModel) variable);
        return true;
    }

    @Override
    public void setHandler(NewListDetailViewModel handler) {
        this.detailHandler = handler;
        synchronized (this) {
            // Bit 32 is in both masks 98 and 100, so both StateFlows are re-registered against the
            // new model on the next pass.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 2 are the StateFlows registered in executeBindings; executeBindings
        // registers nothing in slots 0, 3 and 4.
        switch (localFieldId) {
            case 0:
                return onChangeTitleState((LoadingProgressBinding2) object, fieldId);
            case 1:
                return onChangeListState((StateFlow<ListDetailState>) object, fieldId);
            case 2:
                return onChangeRetryState((StateFlow<Boolean>) object, fieldId);
            case 3:
                return onChangeErrorState((LoadingProgressBinding2) object, fieldId);
            case 4:
                return onChangeLoadingState((AbstractSettingItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleState(LoadingProgressBinding2 object, int fieldId) {
        // fieldId 0 is data binding's catch-all change id; any other id returns false and
        // schedules no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeListState(StateFlow<ListDetailState> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeRetryState(StateFlow<Boolean> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeErrorState(LoadingProgressBinding2 loadingIndicator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeLoadingState(AbstractSettingItemBinding tapToRetry, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Bits read in this pass: 2 means the cover state emitted, 4 the loading flow emitted, 32
        // a new handler and 64 a full invalidate; bits 1, 8 and 16 only trigger a pass.
        long dirtyFlags;
        // Snapshot and clear under the lock, so an emission during this pass sets a fresh bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewListDetailViewModel detailHandler = this.detailHandler;
        // 102 is 64|32|4|2. For example, when the loading flow emits, dirtyFlags is 4: 4 & 98 is
        // zero, so the error container and overlay are left untouched, while 4 & 100 is nonzero,
        // so only the loading container's visibility is reapplied.
        long j = dirtyFlags & 102;
        boolean showLoading;
        int iconRes = 0;
        Boolean isLoading = null;
        boolean isError = false;
        if (j != 0) {
            if ((dirtyFlags & 98) != 0) {
                StateFlow<ListDetailState> coverStateFlow;
                if (detailHandler != null) {
                    coverStateFlow = detailHandler.getCoverStateFlow();
                } else {
                    coverStateFlow = null;
                }
                // Replaces the flow observed in slot 1; with a null handler this passes null and
                // leaves the slot empty.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, coverStateFlow);
                ListDetailState listDetailState = coverStateFlow != null ? coverStateFlow.getValue() : null;
                // A null state keeps showLoading and isError false and iconRes at 0.
                if (listDetailState != null) {
                    showLoading = listDetailState.isLoading();
                    iconRes = listDetailState.getIconRes();
                    isError = listDetailState.isError();
                } else {
                    showLoading = false;
                }
            } else {
                showLoading = false;
            }
            if ((dirtyFlags & 100) != 0) {
                StateFlow<Boolean> isLoadingState;
                if (detailHandler != null) {
                    isLoadingState = detailHandler.isLoading();
                } else {
                    isLoadingState = null;
                }
                // Works the same way for slot 2; isLoading stays null when the handler or the flow
                // is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, isLoadingState);
                if (isLoadingState != null) {
                    isLoading = isLoadingState.getValue();
                }
            }
        } else {
            showLoading = false;
        }
        if ((dirtyFlags & 98) != 0) {
            // iconRes is handed to convertColorToDrawable as a color int, so the background
            // becomes a ColorDrawable of that value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.errorContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(iconRes));
            // The error container's visibility follows showLoading, and the overlay's follows
            // isError.
            ViewBindingAdapters.setVisibleIfTrue(this.errorContainer, showLoading);
            ViewBindingAdapters.setVisibleIfTrue(this.overlayLayout, isError);
        }
        if ((dirtyFlags & 100) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.loadingContainer, isLoading);
        }
        if ((dirtyFlags & 64) != 0) {
            // Attached only on the full-invalidate pass, since the listener instance is final.
            this.overlayLayout.setOnClickListener(this.retryClickListener);
        }
        // The includes run after this binding's own updates.
        ViewDataBinding.executeBindingsOn(this.leftPanel);
        ViewDataBinding.executeBindingsOn(this.rightPanel);
        ViewDataBinding.executeBindingsOn(this.footerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes keep their own dirty state, so they are checked here as well.
        if (this.leftPanel.hasPendingBindings() || this.rightPanel.hasPendingBindings() || this.footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int index, View view) {
        NewListDetailViewModel detailHandler = this.detailHandler;
        // A null handler turns the tap into a no-op.
        if (detailHandler != null) {
            detailHandler.retryCoverLoad();
        }
    }
}
