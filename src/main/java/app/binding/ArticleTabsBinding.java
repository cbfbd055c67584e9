/*
 * Binds a layout made of a root RelativeLayout, a clickable image, a pager and tabs to a
 * NewsFeedActions tab item. The private constructor receives five mapped view slots, hands slots 2
 * to 4 to the parent, and ends with invalidateAll. The first executeBindings after that attaches
 * an IndexedClickListener to the image. clickItem reads tabItem at click time and calls onClose on
 * it, so setTabItem only stores the item, marks a bit and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.newsfeed.ui.NewsFeedActions;
import app.ui.listener.IndexedClickListener;

public class ArticleTabsBinding extends TabPagerBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;

    public ArticleTabsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent gets zero local fields), so no change is
        // ever handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 85 is accepted, the same id that setTabItem notifies.
        if (85 != variableId) {
            return false;
        }
        setTabItem((NewsFeedActions) variable);
        return true;
    }

    @Override // app.binding.TabPagerBinding2
    public void setTabItem(NewsFeedActions newsFeedActions) {
        this.tabItem = newsFeedActions;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll, so the listener is attached on full invalidation.
        // Bit 1 from setTabItem changes no view here, because the click reads tabItem directly.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int sourceId, View view) {
        NewsFeedActions newsFeedActions = this.tabItem;
        if (newsFeedActions != null) {
            newsFeedActions.onClose();
        }
    }

    private ArticleTabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[2], (TabLayout) bindings[4], (ViewPager2) bindings[3]);
        // Starts with every bit set until invalidateAll below narrows the flags to bit 2 and
        // requests the first rebind.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        setRootTag(view);
        this.mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    static {
        // Maps three view ids to slots 2, 3 and 4 of the five-slot bindings array. The constructor
        // passes these to the parent as a plain View (slot 2), a TabLayout (slot 4) and a
        // ViewPager2 (slot 3).
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364224, 2);
        sparseIntArray.put(2131364652, 3);
        sparseIntArray.put(2131364288, 4);
    }
}
