/*
 * Binds a list screen that combines a recycler view, three included layouts (loading indicator,
 * tap-to-retry and require-login) and a container whose visibility follows a DetailPresenter.
 * setViewModel and setUser store their models and set dirty bits. executeBindings then toggles the
 * container, forwards the ListAdapterHolder to the require-login binding, and runs each included
 * binding's pending work. The lifecycle owner, pending state and invalidation are passed down to
 * all three included bindings. Bits: 1 and 2 for the two observed included bindings, 4 presenter,
 * 8 adapter holder, 16 full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.DetailPresenter;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

public class ListStateBinding extends RecyclerListBinding11 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout loadingContainer2;
    @NonNull
    private final ImagePreviewBinding requireLoginBinding;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each call gives the slot of the parent view, then the include's layout name, the slot
        // its binding fills and its layout resource. Example: require_login_layout sits under slot
        // 2 and its binding lands in slot 4, which the constructor casts to ImagePreviewBinding.
        sIncludes.setIncludes(0, new String[]{"loading_indicator"}, new int[]{5}, new int[]{2131558889});
        sIncludes.setIncludes(1, new String[]{"tap_to_retry"}, new int[]{3}, new int[]{2131559511});
        sIncludes.setIncludes(2, new String[]{"require_login_layout"}, new int[]{4}, new int[]{2131559474});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are found by view id; slots 0 to 2 are tagged views and slots 3 to 5 come
        // from the includes above.
        sViewsWithIds.put(2131363871, 6);
        sViewsWithIds.put(2131364210, 7);
    }

    public ListStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 through 7, matching IncludedLayouts(8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLoadingState(LoadingProgressBinding2 loadingIndicatorBinding, int fieldId) {
        // Local field 0 holds a LoadingProgressBinding2. A change with field id 0 sets bit 1,
        // which no mask in executeBindings tests, but the resulting pass still runs the included
        // bindings' pending work.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTapToRetry(AbstractSettingItemBinding tapToRetryBinding, int fieldId) {
        // Local field 1 holds an AbstractSettingItemBinding; its changes set bit 2, handled the
        // same way as bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(DetailPresenter detailPresenter, int fieldId) {
        // Local field 2 is the presenter registered in setViewModel; bit 4 makes the next pass
        // re-read get() and update the container.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((LoadingProgressBinding2) object, fieldId);
            case 1:
                return onChangeTapToRetry((AbstractSettingItemBinding) object, fieldId);
            case 2:
                return onChangeViewModel((DetailPresenter) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each included binding so they observe under the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.retryBinding.setLifecycleOwner(lifecycleOwner);
        this.requireLoginBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 85 takes the ListAdapterHolder and id 135 the DetailPresenter; any other id is left
        // unhandled.
        if (85 == variableId) {
            setUser((ListAdapterHolder) variable);
        } else if (135 != variableId) {
            handled = false;
        } else {
            setViewModel((DetailPresenter) variable);
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long visibilityFlag;
        boolean visible;
        int visibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListAdapterHolder listAdapterHolder = this.adapterHolder;
        DetailPresenter detailPresenter = this.listModel;
        // 20 combines bits 4 and 16. A null presenter counts as not visible. Example: get()
        // returning false sets visibility to 8 (View.GONE), and true leaves it 0 (View.VISIBLE).
        long viewModelDirty = 20 & dirtyFlags;
        if (viewModelDirty != 0) {
            if (detailPresenter != null) {
                visible = detailPresenter.get();
            } else {
                visible = false;
            }
            if (viewModelDirty != 0) {
                if (visible) {
                    visibilityFlag = 64;
                } else {
                    visibilityFlag = 32;
                }
                dirtyFlags |= visibilityFlag;
            }
            if (!visible) {
                visibility = 8;
            }
        }
        long visibilityDirty = 20 & dirtyFlags;
        if (visibilityDirty != 0) {
            this.loadingContainer2.setVisibility(visibility);
        }
        // 24 combines bits 8 and 16, so the adapter holder reaches the require-login binding when
        // it is replaced or on full invalidation, including a null holder.
        long presenterDirty = 24 & dirtyFlags;
        if (presenterDirty != 0) {
            this.requireLoginBinding.setViewModel(listAdapterHolder);
        }
        // Runs each included binding's pending bindings on every pass, whichever bits were set
        // here.
        executeBindingsOn(this.retryBinding);
        executeBindingsOn(this.requireLoginBinding);
        executeBindingsOn(this.emptyBinding);
    }

    public void setUser(@Nullable ListAdapterHolder listAdapterHolder) {
        this.adapterHolder = listAdapterHolder;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DetailPresenter detailPresenter) {
        // Registering as local field 2 makes later change notifications from the presenter reach
        // onChangeViewModel; a null argument drops the previous subscription.
        updateRegistration(2, detailPresenter);
        this.listModel = detailPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or any of the three included ones has work. Own flags are
            // checked under the lock and the children outside it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.retryBinding.hasPendingBindings()) {
            return true;
        } else if (this.requireLoginBinding.hasPendingBindings()) {
            return true;
        } else if (this.emptyBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is included in both masks, and each included binding is invalidated too, so the
            // whole screen rebinds on the next pass.
            this.mDirtyFlags = 16;
        }
        this.retryBinding.invalidateAll();
        this.requireLoginBinding.invalidateAll();
        this.emptyBinding.invalidateAll();
        requestRebind();
    }

    private ListStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields. The superclass receives slots 5, 6, 7, 1 and 3; slots 0, 2
        // and 4 are kept here.
        super(bindingComponent, root, 3, (LoadingProgressBinding2) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7], (FrameLayout) bindings[1], (AbstractSettingItemBinding) bindings[3]);
        // -1 is narrowed to 16 by invalidateAll below.
        this.mDirtyFlags = -1;
        // Each included binding is registered as contained in this one before the first
        // invalidation.
        setContainedBinding(this.emptyBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingContainer2 = (FrameLayout) bindings[2];
        this.loadingContainer2.setTag(null);
        this.requireLoginBinding = (ImagePreviewBinding) bindings[4];
        setContainedBinding(this.requireLoginBinding);
        this.loadingContainer.setTag(null);
        setContainedBinding(this.retryBinding);
        setRootTag(root);
        invalidateAll();
    }
}
