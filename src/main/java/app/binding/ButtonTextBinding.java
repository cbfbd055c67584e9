/*
 * Shows one String title as the text of a RawButton, guarded by a dirty-flag bitmask so the text
 * is pushed only when the title changed or a full rebind was asked for. setTitle, or setVariable
 * with the matching id, stores the value, sets bit 0x1 and requests a rebind. invalidateAll sets
 * bit 0x2 instead. executeBindings later takes and clears the flags under the same lock, then
 * applies the stored title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ButtonTextBinding extends BaseStringBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // views
    private final RelativeLayout container;
    private final RawButton button;

    public ButtonTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's two tagged views, the container and the button, into
        // an array of length 2. There are no included layouts and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }
    private ButtonTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are registered, so onFieldChange never gets a notification to
        // react to.
        super(bindingComponent, root, 0
                );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.button = (RawButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first pass writes the button text even when
        // no title was ever given. In that case the text written is null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 113 is handled, and it goes to setTitle. A non-String value for that id
        // fails the cast. Any other id returns false, telling the caller the variable was not
        // taken.
        if (113 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means a setTitle that arrives
        // during the pass sets a fresh bit and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Title = title;

        // 0x3 covers the title bit and the full-rebind bit. For example, after setTitle alone the
        // flags are 0x1, and 0x1 & 0x3 is non-zero, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setRawButtonText(Title);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
