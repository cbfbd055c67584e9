/*
 * Binds a clickable row whose layout forwards taps to a ClickHandler item held by the binding.
 * setItem stores the handler and requests a rebind. executeBindings attaches the click listener
 * only after a full invalidation, and clickItem reads the current handler when a tap arrives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

public class ClickableItemBinding2 extends BaseClickBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private final View.OnClickListener clickListener;
    @Nullable
    private app.ui.click.ClickHandler item;
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * Maps the text_input view to slot 1 of the two-slot array, which becomes the TextView passed
     * to the base class; slot 0 is the root layout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.text_input, 1);
    }

    public ClickableItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ClickableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.clickLayout.setTag(null);
        setRootTag(root);
        // Built with this object as handler, which supplies clickItem below.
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
        if (69 == variableId) {
            setItem((app.ui.click.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 1, which executeBindings does not test. No view needs updating, because clickItem
     * reads this.item on each tap.
     */
    public void setItem(@Nullable app.ui.click.ClickHandler item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll, so the listener is attached after construction or a
        // full invalidation.
        if ((dirtyFlags & 2) != 0) {
            this.clickLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View clickedView) {
        // Click listener
        app.ui.click.ClickHandler handler = this.item;
        // A tap with no handler set does nothing.
        if (handler != null) {
            handler.handleClick();
        }
    }
}
