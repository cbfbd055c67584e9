/*
 * Binds a LabelItem to a header layout by writing the item's label into the title view, using a
 * two-bit dirty mask. It observes no fields, so only setInfoModel or invalidateAll cause a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import format.BindingAdapters;
import app.items.LabelItem;

public class InfoTextBinding extends HeaderBinding {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sNoBinding = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The one untagged view is placed in slot 2 and passed to the superclass as the
        // RelativeLayout.
        viewIdMap.put(2131362159, 2);
    }

    /**
     * Bit 0x1 marks a new model and 0x2 a full rebind; invalidateAll in the constructor replaces
     * the starting -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    public InfoTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sNoBinding, viewIdMap));
    }

    private InfoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable slots exist, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[2],
                (TextView) bindings[1],
                (LinearLayout) bindings[0]
        );
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 135 is routed to setInfoModel, and any other id is reported as not set.
        if (135 == variableId) {
            setInfoModel((LabelItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item in the inherited model field, which executeBindings reads.
     */
    public void setInfoModel(@Nullable LabelItem infoModel) {
        this.model = infoModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock so changes made during binding are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        String modelGetLabel = null;
        LabelItem model = this.model;

        // 0x3 covers both a model change and a full rebind. A null model passes null to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelGetLabel = model.getLabel();
            }

            BindingAdapters.setText(titleView, modelGetLabel);
        }
    }
}
