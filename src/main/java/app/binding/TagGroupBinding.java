/*
 * Binds a layout that has no variables. It only locates its views, a root LinearLayout, a TagGroup
 * and a second view, and hands the latter two to TagGroupBaseBinding. Its dirty flag is set once
 * by invalidateAll and cleared by the first executeBindings, which updates nothing.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.TagGroup;

public class TagGroupBinding extends TagGroupBaseBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to bindings slots 1 and 2, which the private constructor passes to the
     * base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public TagGroupBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this pass does, so hasPendingBindings turns false after one
        // pass.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    private TagGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the base class as a plain View and slot 1 as the TagGroup; slot 0 is the
        // root container.
        super(bindingComponent, root, 0, (View) bindings[2], (TagGroup) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(2131364293, 1);
        sViewsWithIds.put(R.id.group, 2);
    }
}
