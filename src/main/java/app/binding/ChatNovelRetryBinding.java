/*
 * Binds a list panel layout whose only bound content is an included tap_to_retry layout, and it
 * takes no variables of its own. The static tables give mapBindings fifteen slots: the include
 * lands at index 2 inside the container at index 1, and twelve views with ids take indices 3 to
 * 14. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the
 * included binding held in headerView. mDirtyFlags only records that a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ChatNovelRetryBinding extends ListPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1 hosts the include, and the include's binding goes to slot 2.
        sIncludes.setIncludes(1, new String[]{"tap_to_retry"}, new int[]{2}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonContainer, 3);
        sViewsWithIds.put(R.id.refreshText, 4);
        sViewsWithIds.put(R.id.saveButton, 5);
        sViewsWithIds.put(R.id.saveText, 6);
        sViewsWithIds.put(R.id.savedIcon, 7);
        sViewsWithIds.put(R.id.savedText, 8);
        sViewsWithIds.put(R.id.unsaveButton, 9);
        sViewsWithIds.put(R.id.refreshButton, 10);
        sViewsWithIds.put(R.id.confirmDupe, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.progressCircular, 13);
        sViewsWithIds.put(R.id.modeButton, 14);
    }

    public ChatNovelRetryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ChatNovelRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed to the ListPanelBinding constructor in its parameter order, which does
        // not follow index order. bindings[2] is the included binding and bindings[1] is its
        // FrameLayout host.
        super(bindingComponent, root, 1, (RecyclerView) bindings[12], (TextView) bindings[11], (RawButton) bindings[14], (ProgressBar) bindings[13], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[10], (LinearLayout) bindings[4], (ProgressBar) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[9], (FrameLayout) bindings[1], (AbstractSettingItemBinding) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyLayout.setTag(null);
        // Registering the included binding as a child lets the framework rebind it together with
        // this one.
        setContainedBinding(this.headerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and bit 1 comes from onChangeRetryState. The included
            // binding is invalidated too, so both rebind.
            this.mDirtyFlags = 2;
        }
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRetryState((AbstractSettingItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only property id 0, a change to the whole object, sets bit 1; other ids are ignored.
     */
    private boolean onChangeRetryState(AbstractSettingItemBinding retryState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read because no view of this binding depends on
            // them; only the included binding is executed.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerView);
    }
}
