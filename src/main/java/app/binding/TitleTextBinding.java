/*
 * Binding for a form title row whose only variable is a hint string, which is written into
 * titleView as its text. setHint records bit 1 and requests a rebind, while invalidateAll records
 * bit 2. executeBindings writes the text when either bit is set. No observable fields are watched,
 * so onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;

public class TitleTextBinding extends BaseEditFormBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDE_LAYOUT;
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 2.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and it reaches the text write through mask 3.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only id 113 is handled; the cast throws if a non-String value is passed for it.
        if (113 == variableId) {
            setHint((String) variable);
        }else {
            z = false;
        }
        return z;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The hint is read after the flags are cleared, so a setHint that lands in between is
        // still shown and also queues another pass.
        String hint = this.hint;
        // Example: setHint("Name") leaves the flags at 1, and 1 & 3 is non-zero, so the text is
        // set; a pass with flags 0 writes nothing.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.titleView, hint);
        }
    }

    static {
        NO_INCLUDE_LAYOUT = null;
        viewIdMap = new SparseIntArray();
        // The view with this resource id is mapped to index 2, which the constructor passes on as
        // the ImageView.
        viewIdMap.put(2131363011, 2);
    }

    public TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The three slots are the root ConstraintLayout, the title text and the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, NO_INCLUDE_LAYOUT,
                viewIdMap));
    }

    private TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 0 declares no observed local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1],
                (ImageView) bindings[2]);

        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
