/*
 * Holds the views of a loading-state layout plus two included layouts, a loading indicator and a
 * tap-to-retry view, with no variables or observables of its own. Its bindings pass only clears
 * its dirty flag and runs each included binding. Invalidation, pending checks and the lifecycle
 * owner are all forwarded to the two children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.R;

public class LoadingStateBinding2 extends SettingsSwitchBinding2 {


    /**
     * Places the loading indicator inside the view at binding index 1 and the retry layout inside
     * the view at index 2, as bindings 3 and 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    private long mDirtyFlags = -1L;
    @NonNull
    private final LoadingProgressBinding2 loadingIndicator;
    @NonNull
    private final AbstractSettingItemBinding tapToRetry;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"loading_indicator"}, new int[] {3}, new int[] {R.layout.loading_indicator});
        sIncludes.setIncludes(2, new String[] {"tap_to_retry"}, new int[] {4}, new int[] {R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_frame, 5);
        sViewsWithIds.put(R.id.swipe_private_button, 6);
        sViewsWithIds.put(R.id.setting_separator, 7);
        sViewsWithIds.put(R.id.abnormal_view, 8);
        sViewsWithIds.put(R.id.content_group, 9);
    }

    public LoadingStateBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoadingStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are declared, which is why onFieldChange always reports no change.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5], (SwitchButton) bindings[7], (RelativeLayout) bindings[6]
                , (FrameLayout) bindings[1], (FrameLayout) bindings[2], (ConstraintLayout) bindings[0]
                , (TextView) bindings[8], (Group) bindings[9]
                );

        this.endFrame.setTag(null);
        // Both included bindings are linked as children, so their rebind requests are scheduled
        // through this binding.
        this.loadingIndicator = (LoadingProgressBinding2) bindings[3];
        setContainedBinding(this.loadingIndicator);
        this.tapToRetry = (AbstractSettingItemBinding) bindings[4];
        setContainedBinding(this.tapToRetry);
        this.startFrame.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending when either its own flag is set or either included binding has
        // pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and it marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        loadingIndicator.invalidateAll();
        tapToRetry.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingIndicator.setLifecycleOwner(lifecycleOwner);
        tapToRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored here; the method returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view of this layout depends on data, so the pass only clears the flag and then runs
        // the included bindings, which write their own views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(loadingIndicator);
        ViewDataBinding.executeBindingsOn(tapToRetry);
    }

}
