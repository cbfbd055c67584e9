/*
 * Binds one name TextView so that taps reach a NameClickCallback. The click listener is attached
 * during the first executeBindings after a full invalidation, and it routes to clickItem.
 * clickItem looks up the callback that setListener stored at the moment of the tap, so swapping
 * callbacks later needs no view update. setVariable sends the two variable ids to setListener and
 * setCharacter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.CharacterItem;
import app.handler.NameClickCallback;
import app.ui.listener.IndexedClickListener;

public class ChatNovelNameBinding extends ChartModelPairBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a listener change and bit 4 a full invalidation. The constructor's -1 is
     * overwritten by invalidateAll before any binding runs.
     */
    private long dirtyFlags;
    private final TextView name;

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ChatNovelNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private ChatNovelNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        this.name = (TextView) bindings[0];
        this.name.setTag(null);
        setRootTag(root);
        // Created once here so that executeBindings attaches the same listener instance rather
        // than building one per rebind.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 is the listener and id 135 the character. Any other id returns false to report the
        // variable as not handled.
        if (69 == variableId) {
            setListener((NameClickCallback) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setCharacter((CharacterItem) variable);
        }
        return true;
    }

    public void setListener(NameClickCallback Listener) {
        this.secondaryModel = Listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setCharacter(CharacterItem Character) {
        // Only stores the item. Unlike setListener, it neither marks a dirty bit nor requests a
        // rebind.
        this.primaryModel = Character;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a flag set while binding
            // runs queues a new pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 4 is only set by a full invalidation.
        if ((dirtyFlags2 & 4) != 0) {
            this.name.setOnClickListener(this.clickListener);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int pos, View view) {
        // The callback is read at tap time, so a null callback makes the tap a no-op.
        NameClickCallback listener = this.secondaryModel;
        if (listener != null) {
            listener.onNameClick();
        }
    }
}
