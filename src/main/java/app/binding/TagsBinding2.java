/*
 * Maps a tag section's views into the TagsBinding base and binds no data. Nothing is observed,
 * setVariable accepts any id without storing it, and executeBindings only clears the dirty flag.
 * The constructor does the real work: it finds four views by id and takes the root layout from
 * slot 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.TagGroup;

public class TagsBinding2 extends TagsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array, so those four views land in
        // slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363990, 1);
        sViewsWithIds.put(2131364293, 2);
        sViewsWithIds.put(2131362422, 3);
        sViewsWithIds.put(2131364269, 4);
    }

    public TagsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TagsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slot 3 as a plain View, slot 1 as the text view, then slots 4 and 2 as
        // the two TagGroups.
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[1],
                (TagGroup) bindings[4], (TagGroup) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This only marks the binding pending; the next pass has nothing to push and just
            // clears the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
