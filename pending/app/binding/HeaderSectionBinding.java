package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.main.store.ChapterFragment;
import ui.main.store.StorePageViewModel;

/**
 * Binds a header layout whose variables are stored but used by no expression, so executeBindings
 * has nothing to apply.
 */
public class HeaderSectionBinding extends ShadowFrameBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        HeaderSectionBinding.sViewsWithIds.put(2131362420, 1);
        HeaderSectionBinding.sViewsWithIds.put(2131363511, 2);
        HeaderSectionBinding.sViewsWithIds.put(2131363244, 3);
        HeaderSectionBinding.sViewsWithIds.put(2131363509, 4);
        HeaderSectionBinding.sViewsWithIds.put(2131363538, 5);
    }

    public HeaderSectionBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, HeaderSectionBinding.sIncludes, HeaderSectionBinding.sViewsWithIds));
    }

    private HeaderSectionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0, (FrameLayout)array[1], (View)array[3], (FrameLayout)array[4], (RelativeLayout)array[2], (FrameLayout)array[5]);
        this.rootLayout = (RelativeLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts ids 85, 134 and 135; any other id returns false so callers can tell it was not
        // handled.
        boolean b = false;
        if (85 == n) {
            this.setModelA((ChapterFragment)o);
            b = true;
        }
        else if (134 == n) {
            this.setBadgeView((View)o);
            b = true;
        }
        else if (135 == n) {
            this.setModelB((StorePageViewModel)o);
            b = true;
        }
        return b;
    }

    @Override
    public void setModelA(final ChapterFragment modelA) {
        // Stores the value without marking dirty or requesting a rebind, since no view reads it.
        this.modelA = modelA;
    }

    @Override
    public void setModelB(final StorePageViewModel listModel) {
        this.modelB = listModel;
    }

    public void setBadgeView(final View badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags so hasPendingBindings reports false after the pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-rebind flag; it forces one pass that just clears the flags.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
