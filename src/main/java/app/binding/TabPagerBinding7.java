/*
 * Binds a layout whose only data-driven step passes the constant 1 to bindTextValue for the title
 * text view. Every other view is looked up by id and handed to the superclass. No variables are
 * declared and no fields are observed. The constructor's invalidateAll makes the first
 * executeBindings do all the work, and later passes find no bits until invalidateAll is called
 * again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.adapters.ListBindingAdapters;

import com.google.android.material.tabs.TabLayout;
import com.dorvoza.readawrite.R;

public class TabPagerBinding7 extends TabPagerBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    private long dirtyFlags = -1;
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;
    
    static {
        includedLayouts = null;
        // Maps each view id to its binding slot. Slot 0 is the root, and slot 1, the title text,
        // has no entry here; the constructor clears its tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pager, 2);
        viewsWithIds.put(R.id.next_btn, 3);
        viewsWithIds.put(R.id.prev_btn, 4);
        viewsWithIds.put(R.id.tab_lay, 5);
        viewsWithIds.put(R.id.tabOverlay, 6);
        viewsWithIds.put(R.id.tabOverlayContent, 7);
        viewsWithIds.put(R.id.tabRecyclerView, 8);
    }
    
    public TabPagerBinding7(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    
    private TabPagerBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order rather than slot order, and each cast must
        // match the view type mapBindings finds at that slot.
        super(bindingComponent, root, 0
            , (TextView) bindings[1], (ImageView) bindings[4]
            , (ImageView) bindings[3], (TabLayout) bindings[6]
            , (View) bindings[7], (LinearLayout) bindings[2]
            , (TextView) bindings[5], (ViewPager2) bindings[8]
            );
        this.mTitleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {  
        // No variables exist, so every id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so the title is bound on the first pass and after
        // each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            ListBindingAdapters.bindTextValue(this.mTitleText, 1);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
