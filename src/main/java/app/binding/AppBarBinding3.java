/*
 * Binds a single Boolean, collapsible, onto an app-bar layout. setCollapsible stores the value,
 * marks bit 0 dirty and asks for a rebind. executeBindings later passes the value to
 * ListBindingAdapters.setCollapsible for the toolbar view. The dirty bits are shared between the
 * setter and the binding pass under the object's lock. The constructor's invalidateAll makes the
 * first pass run even before any value is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoza.readawrite.R;

import app.binding.adapters.ListBindingAdapters;

public class AppBarBinding3 extends ToolbarBinding8 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots of the array built by mapBindings; slot 0 is the root, so
     * these ids fill slots 1 to 7 of the 8 allocated.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.fontHolder, 2);
        sViewsWithIds.put(R.id.livesetting_bt_holder, 3);
        sViewsWithIds.put(R.id.fontSizeValueText, 4);
        sViewsWithIds.put(R.id.histroyFontSizYosubText, 5);
        sViewsWithIds.put(R.id.fontSizeText, 6);
        sViewsWithIds.put(R.id.imgHelp, 7);
    }

    /**
     * Bit 0 marks collapsible as changed and bit 1 marks the initial bind; it starts with every
     * bit set until the constructor's invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public AppBarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AppBarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 127 is the only variable id this binding accepts; any other id returns false so the
        // caller knows it was not set here.
        if (127 == variableId) {
            setCollapsible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollapsible(java.lang.Boolean Collapsible) {
        this.collapsible = Collapsible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean collapsible = this.collapsible;
        // Mask 0x3 covers both a new collapsible value and the initial bind, so the adapter runs
        // at least once even if the setter was never called, with whatever collapsible holds,
        // possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
                ListBindingAdapters.setCollapsible(this.toolbar, collapsible);
        }
    }
}
