/*
 * Binds a list item, a clickable root layout holding a title text, to a HeaderButtonView and an
 * ItemClickListener. setData and setHandler store their values, set dirty bits and request a
 * rebind. executeBindings reads the title from the data and attaches a click listener that was
 * built once in the constructor. A tap reaches clickItem through IndexedClickListener, which
 * passes the current data to the current handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing2.HeaderButtonView;
import app.binding.adapters.ItemClickListener;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class ItemBinding4 extends PageContentBinding2 implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // No included layouts and no id-mapped views, so mapBindings places both views in slots 0
        // and 1 by their binding tags.
        INCLUDES = null;
        SPARSE_VIEWS = null;
    }
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final android.view.View.OnClickListener clickListener;
    // bit 0: handler changed, bit 1: data changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEWS));
    }

    private ItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Built once and reused on every rebind. The index 1 it carries comes back to clickItem,
        // which ignores it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 takes the click handler and id 135 the item data; any other id returns false. A
        // value of the wrong type throws ClassCastException.
        if (69 == variableId) {
            setHandler((ItemClickListener) variable);
        }
        else if (135 == variableId) {
            setData((HeaderButtonView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(ItemClickListener handler) {
        this.switchSection = handler;
        synchronized(this) {
            // No view update checks bit 0 on its own, because clickItem reads the handler when the
            // click happens. The bit only makes the binding report pending work until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setData(HeaderButtonView data) {
        this.headerButton = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title is read when the data changed (bit 1) or on a full rebind (bit 2). If data is
        // null, dataTitle stays null and the text view is bound to null.
        HeaderButtonView data = this.headerButton;
        String dataTitle = null;

        if ((dirtyFlags & 0x6L) != 0 && data != null) {
            dataTitle = data.getTitle();
        }

        // The listener only has to be attached once, so it is set only on the full rebind that
        // invalidateAll requests. For example, flags of 0x2 from setData skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.bindText(this.titleText, dataTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 replaces any other bits because a full rebind already covers both the title and
            // the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View v) {
        // Both values are read when the click happens, so a handler set after binding is still
        // used. With no handler the click is dropped; null data is passed on as is.
        HeaderButtonView data = this.headerButton;
        ItemClickListener handler = this.switchSection;

        if (handler != null) {
            handler.onItemClicked(data);
        }
    }
}
