/*
 * Binds a layout of a ConstraintLayout with one TextView to a HintItem, writing getHintText() into
 * the TextView. Nothing is observed, so the text changes only when setTitleViewModel is called
 * again or the binding is invalidated. Bit 1 marks a new item and bit 2 a full pass, and
 * executeBindings takes and clears both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.managecategory.item.HintItem;
import format.BindingAdapters;

public class TitleBinding9 extends ContentBaseBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;

    public TitleBinding9(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange below never has anything to receive and always
        // returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 135 is accepted, and it must hold a HintItem.
        if (135 != variableId) {
            return false;
        }
        setTitleViewModel((HintItem) variable);
        return true;
    }

    public void setTitleViewModel(HintItem titleViewModel) {
        this.contentModel = titleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String hintText;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HintItem hintItem = this.contentModel;
        // Mask 3 covers both bits. With no bit set, or with no item, hintText stays null, so after
        // a change to a null item setText receives null.
        if ((3 & dirtyFlags) == 0 || hintItem == null) {
            hintText = null;
        } else {
            hintText = hintItem.getHintText();
        }
        if ((3 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.mboundView1, hintText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than ORing them. Bit 2 alone is enough for the next
            // pass to re-read the hint.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
