/*
 * Binds a constraint-layout root that holds one reply end-line view, passed to the superclass. It
 * accepts a reply listener and a loading item through setVariable. The setters only store these
 * values and set no dirty bit. executeBindings updates no view and only clears the pending flags
 * raised by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.ReplyEndLineView;

import app.comment.ui2.LoadingItem;
import app.writecomment.CommentItemListener;

public class ReplyEndLineBinding extends ReplyEndBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ReplyEndLineBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at slot 0 and the end-line view at slot 1, which is found
        // through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, viewsWithIds));
    }

    private ReplyEndLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ReplyEndLineView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 is cast to CommentItemListener and id 135 to LoadingItem; an argument of the wrong
        // type throws ClassCastException.
        if(69 == variableId) {
            this.setReplyInfo((CommentItemListener)variable);
        } else {
            if(135 != variableId) {
                return false;
            }

            this.setReplyUser((LoadingItem)variable);
        }

        return true;
    }

    /**
     * Stores the value only; it requests no rebind and notifies no property change.
     */
    public void setReplyInfo(CommentItemListener modelB) {
        this.modelB = modelB;
    }

    public void setReplyUser(LoadingItem modelA) {
        this.modelA = modelA;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags so that hasPendingBindings reports false afterwards; nothing is bound
        // to views.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 marks the binding as pending until the next executeBindings clears it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        // Maps one view id to slot 1, the end-line view handed to the superclass.
        viewsWithIds.put(2131362367, 1);
    }
}
