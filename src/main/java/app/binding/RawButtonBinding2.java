/*
 * Binds a ReactionItem to a RawButton: the item's observable label becomes the button text, and a
 * click calls the handler with the item and the root's context. Setters and the label observer set
 * dirty bits under the lock and request a rebind. executeBindings takes the bits, re-registers
 * local field 0 on the current label observable and writes only what the bits call for. The click
 * path uses an IndexedClickListener built with this binding as its handler and index 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.items.ReactionItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class RawButtonBinding2 extends MenuBaseBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final RawButton button;
    // listeners
    private final View.OnClickListener clickCallback;

    public RawButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the button at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private RawButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        button = (RawButton) bindings[1];
        button.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<String> Text, int fieldId) {
        // Only a whole-observable change (fieldId 0) sets the label bit.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setHandler((ReactionItem.ReactionCallback) variable);
        } else if (135 == variableId) {
            setItem((ReactionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A new handler sets 0x2, which no mask in executeBindings checks, since clickItem reads
     * this.listener at click time; the rebind it requests changes no view.
     */
    public void setHandler(ReactionItem.ReactionCallback Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(ReactionItem ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // localize variables for thread safety
        String modelLabel = null;
        ReactionItem model = this.model;
        ObservableField<String> modelLabel1 = null;

        // 0xd is 0x8|0x4|0x1: full refresh, new item or label change. Example: the label
        // observable fires, only 0x1 is set, and the label is re-read and re-applied while the
        // click listener is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    modelLabel1 = model.getLabel();
                }
                // Passing null when there is no item or label detaches the observer from any
                // earlier item's label.
                updateRegistration(0, modelLabel1);

                if (modelLabel1 != null) {
                    modelLabel = modelLabel1.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.button.setRawButtonText(modelLabel);
        }
    }
    @Override
    public final void clickItem(int position, View v) {
        final ReactionItem.ReactionCallback listener = this.listener;
        final ReactionItem model = this.model;
        if (listener != null) {
            listener.onReaction(model, getRoot().getContext());
        }
    }
    // dirty flags: 0x1 label, 0x2 listener, 0x4 item, 0x8 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
