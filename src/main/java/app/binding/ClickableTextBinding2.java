/*
 * Binds a text label and a clickable icon inside a linear layout to three variables: the label
 * text, a listener and an item. Each setter stores its value in an inherited field, sets a dirty
 * bit and requests a rebind. executeBindings then reads and clears the bits under the lock and
 * touches only the views behind the set bits. A click on the icon goes to clickItem, which reads
 * the current listener and item at click time and passes both on with the clicked view.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.VisibilityBindingAdapter;
import app.comment.event.ViewBinder;
import app.comment.event.ViewTarget;
import app.ui.listener.IndexedClickListener;

public class ClickableTextBinding2 extends TextItemBinding3 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // 0x1 text, 0x2 listener, 0x4 item data, 0x8 full rebind
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView labelText;
    private final ImageView iconImage;
    private final View.OnClickListener clickListener;

    public ClickableTextBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds three views, slots 0 to 2, under the root, with no includes and no
        // views looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ClickableTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Every bit is set first; invalidateAll at the end narrows the flags to the full-rebind
        // bit and requests the first binding pass.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            setText((String) variable);
        }
        else if (69 == variableId) {
            setListener((ViewBinder) variable);
        }
        else if (126 == variableId) {
            setItemData((ViewTarget) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(ViewBinder Listener) {
        this.itemModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setText(String Text) {
        this.label = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    /**
     * This sets bit 0x4, but no mask in executeBindings tests that bit, so the rebind changes no
     * view; the item matters only when clickItem reads it.
     */
    public void setItemData(ViewTarget ItemData) {
        this.stateModel = ItemData;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.label;
        ViewBinder model = this.itemModel;
        boolean modelBool = false;

        // 0xa is the listener bit 0x2 plus the full-rebind bit 0x8. After setListener alone the
        // flags are 0x2, so only the icon's visibility is recomputed and the label is left as it
        // is.
        if ((dirtyFlags & 0xaL) != 0) {
                modelBool = (model) != (null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                format.TextBindingAdapter.setText(this.labelText, label);
        }
        // The click listener never changes after construction, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconImage.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.iconImage, modelBool);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        ViewBinder listener = this.itemModel;
        ViewTarget itemData = this.stateModel;

        if ((listener) != (null)) {
            listener.bind(callbackArg_0, itemData);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
