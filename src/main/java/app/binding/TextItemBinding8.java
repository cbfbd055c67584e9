/*
 * Binds a fixed item layout that has no variables or observed fields: it locates three views,
 * hands them to the base class and tracks only whether its single dirty bit is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoza.readawrite.R;

public class TextItemBinding8 extends TextImageBinding3 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.textView15, 1);
        VIEW_IDS.put(R.id.textView14, 2);
        VIEW_IDS.put(R.id.checkIcon, 3);
    }

    public TextItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private TextItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 from VIEW_IDS go to the base class as TextView, ImageView and TextView,
        // in that order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 1 is the only flag; it is set here and cleared by the next pass, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, so every variable is reported as handled.
        return true;
    }

    @Override
    protected void executeBindings() {
        // There are no values to apply; clearing the flags only ends the pending state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
