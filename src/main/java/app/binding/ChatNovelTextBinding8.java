/*
 * Binds a post-time item to one TextView: setModel stores the item, sets bit 0x1 and requests a
 * rebind, and executeBindings writes the item's post time as the view's text. Bit 0x2 is set by
 * invalidateAll so the first pass always runs; there are no observables, so only setModel triggers
 * updates.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.PostTimeItem;

public class ChatNovelTextBinding8 extends FieldBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = null;

    // views
    private final TextView textView;

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    
    public ChatNovelTextBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP));
    }
    
    private ChatNovelTextBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        
        // init
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);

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
        // Variable id 135 is the only one accepted; any other returns false. The value is cast
        // without a check.
        if (135 == variableId) {
            setModel((PostTimeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(PostTimeItem model) {
        this.itemModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a setModel during binding queues a new pass.
        // Example: after setModel(null) the mask is 0x1, 0x1 & 0x3 is non-zero, postTime stays
        // null and the view's text is set to null.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PostTimeItem model = this.itemModel;
        String postTime = null;

        if ((dirtyFlags & 0x3L) != 0L) {
            postTime = (model != null) ? model.getPostTime() : null;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, postTime);
        }

    }

}
