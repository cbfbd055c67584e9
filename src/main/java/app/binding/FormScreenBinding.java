/*
 * A data binding with no variables and no observed fields. The constructor maps nine views from
 * the root through mapBindings, passes eight of them to the InfoPanelBinding superclass and keeps
 * slot 0 as the root layout. executeBindings only clears the dirty flags. invalidateAll sets them
 * and requests a rebind, and hasPendingBindings reports whether that rebind is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormScreenBinding extends InfoPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRootLayout;
    /**
     * Starts as -1, so every bit is set and hasPendingBindings is true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FormScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is registered with updateRegistration, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1;
        }
        requestRebind();
    }

    private FormScreenBinding(DataBindingComponent component, View view, Object[] dObj) {
        // Each dObj index must match the slot number given for it in sViewsWithIds and the
        // superclass parameter order. The 0 means no observable field slots.
        super(component, view, 0, (LinearLayout) dObj[1], (LinearLayout) dObj[5], (LinearLayout) dObj[4], (TextView) dObj[8], (View) dObj[7],
                (TextView) dObj[6], (LinearLayout) dObj[3], (TextView) dObj[2]);
        this.mRootLayout = (RelativeLayout) dObj[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Values 1 to 8 are the dObj slots the constructor reads. Slot 0, which has no entry here,
        // is read as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362157, 1);
        sViewsWithIds.put(2131363717, 2);
        sViewsWithIds.put(2131363638, 3);
        sViewsWithIds.put(2131362608, 4);
        sViewsWithIds.put(2131362607, 5);
        sViewsWithIds.put(2131363625, 6);
        sViewsWithIds.put(2131363244, 7);
        sViewsWithIds.put(2131362609, 8);
    }


}
