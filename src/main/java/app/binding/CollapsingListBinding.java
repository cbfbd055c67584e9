/*
 * Binds a collapsing-toolbar list screen to a WinkProfileViewModel by passing that model into an
 * included cover layout held as emptyView. Setting the model or invalidating raises bits in
 * mDirtyFlags and requests a rebind. executeBindings then clears the flags under the lock, hands
 * the model to emptyView only when those bits are set, and always runs the included binding's own
 * pending work. hasPendingBindings and invalidateAll both cover this binding and emptyView, so the
 * two rebind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.winkprofile.WinkProfileViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingListBinding extends ToolbarBinding11 {
    /**
     * Six binding slots. The include entry in the static block places the cover layout inside the
     * view at slot 1 and puts its binding in slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"wink_profile_cover"}, new int[]{2}, new int[]{2131559561});
        sViewsWithIds = new SparseIntArray();
        // Views matched by resource id fill slots 3 to 5, which the private constructor casts to
        // the app bar, the toolbar and the recycler.
        sViewsWithIds.put(2131361942, 3);
        sViewsWithIds.put(2131364513, 4);
        sViewsWithIds.put(2131363871, 5);
    }

    /**
     * Bit 0 marks a change reported by emptyView, bit 1 a new view model, and bit 2 a full
     * invalidation. The -1 start value is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;

    public CollapsingListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0, meaning the included binding as a whole changed, dirties this binding. Any
     * other id returns false, so no rebind is scheduled.
     */
    private boolean markInfoDirty(ShimmerListItemBinding info, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0b1;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markInfoDirty((ShimmerListItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included cover binding runs under the same lifecycle as
        // this one.
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 135 is the only one accepted. Any other id returns false, so the caller can
        // tell the variable was not consumed.
        if (135 == variableId) {
            setViewModel((WinkProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WinkProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b10;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WinkProfileViewModel winkViewModel = this.mViewModel;
        // Mask 0b110 covers a new model (2) or a full invalidation (4). A change from emptyView
        // alone (1) skips passing the model again but still reaches the call below.
        if ((dirtyFlags & 0b110L) != 0) {
            this.emptyView.setViewModel(winkViewModel);
        }
        // Runs emptyView's pending bindings during this pass instead of leaving them to the
        // child's own schedule.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.emptyView.invalidateAll();
        requestRebind();
    }

    private CollapsingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[3],
                (CollapsingToolbarLayout) bindings[1],
                (RecyclerView) bindings[5],
                (Toolbar) bindings[4],
                (ShimmerListItemBinding) bindings[2]
        );
        // After mapping, the tags on the tagged views are cleared so they no longer carry the
        // binding markers that mapBindings read.
        this.collapsingToolbar.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering emptyView as a contained binding ties its rebinds to this one. The final
        // invalidateAll makes the first pass bind everything.
        this.setContainedBinding(this.emptyView);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
