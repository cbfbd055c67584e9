/*
 * Binds a clickable LinearLayout row whose only action forwards a tap to the selection callback's
 * onDismiss. setController stores the callback in the inherited presenterHolder field and sets
 * dirty bit 1, while invalidateAll sets bit 2. executeBindings clears the flags and attaches the
 * click listener only when bit 2 is set, so setting a controller never re-attaches it. The
 * callback is read at click time, so a later swap needs no rebind to take effect.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelSelectionCallback;

public class ClickableRowBinding2 extends EmptyMessageBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener clickCallback;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to bit 2. It
     * is read and written only under synchronized(this).
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;

    static {
        // Maps one view id to slot 1 of the bindings array, which the private constructor passes
        // to the superclass as the TextView.
        viewIdMap.put(2131362247, 1);
    }

    public ClickableRowBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 2-slot array: slot 0 holds the root, cast to LinearLayout below, and
        // slot 1 holds the id-mapped view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 69 is accepted; any other id returns false, so the caller learns that
        // the variable was not handled.
        if (69 == variableId) {
            setController((ChatNovelSelectionCallback) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setController(ChatNovelSelectionCallback chatNovelSelectionCallback) {
        // The callback is stored before the flags are raised, so a rebind that runs after
        // requestRebind sees the new value.
        this.presenterHolder = chatNovelSelectionCallback;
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
        // Bit 2 comes only from invalidateAll or the initial all-bits value; bit 1 from
        // setController is simply cleared on this pass.
        if ((flags & 2) != 0) {
            this.root.setOnClickListener(this.clickCallback);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Reading the field once into a local means the null check and the call use the same
        // reference.
        ChatNovelSelectionCallback chatNovelSelectionCallback = this.presenterHolder;
        if (chatNovelSelectionCallback != null) {
            chatNovelSelectionCallback.onDismiss();
        }
    }

    private ClickableRowBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then tags the root view with this binding.
        this.root.setTag((Object) null);
        setRootTag(view);
        // Source id 1 is passed back to clickItem, which ignores it because this binding has a
        // single click source.
        this.clickCallback = new IndexedClickListener(this, 1);
        // Sets bit 2 and requests a rebind, so the first executeBindings attaches the click
        // listener.
        invalidateAll();
    }
}
