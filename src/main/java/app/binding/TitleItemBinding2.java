/*
 * Binding for a single title row that observes a TitledItemModel and writes its title into a
 * TextView. setModel registers the model as observed local field 0, so the model's property
 * changes reach onFieldChange and onModelChanged, which set dirty bits. setModel and invalidateAll
 * set their own bits, and executeBindings rereads getTitle whenever any of the three bits is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.article.list2.TitledItemModel;

public class TitleItemBinding2 extends BaseSimpleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public TitleItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    /**
     * Maps the model's change ids to dirty bits: id 0 sets 0x1 and id 120 sets 0x2. Any other id
     * returns false, so nothing is marked dirty.
     */
    private boolean onModelChanged(TitledItemModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 120:
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onModelChanged((TitledItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 135:
                this.setModel((TitledItemModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(TitledItemModel Model) {
        // Moves the observer from any previous model to the new one before storing it, so changes
        // on the old model no longer mark this binding dirty.
        updateRegistration(0, Model);
        model = Model;

        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String modelTitle = null;
        TitledItemModel model = this.model;
        // Mask 0x7 covers the setModel/id-0 bit, the id-120 bit and the invalidateAll bit. For
        // example, if the model reports id 120 the flags are 0x2, 0x2 & 0x7 is nonzero, and the
        // title is reread.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model, modelTitle stays null and is still passed to setText below.
            if (model != null) {
                modelTitle = model.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.titleText, modelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    private TitleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setModel registers into.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
