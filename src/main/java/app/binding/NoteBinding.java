/*
 * Binds a one-text layout and holds a PlaceholderItem variable. The title view is found by id, and
 * the binding registers no observables. Its executeBindings only clears the dirty bits, so this
 * class writes nothing from the variable into any view; setNote just stores it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import managecategory.PlaceholderItem;

public class NoteBinding extends SingleTextBinding3 {

    private static final ViewDataBinding.IncludedLayouts ROOT_SPARSE_INDEX = null;
    private static final SparseIntArray SPARSE_ID_MAP;

    static {

        SPARSE_ID_MAP = new SparseIntArray();
        // Index 1 of the two-element view array is found by the titleText id; index 0 is the root.
        SPARSE_ID_MAP.put(R.id.titleText, 1);
    }

    private final ConstraintLayout root;
    private long dirtyFlags = -1L;

    public NoteBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, ROOT_SPARSE_INDEX, SPARSE_ID_MAP));
    }

    private NoteBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 0 means no observable slots, which is why onFieldChange has nothing to route and
        // returns false.
        super(bindingComponent, view, 0, (TextView) objArr[1]);
        root = (ConstraintLayout) objArr[0];
        root.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i2, @Nullable Object obj) {
        boolean z2 = true;
        if (135 == i2) {
            setNote((PlaceholderItem) obj);
        } else {
            z2 = false;
        }
        return z2;
    }

    /**
     * Stores the item only: no dirty bit is set and no rebind is requested.
     */
    public void setNote(@Nullable PlaceholderItem g) {
        mStatusHolder = g;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 keeps hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
