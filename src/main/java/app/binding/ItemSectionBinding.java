/*
 * Binds a grid section item and a group click listener to a titled section with a nested
 * RecyclerView. The item supplies the title, bottom margin, layout manager and child items. The
 * listener goes both to the child list through setItems and to the title's click handling. Dirty
 * bits are 1 for the listener, 2 for the item and 4 for full invalidation. Neither variable is
 * observed, so changes inside them show only after a fresh set call.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.store.articlecard.FanFicGridItem;
import topchart.callback.GroupClickListener;

public class ItemSectionBinding extends RecyclerBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView titleView;

    private ItemSectionBinding(DataBindingComponent component, View view, Object[] objectArray) {
        // There are no observable slots; the RecyclerView comes from index 2 of the three mapped
        // views.
        super(component, view, 0, (RecyclerView) objectArray[2]);
        this.rootLayout = (LinearLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) objectArray[1];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public ItemSectionBinding(DataBindingComponent component, View component2) {
        this(component, component2, ViewDataBinding.mapBindings(component, component2, 3, includedLayouts, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        if (69 == n) {
            setListener((GroupClickListener) object);
        } else if (135 == n) {
            setItem((FanFicGridItem) object);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(GroupClickListener groupClickListener) {
        this.itemViewModel = groupClickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(FanFicGridItem fanFicGridItem) {
        this.listViewModel = fanFicGridItem;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupClickListener listener = this.itemViewModel;
        FanFicGridItem ficGridItem = this.listViewModel;
        List items = null;
        RecyclerView.LayoutManager layoutManager = null;
        String name = null;
        int pxc = 0;
        // Any of the three bits calls for setItems, because its arguments include both the item's
        // list and the listener.
        long itemFlags = 7 & flags;

        if (itemFlags != 0L) {
            // Title, margin and layout manager depend only on the item. A listener-only change
            // (flags 1) skips them and just re-calls setItems with the new listener. A null item
            // leaves the name null, the margin 0 and the layout manager null.
            if ((6 & flags) != 0L && ficGridItem != null) {
                layoutManager = ficGridItem.createLayoutManager(this.recyclerView);
                name = ficGridItem.getName();
                pxc = ficGridItem.getPaddingPx();
            }
            if (ficGridItem != null) {
                items = ficGridItem.getItems();
            }
        }
        if ((flags & 6L) != 0L) {
            ViewBindingAdapters.setBottomMarginRes(this.rootLayout, pxc);
            format.BindingAdapters.setText(this.titleView, name);
            ImageBindingAdapter.setLayoutManager(this.recyclerView, layoutManager);
        }
        if ((flags & 4L) != 0L) {
            // Installed once per full invalidation; clickItem reads the listener and item when
            // tapped, so swapping either one needs no new click listener.
            this.titleView.setOnClickListener(this.clickListener);
        }
        if (itemFlags != 0L) {
            ViewBindingAdapters.setItems(this.recyclerView, items, listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        GroupClickListener handler = this.itemViewModel;
        FanFicGridItem model = this.listViewModel;
        if (handler != null) {
            handler.onGroupClick(model);
        }
    }
}
