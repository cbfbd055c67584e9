/*
 * Binds an app-bar layout whose only dynamic part is an included header layout. The constructor
 * maps the inflated view tree into an eight-slot array. It passes the app bar, frame, coordinator,
 * image, toolbar and tab views to the TabLayoutBinding3 superclass, and it wraps the header as a
 * contained FixRatioImageBinding2. No variables or observables are bound here. Invalidating,
 * executing and checking for pending work therefore only set, clear or test a single dirty flag
 * and forward the same call to the header binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

public class AppBarBinding extends TabLayoutBinding3  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final FixRatioImageBinding2 lunarHeaderBinding;
    // runtime
    private long mDirtyFlags = -1L;

    public AppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: slot 0 is the root frame, slot 1 the included header binding,
        // and slots 2 to 7 the views keyed in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are 0 observed local fields, so no field change can arrive
        // that needs handling.
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lunarHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the same lock that hasPendingBindings and invalidateAll
            // use, so a concurrent invalidation is not lost halfway.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(lunarHeaderBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // Work pending in the header counts as pending here too, even when this binding's own flag
        // is 0.
        if (lunarHeaderBinding.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.lunarHeaderBinding.invalidateAll();
        requestRebind();
    }
    static {
        // The include is declared on slot 0 (the root) and stored in slot 1; each sViewIds entry
        // maps an R.id view id to the array slot that the private constructor casts.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"lunarwrite_header_background"}, new int[]{1}, new int[]{R.layout.lunarwrite_header_background});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.coordinatorLayout, 2);
        sViewIds.put(R.id.appBar, 3);
        sViewIds.put(R.id.toolbar, 4);
        sViewIds.put(R.id.imageTop, 5);
        sViewIds.put(R.id.backFrame, 6);
        sViewIds.put(R.id.tabLayout, 7);
    }
    private AppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.dorvoza.readawrite.ui.view.TabLayoutViewPager) bindings[7]
            );
        this.lunarHeaderBinding = (FixRatioImageBinding2) bindings[1];
        setContainedBinding(this.lunarHeaderBinding);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root frame's tag once mapBindings has used it; setRootTag then attaches this
        // binding to the root view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the header is bound even if no caller
        // ever invalidates.
        invalidateAll();
    }

}
