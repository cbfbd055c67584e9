/*
 * Binds a ConstraintLayout whose icon image, when tapped, sends TagAction.NO_ACTION to the current
 * TagActionListener. setHandler stores the listener in the inherited shelfItem field and sets
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings attaches the click listener to the
 * icon only when bit 2 is set. The six id-mapped views are handed to the superclass constructor
 * and are not bound here.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;

public class ImageActionBinding extends IconGridBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1;
    private final ImageView icon;
    private final ConstraintLayout root;

    static {
        // Six ids map to slots 2 to 7 of the bindings array; slots 0 and 1, the root and the icon,
        // are not listed here.
        viewIdMap.put(2131363113, 2);
        viewIdMap.put(2131363114, 3);
        viewIdMap.put(2131364646, 4);
        viewIdMap.put(2131364647, 5);
        viewIdMap.put(2131364638, 6);
        viewIdMap.put(2131364639, 7);
    }

    public ImageActionBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an 8-slot array covering the root, the icon and the six id-mapped
        // views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 69 is accepted, and any other id returns false.
        if (69 == variableId) {
            setHandler((TagActionListener) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(TagActionListener tagActionListener) {
        // The listener is read when a click happens, so it need not be set before the click
        // listener is attached.
        this.shelfItem = tagActionListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 re-attaches the listener; bit 1 from setHandler is just cleared on this pass.
        if ((flags & 2) != 0) {
            this.icon.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than ORing into them, which drops any
            // pending bit 1; that bit triggers no work here.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        TagActionListener tagActionListener = this.shelfItem;
        if (tagActionListener != null) {
            // The tap always reports NO_ACTION whatever the sourceId, and nothing happens if no
            // handler is set.
            tagActionListener.onTagAction(TagAction.NO_ACTION);
        }
    }

    private ImageActionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are passed up in the order 2, 3, 6, 7, 4, 5, so the superclass parameters do
        // not follow the id-map order.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[3], (View) bindings[6], (View) bindings[7], (View) bindings[4], (View) bindings[5]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        // The icon is kept here as a private field instead of being passed to the superclass.
        this.icon = (ImageView) bindings[1];
        this.icon.setTag((Object) null);
        setRootTag(view);
        // Source id 1 reaches clickItem, which does not read it.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
