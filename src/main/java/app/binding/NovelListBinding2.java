/*
 * Binds a LinearLayout around a RecyclerView to two values, a handler of any type and a list of
 * ListItem2 rows, and passes both to ViewBindingAdapters.setItems whenever either changes. Setters
 * store the value in the parent's field, set a dirty bit and schedule a rebind. executeBindings
 * collects the bits, so several changes made before one pass produce a single setItems call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.ListItem2;

import java.util.List;

public class NovelListBinding2 extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = null;
        viewIdMap = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Bit 0x1 marks a new handler, 0x2 a new list and 0x4 a full refresh. The value -1 holds only
     * until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1;

    public NovelListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is needed, because the layout has only two views: the root in slot 0 and the
        // RecyclerView in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private NovelListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that this binding does not take that
        // variable.
        if (69 == variableId) {
            setHandler(variable);
        } else if (135 == variableId) {
            // The cast checks only that the value is a List, not the type of its elements. A value
            // that is not a list throws ClassCastException here.
            setItems((List<ListItem2>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The handler has no declared type and is handed unchanged to setItems together with the list.
     */
    public void setHandler(@Nullable Object Handler) {
        this.data = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItems(@Nullable List<ListItem2> Items) {
        this.items = Items;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // bind triggers a later pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Object data = this.data;
        List<ListItem2> items = this.items;

        // 0x7 covers all three bits, so any change sends both current values together. For
        // example, setItems followed by setHandler before a pass leaves the flags at 0x3, and one
        // call delivers the new list with the new handler. A null list or handler is passed on as
        // it is.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setItems(this.recyclerView, items, data);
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
            // Replaces any pending bits. 0x4 alone still passes the 0x7 test, so a full refresh
            // sends the current list and handler again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): items
        flag 2 (0x4L): null
    flag mapping end*/
}
