/*
 * Binds a layout with a toolbar, a title, a tab strip, a view pager, a close button, a linear
 * container and an icon view, without tracking any variables or observable fields. Its only
 * binding work is a single color-filter call on the icon, which runs on the first pass after
 * construction and after each invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import com.dorvoza.readawrite.ui.view.viewpager.ScrollHorizonViewPager;

public class TabLayoutBinding5 extends MainActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id rather than by tag. The values are their slots in the
     * mapped array, 2 to 6, which follow the two tagged views in slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }
    private long mDirtyFlags = -1L;
    /**
     * mapBindings returns seven slots: the two tagged views plus the five found by id.
     */
    public TabLayoutBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }
    /**
     * Zero observable slots are passed up, matching the empty onFieldChange. Tags are cleared only
     * on the two views located by tag.
     */
    private TabLayoutBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (TabLayoutWithBadge) bindings[4]
            , (ScrollHorizonViewPager) bindings[5]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.linearContainer.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only dirty bit this class uses, and it stands for a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean dataBindSucceeded = true;
        return dataBindSucceeded;
    }

    /**
     * No observable is ever registered, so there is nothing to dispatch and no field change
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        switch (index) {
        }
        return false;
    }

    /**
     * Consuming the bit under the lock means the color filter is applied once per invalidateAll. A
     * rebind request with no bit set does nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
        }
    }
}
