/*
 * Binds a BaseListItem to one TextView inside a LinearLayout through Android data binding.
 * setModel registers the item as observed slot 0 and marks it dirty, and each property change the
 * item reports sets one bit. executeBindings takes and clears the bits under the lock, then calls
 * only the getters and view setters whose bits are set. invalidateAll sets a bit that every mask
 * includes, so the constructor's call makes the first pass apply text, color and visibility
 * together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listitem.BaseListItem;

public class ChatNovelMessageBinding22 extends MenuModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView textView;
    /**
     * Bits: 0x1 means the item was replaced or fully changed, 0x2 is field id 114, 0x4 is 63, 0x8
     * is 64, and 0x10 is a full refresh; -1 holds only until the constructor's invalidateAll
     * overwrites it.
     */
    private long dirtyFlags = -1L;

    public ChatNovelMessageBinding22(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Two view slots are mapped: index 0 is the root layout and index 1 is the text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((BaseListItem) object, localFieldId2);
        }
        return false;
    }

    /**
     * Only field id 0 and the three ids below mark work; any other id returns false, so no rebind
     * is requested.
     */
    private boolean onChangeModel(BaseListItem modelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setModel((BaseListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable BaseListItem Model) {
        // Moves slot 0's observation to the new item, so its later notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.menuModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseListItem Model = this.menuModel;
        java.lang.String ModelName = null;
        int ModelTextColor = 0;
        int ModelVisibility = 0;

        // Each mask is 0x10 plus 0x1 plus one property bit: 0x15 is text, 0x19 is visibility and
        // 0x13 is text color. So a change to field id 114 alone sets 0x2 and refreshes only the
        // color.
        if ((dirtyFlags & 0x1fL) != 0) {

            if (((dirtyFlags & 0x15L) != 0)) {
                // With no item, the text stays null and the visibility and color stay 0, and the
                // setters below still apply these values.
                if (Model != null) {
                    ModelName = Model.getText();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                if (Model != null) {
                    ModelVisibility = Model.getTextVisibility();
                }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                if (Model != null) {
                    ModelTextColor = Model.getLabelTint();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.textView.setTextColor(ModelTextColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            format.BindingAdapters.setText(this.textView, ModelName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.textView.setVisibility(ModelVisibility);
        }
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
            // Assigns rather than ORs, because 0x10 already selects every setter.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private ChatNovelMessageBinding22(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item that setModel registers in slot 0.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
