/*
 * Holds the views of a tabbed screen (app bar, toolbar, a tab layout with badges, a horizontal
 * view pager, images, texts and several containers) and binds no data. The constructor maps 15
 * slots, 14 of them by view id, and passes all but the root to the superclass in its parameter
 * order. invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import com.dorvoza.readawrite.ui.view.viewpager.ScrollHorizonViewPager;

public class MainTabsBinding2 extends TabbedPagerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 1 to 14 are all found by view id; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(2131362442, 1);
        VIEW_ID_MAP.put(2131361944, 2);
        VIEW_ID_MAP.put(2131364124, 3);
        VIEW_ID_MAP.put(2131362150, 4);
        VIEW_ID_MAP.put(2131362998, 5);
        VIEW_ID_MAP.put(2131364340, 6);
        VIEW_ID_MAP.put(2131364485, 7);
        VIEW_ID_MAP.put(2131364477, 8);
        VIEW_ID_MAP.put(2131362153, 9);
        VIEW_ID_MAP.put(2131362999, 10);
        VIEW_ID_MAP.put(2131364341, 11);
        VIEW_ID_MAP.put(2131364283, 12);
        VIEW_ID_MAP.put(2131364281, 13);
        VIEW_ID_MAP.put(2131364652, 14);
    }
    @NonNull
    private final LinearLayout rootLayout;

    // We use a bitmask to identify dirty bindings.
    private long dirtyFlags = -1;

    public MainTabsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
    }

    private MainTabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 registration slots. The argument order follows the superclass constructor, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (CoordinatorLayout) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (Toolbar) bindings[3]
            , (TabLayoutWithBadge) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ScrollHorizonViewPager) bindings[14]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until the next executeBindings clears it.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id without storing anything.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are updated; the pass only clears the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
