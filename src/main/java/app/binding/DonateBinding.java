/*
 * Binds one layout whose container at index 1 includes a nested badge layout, and drives a single
 * Boolean, highlighted, onto mAppBarContent. The constructor maps views into ten slots, passes
 * them to the superclass and makes this binding the container of the badge. setHighlighted and
 * badge changes set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits in one locked step, applies the highlight only
 * if its bits are set, and always flushes the badge.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.adapters.ImageBindingAdapter;

public class DonateBinding extends AppBarBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // The ten slots must match the count passed to mapBindings. setIncludes says the view in
        // slot 1 contains the included layout top_donate_badge, whose binding is stored in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1,
                new String[] {"top_donate_badge"},
                new int[] {2},
                new int[] {2131559522});
        // Maps view ids to slots 3 through 9, so mapBindings can place views found by id rather
        // than by binding tag.
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(2131361944, 3);
        SPARSE_VIEWS.put(2131364124, 4);
        SPARSE_VIEWS.put(2131364340, 5);
        SPARSE_VIEWS.put(2131364477, 6);
        SPARSE_VIEWS.put(2131364341, 7);
        SPARSE_VIEWS.put(2131363044, 8);
        SPARSE_VIEWS.put(2131362420, 9);
    }
    private final LinearLayout bodyLayout;
    // bit 0: badge binding changed, bit 1: highlighted changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public DonateBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the filled slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_VIEWS));
    }

    private DonateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because slot 0 of the observed-field table is the badge binding,
        // handled in onFieldChange. Each argument is cast from a fixed slot, so the slot numbers
        // here must agree with INCLUDES and SPARSE_VIEWS.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (FrameLayout) bindings[9]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[8]
                , (Toolbar) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (app.binding.ContainerBinding4) bindings[2]
        );
        // Clears the marker tags that mapBindings used to locate these views.
        this.mAppBarContent.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        // Makes this binding the badge's container, so a rebind that the badge requests is routed
        // through this binding.
        setContainedBinding(this.mAppBarBadge);
        setRootTag(root);
        // Sets bit 2 and invalidates the badge. The first executeBindings then applies the
        // highlight even if setHighlighted is never called; in that case it passes null.
        invalidateAll();
    }

    /**
     * Only fieldId 0, the any-property id, marks bit 0 and returns true, which makes the base
     * class request a rebind. Other ids return false and cause no rebind.
     */
    private boolean onChangeBadge(ContainerBinding4 BadgeBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((ContainerBinding4) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mAppBarBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 127 is the only one accepted. Other ids return false so the caller knows
        // nothing was applied. A non-Boolean value throws ClassCastException at the cast.
        if (127 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlighted(Boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked block means a change that arrives
            // mid-binding sets fresh bits and triggers a later pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean highlighted = this.mHighlighted;

        // 0x6 combines bit 1 (highlighted set) and bit 2 (full rebind). After invalidateAll the
        // flags are 0x4, and 0x4 & 0x6 is nonzero, so the highlight is applied. A badge-only
        // change (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.bindHighlighted(this.mAppBarContent, highlighted);
        }
        // Runs on every pass, including passes started only by bit 0, so pending badge bindings
        // are always flushed.
        ViewDataBinding.executeBindingsOn(this.mAppBarBadge);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work can be pending in the badge even when this binding's own flags are zero, so both
        // are checked.
        if (mAppBarBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the badge as well keeps a full rebind from leaving the included layout
        // stale.
        mAppBarBadge.invalidateAll();
        requestRebind();
    }
}
