/*
 * Binds a layout holding a single RawButton inside a ConstraintLayout. A click on the button goes
 * through an IndexedClickListener back to clickItem, which calls onLoginRequired on the current
 * MessageHandler. The handler and the LoadingItem model are set through setVariable or the setters
 * and kept in inherited fields. The view id map is null, so both views are located through their
 * tags, and those tags are cleared once the views are found.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.mylist3.LoadingItem;
import app.mylist3.MessageHandler;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class RawButtonBinding5 extends ListItemBinding6 implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Because this map is null, mapBindings relies only on view tags to fill the two slots.
     */
    private static final SparseIntArray viewIdMap = null;
    private final RawButton button;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public void setHandler(MessageHandler handler) {
        this.footerBinding = handler;
        synchronized (this) {
            // Marks bit 1, but executeBindings only checks bit 4. A new handler needs no rebind
            // because clickItem reads the field each time the button is clicked.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setModel(LoadingItem model) {
        // Stores the model only, with no dirty flag or rebind, so nothing in the views changes.
        this.headerBinding = model;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 4 is set only by invalidateAll, so the click listener is attached on the first
        // binding pass, or after a full invalidation, not on every handler change.
        if ((j & 4) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with bit 4, so the next pass reattaches the shared click
            // listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 routes to the handler and 135 to the model. Any other id returns false.
        if (69 == variableId) {
            setHandler((MessageHandler) variable);
        } else if (135 == variableId) {
            setModel((LoadingItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public RawButtonBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private RawButtonBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button = (RawButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Built here once with index 1, and the same listener object is reused on every bind.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int index, View v) {
        // The handler is read into a local so the null check and the call use the same reference.
        // If no handler is set, a click does nothing, and the index and view are ignored.
        MessageHandler messageHandler = this.footerBinding;
        if (messageHandler != null) {
            messageHandler.onLoginRequired();
        }
    }
}
