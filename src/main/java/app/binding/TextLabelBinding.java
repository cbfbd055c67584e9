/*
 * Binds a single TextView to the text of a SettingTextItem set as variable 135. setItem stores the
 * item, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings clears
 * the flags under the lock and, when either bit is set, writes item.getText() into the view. The
 * item is never registered for observation, so changes inside it show only after another setItem
 * or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import profile.SettingTextItem;

public class TextLabelBinding extends ChatItemBaseBinding {

    private final TextView titleText;
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No ids are registered, so the one view is found by tag; it is the root itself and lands at
     * bindings[0].
     */
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public TextLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id reports false.
        if (135 == variableId) {
            this.setItem((SettingTextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setItem(SettingTextItem item) {

        this.itemModel = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock keeps a concurrent setItem's bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingTextItem item = this.itemModel;
        String title = null;
        // Mask 0x3 covers the item bit 0x1 and the full-rebind bit 0x2; with a null item, null is
        // written to the view.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (item != null) {
                title = item.getText();
            }
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            BindingAdapters.setText(this.titleText, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is enough to re-read the text, because the 0x3 mask includes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);

        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);

        // Triggers the first pass, which writes the current item's text, or null if none has been
        // set.
        invalidateAll();
    }
}
