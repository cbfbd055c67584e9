/*
 * Binds a clickable row with one title to a purchase item and a click handler. setHandlerModel
 * stores the handler in the inherited rightAction and sets bit 0x1. setItemModel stores the item
 * in the inherited leftAction and sets bit 0x2. executeBindings copies the item's label into the
 * title when bit 0x2 or 0x4 is set, and attaches the row listener only on 0x4, which invalidateAll
 * sets. A click passes the current item to the current handler.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing2.PurchaseClickListener;
import app.billing2.PurchaseItem;
import textbinding.TextBindingAdapters;

public class LinearClickableBinding extends BaseItemBinding implements IndexedClickListener.ClickHandler {

    // region array

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    // endregion

    // region variables

    private final View.OnClickListener clickListener;
    private final LinearLayout rowLayout;
    private final TextView titleText;
    /**
     * Starts at -1 so that all bits are set until invalidateAll replaces the value with 4.
     */
    private long dirtyFlags = -1L;

    // endregion

    // region constructor

    public LinearClickableBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two slots: the row layout at 0 and the title at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private LinearClickableBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        rowLayout = (LinearLayout) bindings[0];
        rowLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        setRootTag(view);
        // Index 1 is the id handed back to clickItem, which ignores it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // endregion

    // region overrides

    @Override protected void executeBindings() {
        long dirtyFlags;
        String displayChapterItemText;
        PurchaseItem leftAction;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null item the label stays null, and setText receives null.
        displayChapterItemText = null;
        leftAction = null;

        // The local variable copies the inherited leftAction field, so later reads in this pass
        // see one item even if a setter runs meanwhile.
        leftAction = this.leftAction;
        // Mask 0b110 covers a new item (0x2) and a full invalidate (0x4) but not the handler bit.
        // Example: setHandlerModel alone leaves the flags at 0b001, so neither the title nor the
        // listener is touched, because clickItem reads the handler when it runs.
        if ((dirtyFlags & 0b000110) != 0) {
            if ((dirtyFlags & 0b000110) != 0) {
                if (leftAction != null) {
                    displayChapterItemText = leftAction.getLabel();
                }
            }
        }

        // update ui
        if ((dirtyFlags & 0b000100) != 0) {
            rowLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0b000110) != 0) {
            TextBindingAdapters.setText(titleText, displayChapterItemText);
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than OR-ing. A pending 0x2 is lost, but 0x4 also passes the title
            // mask, so the label is still written.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int index, Object object) {
        switch (index) {
            // Id 69 carries the handler and 135 the item; unknown ids return false.
            case 69:
                setHandlerModel((PurchaseClickListener) object);
                return true;
            case 135:
                setItemModel((PurchaseItem) object);
                return true;
        }
        return false;
    }

    @Override protected boolean onFieldChange(int index, Object object, int t) {
        return false;
    }

    // endregion

    // region methods

    public void setHandlerModel(final PurchaseClickListener handlerModel) {
        rightAction = handlerModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemModel(final PurchaseItem itemModel) {
        leftAction = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // endregion

    // region click listener

    @Override public final void clickItem(int id, View view) {
        // Both fields are read once so that the call uses a consistent pair.
        final PurchaseClickListener handlerModel = rightAction;
        final PurchaseItem itemModel = this.leftAction;
        // Only the handler is checked, so onPurchaseClick can receive a null item when none has
        // been set.
        if (handlerModel != null) {
            handlerModel.onPurchaseClick(itemModel);
        }
    }

    // endregion
}
