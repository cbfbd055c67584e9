/*
 * Binds one tab item to a count label: the TextView shows the item's count as text, takes its size
 * from the item's icon size and gets a background drawable chosen by the item's selected flag. The
 * setters store the item and the controller in the superclass fields primaryItem and
 * secondaryItem, set a dirty bit and request a rebind; executeBindings later takes those bits
 * under the lock and updates only the view properties that depend on them. The item's selected
 * ObservableBoolean is registered in local field slot 0, so toggling it comes back through
 * onFieldChange and redraws the background. A click on the label reaches clickItem, which asks the
 * controller to go to the page given by the item's count.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.donate5.DonateController;
import app.donate5.DonateTabItem;
import app.ui.listener.IndexedClickListener;

public class PresenterItemBinding extends DualItemBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView countText;
    @NonNull
    private final View.OnClickListener clickCallback;
    /**
     * Dirty bits: 0x1 selected flag changed, 0x2 controller set, 0x4 item set, 0x8 full
     * invalidation. The constructor's invalidateAll replaces the -1 start value with 0x8, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PresenterItemBinding(DataBindingComponent bindingComponent, final View root) {
        // Two views are mapped: index 0 is the root RelativeLayout and index 1 is the count
        // TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PresenterItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] viewBindings) {
        // One local field slot is reserved, and it is used for the item's selected
        // ObservableBoolean.
        super(bindingComponent, root, 1);

        this.rootLayout = (RelativeLayout) viewBindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) viewBindings[1];
        this.countText.setTag(null);
        setRootTag(root);
        // The listener receives this binding as its ClickHandler, so a click on the label ends in
        // clickItem.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onSelectedChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0 marks the background dirty; any other id returns false and starts no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setListener((DonateController) variable);
        } else if (135 == variableId) {
            setItem((DonateTabItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * executeBindings never reads the controller, because bit 0x2 lies outside every mask there;
     * the controller matters only when clickItem runs.
     */
    public void setListener(@Nullable final DonateController listener) {
        this.secondaryItem = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable final DonateTabItem item) {
        this.primaryItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DonateTabItem item = this.primaryItem;
        int itemCountGet = 0;
        float itemIconSizeGet = 0.0F;
        java.lang.String stringValueOf = null;
        ObservableBoolean selected = null;
        boolean itemSelectedGet = false;
        Drawable itemIconGetItemSelectedGet = null;
        // 0xd covers the selected flag (0x1), the item (0x4) and invalidation (0x8); setting only
        // the controller (0x2) skips all of this work.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null item the size stays 0 and the count is 0, so the label shows "0".
                if (item != null) {
                    // read item.getIconSize()
                    itemIconSizeGet = item.getIconSize();
                    // read item.getCount()
                    itemCountGet = item.getCount();
                }else{
                    itemCountGet = 0;
                }


                    // read String.valueOf(item.getCount())
                    stringValueOf = String.valueOf(itemCountGet);
            }
            if (item != null) {
                // read item.getSelected()
                selected = item.getSelected();
            }else{
                selected = null;
            }
            // Registering again on each pass moves the observer to the new item's flag, or drops
            // it when the item or its flag is null.
            updateRegistration(0, selected);


            if (selected != null) {
                // read selected.get()
                itemSelectedGet = selected.get();
            }else{
                itemSelectedGet = false;
            }

            // Example: a non-null item whose flag is true gets item.getIcon(true); a null flag is
            // read as false.
            if (item != null) {
                // read item.getIcon(selected != null ? selected.get() : false)
                itemIconGetItemSelectedGet = item.getIcon(itemSelectedGet);
            }else{
                itemIconGetItemSelectedGet = null;
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            format.BindingAdapters.setIconSize(this.countText, itemIconSizeGet);
            format.BindingAdapters.setText(this.countText, stringValueOf);
        }
        // The click listener is attached only on full invalidation, since it never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.countText.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            format.BackgroundBindingAdapter.setBackground(this.countText, itemIconGetItemSelectedGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View source) {
        // localize instance field access
        DonateController model = this.secondaryItem;

        final DonateTabItem item = this.primaryItem;

        // model != null
        final boolean modelJavaLangObjectNull = (model) != (null);
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        // itemJavaLangObjectNull) && (modelJavaLangObjectNull
        itemJavaLangObjectNull = itemJavaLangObjectNull && modelJavaLangObjectNull;

        // Both the controller and the item must be set; if either is null the click is ignored.
        if (itemJavaLangObjectNull) {
            model.goToPage(item.getCount());
        }
    }
}
