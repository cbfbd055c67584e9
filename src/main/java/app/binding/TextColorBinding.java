/*
 * Binds a title TextView's color to an ObservableInt taken from a ProgressItem through getSpacing.
 * Setting the item marks it dirty and requests a rebind. executeBindings then registers that
 * observable in local field slot 0. Later changes come back through onFieldChange and
 * onColorChanged, mark the color dirty and lead to another pass that reads the current value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.items.ProgressItem;

public class TextColorBinding extends TitleBaseBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks the observed int changed, bit 2 a new item and bit 4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public TextColorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private boolean onColorChanged(ObservableInt textColor, int fieldId) {
        // Only fieldId 0 sets the dirty bit and returns true, which lets the base class schedule a
        // rebind; any other id is ignored.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other localFieldId reports no change.
        switch(localFieldId) {
            case 0:
                return this.onColorChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 135 is accepted; any other id returns false and changes nothing.
        if (135 == variableId) {
            this.setItem((ProgressItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(ProgressItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProgressItem item = this.viewModel;
        int textColor = 0;
        // Mask 7 takes any of the three bits, so a new item, a color change or a full invalidation
        // each re-reads the color.
        long dirtyFlagMask = dirtyFlags & 7L;
        if (dirtyFlagMask != 0L) {
            ObservableInt colorField = null;
            // A null item leaves colorField null and textColor at 0, so the text is given color 0.
            if (item != null) {
                colorField = item.getSpacing();
            }

            // observe the color so later changes mark this binding dirty
            updateRegistration(0, colorField);
            if (colorField != null) {
                textColor = colorField.get();
            }
        }

        if (dirtyFlagMask != 0L) {
            this.titleText.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    private TextColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single slot 0 used by updateRegistration;
        // bindings slot 0 is the title view, the only mapped view.
        super(bindingComponent, root, 1, (TextView) bindings[0]);
        this.titleText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
