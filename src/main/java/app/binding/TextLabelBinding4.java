/*
 * Binds a single TextView root to the observable text of a TextInputItem label. setLabel and
 * changes to the observed text field set bits in dirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, re-reads the field, moves the slot-0 registration to it and
 * writes the text through BindingAdapters.setText. Bits: 0x1 text field changed, 0x2 label set,
 * 0x4 full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.subcategory.TextInputItem;

import format.BindingAdapters;

public class TextLabelBinding4 extends BaseItemBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    private long dirtyFlags = -1;
    @androidx.annotation.NonNull
    private final TextView textView;
    
    public TextLabelBinding4(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    
    private TextLabelBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, for the label's text field; the root TextView is array slot
        // 0.
        super(bindingComponent, root, 1);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(ObservableField<String> modelName, int fieldId) {
        // Only fieldId 0 marks the text dirty; other property ids return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {  
        boolean variableSet = true;
        // 135 is the only variable id, and the label is stored in the superclass's mModel field.
        if (135 == variableId) {
            setLabel((TextInputItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setLabel(@Nullable TextInputItem Label) {
        this.mModel = Label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> modelName = null;
        String modelNameGet = null;
        TextInputItem model = mModel;

        // 0x7 covers all three bits, so every change re-reads the text. Example: the observed
        // field changes, onChangeModelName sets 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.getModelName()
                    modelName = model.getText();
                }
                // Registering each pass follows a replaced label to its new field; with no label
                // or no field, slot 0 holds nothing and the text is set to null.
                updateRegistration(0, modelName);

                if (modelName != null) {
                    // read model.getModelName().get()
                    modelNameGet = modelName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setText(this.textView, modelNameGet);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough, since the only mask, 0x7, includes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
