/*
 * Binds a LinearLayout with a single TextView to the label of a ProfileFrameLabel. setItem stores
 * the item in itemModel, sets bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags and, when either bit is set, writes the label
 * text. No listeners are wired, and the item is the only binding variable.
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

import format.TextBindingAdapter;
import app.imageprofile.ProfileFrameLabel;

public class ChatNovelTextBinding4 extends ItemBinding {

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
    private final TextView textView;
    /**
     * The initial -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ChatNovelTextBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root LinearLayout at index 0 and the TextView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private ChatNovelTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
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
        // 135 is the only id accepted; any other id returns false without touching the flags.
        if (135 == variableId) {
            setItem((ProfileFrameLabel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ProfileFrameLabel Item) {
        this.itemModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemLabel = null;
        ProfileFrameLabel item = this.itemModel;

        // Mask 3 covers both the item bit and the full-invalidation bit; after construction the
        // flags are 2, so setText runs even before any item is bound, receiving null.
        if ((dirtyFlags & 0x3L) != 0) {

            // read item.Label
            if (item != null) {
                itemLabel = item.getLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.textView, itemLabel);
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
            // Overwrites bit 1, which loses nothing because mask 3 also fires on bit 2 and rereads
            // itemModel.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
