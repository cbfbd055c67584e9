/*
 * Binds a single-line user detail row: a text variable fills the text view, and clicks on the root
 * pass the item variable to the handler variable. Setters store into inherited fields, set a dirty
 * bit and request a rebind. executeBindings applies the text when its bit or the full-rebind bit
 * is set, and installs the click listener only on a full rebind. Clicks arrive through clickItem,
 * which reads the handler and item at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class UserDetailSingleLineItemBinding extends LinearLayoutBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout container;
    private final TextView textView;

    /**
     * Bits: 0x1 text, 0x2 handler, 0x4 item, 0x8 full rebind. The initial -1 sets all bits before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public UserDetailSingleLineItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 120, 69 and 126 map to text, handler and item. Unknown ids change nothing and return
        // false.
        if (120 == variableId) {
            setText((String) variable);
        } else if (69 == variableId) {
            setHandler((UserDetailActionListener) variable);
        } else if (126 == variableId) {
            setItem((UserDetailAction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * executeBindings tests no bit for the handler or item, and only clickItem reads them, so a
     * new value takes effect on the next click.
     */
    public void setHandler(UserDetailActionListener handler) {
        this.headerItem = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setText(String text) {
        this.title = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    public void setItem(UserDetailAction item) {
        this.footerItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String text = this.title;
        // Example: setText alone gives flags 0x1, and 0x1 & 0x9 is nonzero, so the text is rebound
        // while the 0x8 test fails and the listener is not reinstalled.
        final long dirtyText = dirtyFlags & 0x9L;

        final long dirtyClickListener = dirtyFlags & 8;
        // The listener is final and fixed at construction, so installing it on full rebinds,
        // including the first, is enough.
        if (dirtyClickListener != 0L) {
            root.setOnClickListener(clickListener);
        }

        if (dirtyText != 0L) {
            TextBindingAdapter.setText(textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // listeners
    private final View.OnClickListener clickListener;

    @Override
    public final void clickItem(int index, View view) {
        final UserDetailActionListener handler = this.headerItem;
        final UserDetailAction item = this.footerItem;

        // With no handler the click is dropped. The item is passed even when null, and the index
        // argument is ignored.
        if (handler != null) {
            handler.onUserDetailAction(item);
        }
    }

    private UserDetailSingleLineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 of the three mapped views is the LinearLayout handed to the parent, and slots 0
        // and 2 are the container and the text view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);

        this.root.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Built with this binding as its ClickHandler and index 1 before invalidateAll, so the
        // first executeBindings finds a listener to install.
        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }
}
