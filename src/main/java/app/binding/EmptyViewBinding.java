/*
 * Binds a fixed empty-state row: a title text and an icon, both taken from resources, inside a
 * LinearLayout. It has no variables and watches no observables. The views are filled only after
 * invalidateAll has set the single dirty bit 0x1 and executeBindings then runs, and
 * hasPendingBindings reports that bit until the pass clears it.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.ui.resources.ResourceHelper;

public class EmptyViewBinding extends ContentItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 0x1 means every view must be bound; it is read and written only while holding the lock
     * on this.
     */
    private long dirtyFlags;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    {
        // Starts with all bits set; the constructor then replaces that with 0x1 through
        // invalidateAll.
        dirtyFlags = -1;
    }

    public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private EmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapBindings slots are 0 for the LinearLayout, 1 for the ImageView and 2 for the
        // TextView. The localFieldCount of 0 matches onFieldChange, which has no observables to
        // report.
        super(bindingComponent, root, 0
                , bindings[2] != null ? (TextView) bindings[2] : null
                , bindings[1] != null ? (ImageView) bindings[1] : null
                , bindings[0] != null ? (LinearLayout) bindings[0] : null
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored for any variable id; the call reports true whatever id it gets.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so an invalidateAll that lands during
        // binding leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            if ((dirtyFlags & 0x1) != 0) {
                dirtyFlags |= 0xa;
            }
        }
        if ((dirtyFlags & 0x1) != 0) {

            BindingAdapters.setText(this.titleView, this.titleView.getResources().getString(2131953715));
            ImageBindingAdapter.setImageDrawable(this.iconView, ResourceHelper.getDrawable(this.iconView.getContext(), 2131231632));
            ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
