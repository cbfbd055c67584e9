/*
 * Binds one title string to the only TextView in its layout. setTitle stores the value, sets dirty
 * bit 0x1 and requests a rebind. executeBindings writes the text whenever bit 0x1, or bit 0x2 from
 * invalidateAll, is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding5 extends TextItemBinding5 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedBinding = null;
    /**
     * With a null viewIdMap, every view comes from its tag. The bindings array of size 1 holds
     * only the title view at slot 0.
     */
    private static final SparseIntArray viewIdMap = null;
    // views
    private final TextView titleView;

    public TitleBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedBinding, viewIdMap));
    }
    private TitleBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 113 is the title's variable id; any other id returns false and changes nothing.
        if (113 == variableId) {

            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.mText = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for a full refresh. The 0x3 mask in executeBindings covers it
            // together with the title bit 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleModelTitle = null;
        // mText is read after the lock is released, so the text written is the latest value any
        // setTitle call has stored by that point.
        titleModelTitle = mText;
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleModelTitle);
        }
    }
}
