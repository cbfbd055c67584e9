/*
 * Binding for a progress layout whose retry area is an included tap-to-retry layout, held as
 * contentBinding. Lifecycle owner, invalidation, pending-binding checks and each binding pass are
 * all forwarded to that child, so refreshing this binding also refreshes the included views.
 * Change callbacks for local field 0 (the retry binding) and local field 1 (an ItemModel) set
 * dirty bits 1 and 2. executeBindings only clears the bits and runs the child's bindings; this
 * class writes no view values of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import app.article.list2.ItemModel;

public class TapToRetryBinding extends ProgressLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts BINDINGS;
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 4.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidating the child as well makes the included views bind again in the next pass.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work whenever the child has any, even when this binding's own bits are
        // clear.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its observation follows the same lifecycle.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only id 135 is accepted; any other id returns false.
        if (135 == variableId) {
            setItem((ItemModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setItem(ItemModel item) {
        // Only stores the model; unlike invalidateAll, it sets no dirty bit and requests no
        // rebind.
        this.item = item;
    }

    private boolean onRetryViewChanged
            (
                    AbstractSettingItemBinding retryView,
                    int fieldId)
    {
        // Returning true tells the base class that a rebind is needed; any field id other than 0
        // returns false and leaves the bits untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(ItemModel viewModel,
                                       int fieldId)
    {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange
            (
                    int localFieldId,
                    Object object,
                    int fieldId)
    {
        // Slot 0 is treated as the retry binding and slot 1 as the ItemModel, and the cast throws
        // if another type arrives in either slot; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onRetryViewChanged((AbstractSettingItemBinding) object, fieldId);
            case 1:
                return onViewModelChanged((ItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, so every pass runs the child's bindings,
            // whatever changed.
            dirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass.
        ViewDataBinding.executeBindingsOn(contentBinding);
    }

    static {
        // the retry layout is included inside view 1 and bound at index 2
        BINDINGS = new ViewDataBinding.IncludedLayouts(7);
        BINDINGS.setIncludes(1, new String[] {"tap_to_retry"},
                new int[] {2},
                new int[] {2131559511});
        // Indices 3 to 6 go to views found by resource id; together with the include at index 2,
        // they fill the seven slots declared above.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.loading_image, 3);
        viewIdMap.put(R.id.loading_layout, 4);
        viewIdMap.put(R.id.progressBar, 5);
        viewIdMap.put(R.id.progressLayout, 6);
    }

    public TapToRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 sizes the array of mapped views and matches the size given to
        // IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, BINDINGS,
                viewIdMap));
    }

    private TapToRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings
    )
    {
        // The 2 is the number of observed local fields, matching the two slots handled in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[6]
                , (AbstractSettingItemBinding) bindings[2]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (View) bindings[4]
                , (RelativeLayout) bindings[3]
        );
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(contentBinding);
        this.footerLayout.setTag(null);
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
