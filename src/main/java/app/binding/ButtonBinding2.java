/*
 * Binds a button inside a LinearLayout to three nullable values: visibility, enabled state and
 * title, each with its own dirty bit. Each setter stores its value, sets its bit, notifies
 * observers of this binding and requests a rebind. executeBindings takes a snapshot of the bits,
 * clears them, and applies only those adapters whose own bit or the full-rebind bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapters;

public class ButtonBinding2 extends ButtonBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RawButton) bindings[1]
            );
        this.actionButton.setTag(null);
        // The root layout is held only so that its binding tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        java.lang.Boolean visibleFlag = null;
        java.lang.Boolean enabledFlag = null;
        java.lang.String title = null;
        // setVisible sets bit 0x1, setEnabled 0x2, setTitleValue 0x4 and invalidateAll 0x8; each
        // mask below joins one value's bit with 0x8.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three fields are read on every pass, even when only one bit is set; the masks below
        // decide which values are applied.
        visibleFlag = this.visibleFlag;
        enabledFlag = this.enabledFlag;
        title = this.title;

        // 0xc is the title bit 0x4 plus the full bit 0x8. Flags of 0x2 from setEnabled fail this
        // test (0x2 & 0xc = 0) and pass only the 0xa test.
        if ((dirtyFlags & 0xcL) != 0) {

            this.actionButton.setRawButtonText(title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ButtonBindingAdapter.bindEnabled(this.actionButton, enabledFlag);
        }
        // 0x9 is the visible bit 0x1 plus the full bit 0x8. The Boolean may be null, and
        // setVisibleIfTrue decides what null means.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.actionButton, visibleFlag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes all three masks, so every property is reapplied.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (53 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if  (113 == variableId) {
            setTitleValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
    /**
     * Setters OR their bit in, so several changes before the next pass merge into one. For
     * example, setEnabled followed by setTitleValue leaves 0x6, and both the title and the enabled
     * state are applied.
     */
    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.enabledFlag = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.visibleFlag = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setTitleValue(java.lang.String TitleValue) {
        this.title = TitleValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
}
