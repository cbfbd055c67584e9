/*
 * Binds one integer to the font of a single TextView. setValue, or setVariable with id 34, stores
 * the number and marks bit 1. invalidateAll marks bit 2. executeBindings clears the flags and
 * reapplies the font when either bit is set. No observable slots are used, so a new value is only
 * seen through setValue.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;

public class ItemCountBinding extends IntegerValueBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final TextView countText;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor narrows it to 2.
     */
    private long dirtyFlags = -1;

    private ItemCountBinding(DataBindingComponent component, View view, Object[] objectArray) {
        super(component, view, 0);
        this.countText = (TextView) objectArray[0];
        this.countText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ItemCountBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, includedLayouts, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Any other id returns false, which tells ViewDataBinding that this binding does not
        // handle that variable.
        if (34 == n) {
            setValue((Integer) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setValue(Integer n) {
        this.valueView = n;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a setValue that races with this pass marks
            // fresh bits for the next pass instead of having them erased.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Integer row = this.valueView;
        if ((flags & 3) != 0L) {
            ViewBindingAdapters.setFontByIndex(this.countText, row);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }

        requestRebind();
    }
}
