/*
 * Binds a BaseListItem to a LinearLayout root and one TextView. The item is registered as an
 * observable in slot 0. onChangeModel maps each property id to its own dirty bit, so
 * executeBindings calls only the getters whose bits are set and updates only the matching view
 * attribute. Bits: 0x1 whole item, 0x2 icon (field 4), 0x4 text (field 63), 0x8 visibility (field
 * 64), 0x10 full invalidation.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.listitem.BaseListItem;

public class ItemTextBinding2 extends SimpleItemBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mRootLayout;
    /**
     * Slot 1 of the mapped views; slot 0 is the root LinearLayout.
     */
    private final TextView mText;
    // variables
    private long mDirtyFlags = -1L;

    public ItemTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot that setViewModel fills with
        // the item.
        super(bindingComponent, root, 1
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mText = (TextView) bindings[1];
        this.mText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BaseListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole item changed, so bit 0x1 refreshes all three attributes. Unknown
     * ids return false and cause no rebind.
     */
    private boolean onChangeModel(BaseListItem model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (135 == variableId) {
                setViewModel((BaseListItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * updateRegistration moves the change listener from the previous item to this one, so later
     * property changes on the old item are ignored. Bit 0x1 makes every mask below match.
     */
    public void setViewModel(BaseListItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.model= ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTextValue = null;
        int modelVisibilityInt = 0;
        BaseListItem model = this.model;
        Drawable modelIconDrawable = null;

        // 0x1f is the union of all five bits. Each inner check uses the mask of just one
        // attribute, so for example a field-63 change (0x4) reaches only getText.
        if ((dirtyFlags & 0x1fL) != 0) {


                // When the item is null the locals keep their defaults: null text, null icon and
                // visibility 0, which is View.VISIBLE.
                if ((dirtyFlags & 0x15L) != 0 && model != null) {
                    // read model.text
                    modelTextValue = model.getText();
                }
                if ((dirtyFlags & 0x19L) != 0 && model != null) {
                    // read model.visibility
                    modelVisibilityInt = model.getTextVisibility();
                }
                if ((dirtyFlags & 0x13L) != 0 && model != null) {
                    // read model.iconDrawable
                    modelIconDrawable = model.getIcon();
                }
        }
        // 0x13 is full invalidation, whole item or icon. The icon drawable becomes the root's
        // background, not a separate image.
        if ((dirtyFlags & 0x13L) != 0) {

            BackgroundBindingAdapter.setBackground(this.mRootLayout, modelIconDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            BindingAdapters.setTitleText(this.mText, modelTextValue);
        }
        // The value from getTextVisibility is passed straight to setVisibility, so it must be a
        // View visibility constant.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mText.setVisibility(modelVisibilityInt);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
