/*
 * Binds the text of a ContentModel to one label TextView inside a LinearLayout. setTextModel
 * stores the model, marks bit 0x1 and requests a rebind, and invalidateAll marks bit 0x2.
 * executeBindings snapshots and clears the bits under the lock and, if either is set, writes the
 * model's text, or null when the model is null. The model is not registered as observable, so
 * changes inside it show only after setTextModel or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.content.ContentModel;

public class TextItemBinding2 extends TextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds =
        null;
    // views
    private final LinearLayout container;

    public TextItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields; slot 1 becomes the base class's labelView and slot 0 is the
        // root container.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-refresh bit 0x2, so the label is rewritten on the next pass even if no
            // model has been set.
            dirtyFlags = 2;
        }
        requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is handled, cast to ContentModel; other ids return false.
        if (135 == variableId) {
            setTextModel((ContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextModel(ContentModel contentModel) {
        this.mContentModel = contentModel;
        synchronized(this) {
            // 0x1 lies within the 0x3 mask, so the next pass writes the new model's text, or null
            // for a null model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a change flagged during the pass triggers
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentModel contentModel = this.mContentModel;
        long modelFlags = dirtyFlags & 0x3L;
        // Mask 0x3 is the model bit or the full-refresh bit; with neither set, the label keeps its
        // current text.
        String text = modelFlags != 0 && contentModel != null ? contentModel.getText() : null;
        if (modelFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, text);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        [0] 0x1 = contentModel
        [1] 0x2 = null
        flag mapping end*/
}
