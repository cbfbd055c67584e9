/*
 * Wraps a LinearLayout row with four TextViews found by id. setItem or setVariable stores the
 * item, marks bit 0x1 and requests a rebind; executeBindings then clears the flag and copies the
 * item's getters into the text views. With no observed fields, later changes inside the item show
 * only after setItem or invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;

import app.orderhistory.OrderHistoryAdapterItem;

/**
 * Binds one order of the order history (order_history_item_view) to its OrderHistoryAdapterItem,
 * set as the list's item: the order number in its status colour, the date and time, the chapters
 * and the amount.
 */
public class OrderHistoryItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each text view id to its slot; slot 0 is the root, so five slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.orderNumberText, 1);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.orderDateText, 2);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.orderChaptersText, 3);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.orderPriceText, 4);
    }

    public final TextView orderNumberText;
    public final TextView orderDateText;
    public final TextView orderChaptersText;
    public final TextView orderPriceText;
    private final LinearLayout root;
    private OrderHistoryAdapterItem item;
    /**
     * Starts all-set so hasPendingBindings is true until the first pass; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public OrderHistoryItemBinding(DataBindingComponent bindingComponent, View view) {
        // 5 is the array size, one more than the highest slot, 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private OrderHistoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observed local fields, so onFieldChange never marks anything dirty.
        super(bindingComponent, view, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.orderNumberText = (TextView) bindings[1];
        this.orderDateText = (TextView) bindings[2];
        this.orderChaptersText = (TextView) bindings[3];
        this.orderPriceText = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public void setItem(OrderHistoryAdapterItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((OrderHistoryAdapterItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the item is read, so a setItem landing during this pass
            // sets the bit again and gets its own rebind.
            dirtyFlags = 0;
        }
        OrderHistoryAdapterItem order = item;
        // A null item leaves the text views showing their previous values rather than clearing
        // them.
        if (order == null) return;
        orderNumberText.setText(order.getOrderNumber());
        orderNumberText.setTextColor(order.getStatusColor());
        orderDateText.setText(order.getDateTimeText());
        orderChaptersText.setText(order.getChapterNamesText());
        orderPriceText.setText(order.getPriceText());
    }
}
