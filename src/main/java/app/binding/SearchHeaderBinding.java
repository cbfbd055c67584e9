/*
 * Binds a search header: it takes an ErrorItem and shows the text of that item's observable
 * description field in the title TextView. setSearchItem, changes to the observed field and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and pushes the current text to the view. It also re-registers
 * the observed field, so text edits trigger later rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.items.ErrorItem;
import format.TextBindingAdapter;

public class SearchHeaderBinding extends ContentBinding4 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the one view id to index 2 of the bindings array. That index becomes the RelativeLayout
     * passed to the super constructor.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Bits in use: 0x1 means the description field changed, 0x2 means a new search item was set,
     * and 0x4 means a full invalidate. The initial -1 is replaced by invalidateAll at the end of
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362159, 2);
    }


    /**
     * mapBindings fills an array of 3 slots, which the private constructor casts by position into
     * the views expected by ContentBinding4.
     */
    public SearchHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes,
                viewsWithIds));
    }

    private SearchHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0, which executeBindings uses to observe the
        // description field.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clearing the tags removes the markers the layout used to locate these views, so the
        // views can carry ordinary tags afterwards.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the binding dirty; any other fieldId returns false and causes no
     * rebind.
     */
    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 135 is the only variable accepted; any other id returns false so the caller knows the
        // variable was not set.
        if (135 == variableId) {
            setSearchItem((ErrorItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchItem(ErrorItem searchItem) {
        // The item is stored in the inherited handler field, and executeBindings reads it back
        // from there.
        this.handler = searchItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Because mask 0x7 covers all three bits, any change refreshes the text. For example,
     * setSearchItem leaves flags at 0x2, and 0x2 & 0x7 is nonzero, so the description is read
     * again and applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorItem searchItem = this.handler;
        ObservableField<String> handlerName = null;
        String name = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (searchItem != null) {
                    // read searchItem.description
                    handlerName = searchItem.getDescription();
                }
            // Registering even when the value is null makes slot 0 drop its listener on an old
            // field once the item or its description becomes null.
            updateRegistration(0, handlerName);


                if (handlerName != null) {
                    // read searchItem.description.get()
                    name = handlerName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If the item or its field is null, name stays null and that null is what gets passed
            // to the text adapter.
            TextBindingAdapter.setText(this.titleText, name);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the lock because the setters and listeners change mDirtyFlags
            // from other paths.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are overwritten with 0x4 rather than ORed, so earlier partial bits are
            // folded into one full rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
