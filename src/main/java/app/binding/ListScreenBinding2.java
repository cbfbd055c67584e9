/*
 * A binding with one variable, id 135, which setToolbarModel takes. Its only view effect is that a
 * full pass makes mToolbarTitle bold. All five mapped views go to the ToolbarListBinding2
 * superclass. executeBindings tests only bit 0x2, which is set by invalidateAll and is also part
 * of the initial -1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.briderix.YourNameViewModel;

public class ListScreenBinding2 extends ToolbarListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public ListScreenBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Any other id returns false, so the caller knows this binding did not take the variable.
        if (135 == variableId) {
            setToolbarModel((YourNameViewModel) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setToolbarModel(YourNameViewModel model) {
        // Only stores the model. No dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        mToolbarModel = model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a request that arrives mid-pass sets bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2) != 0) {
            ListBindingAdapters.setTextBold(mToolbarTitle, true);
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
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    private ListScreenBinding2(DataBindingComponent component, View view, Object[] dObj) {
        super(component, view, 0, (LinearLayout) dObj[0], (RecyclerView) dObj[4], (Toolbar) dObj[3], (TextView) dObj[1],
                (RelativeLayout) dObj[2]);
        this.mToolbarContainer.setTag(null);
        this.mToolbarTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from these keys. The constructor also reads slots 0 and 1, which have
        // no entry here.
        sViewsWithIds.put(2131364512, 2);
        sViewsWithIds.put(2131364124, 3);
        sViewsWithIds.put(2131363862, 4);
    }
}
