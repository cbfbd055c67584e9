/*
 * Binds a MessageContent.TextContent draft item to one label, setting its background drawable,
 * text and text color together. setDraftItem stores the item, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings applies all three values whenever either bit is
 * set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.chat.MessageContent;
import format.TextBindingAdapter;

public class TintedTextBinding extends DraftItemBinding {

    @NonNull
    private final RelativeLayout root;

    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;

    /**
     * Bit 0x1 marks a new draft item and 0x2 a full rebind. The value -1 keeps every bit set until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public TintedTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TintedTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
        );
        this.root = ((RelativeLayout) bindings[0]);
        this.root.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        invalidateAll();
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
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 135 is handled, and the value is cast to MessageContent.TextContent before it is
        // stored.
        if (135 == variableId) {
            setDraftItem((MessageContent.TextContent)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDraftItem(@Nullable MessageContent.TextContent draftItem) {
        this.draftItem = draftItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a setDraftItem call during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MessageContent.TextContent draftItem = this.draftItem;

        String draftItemText = null;
        int draftItemTextColor = 0;
        Drawable draftItemDrawable = null;

        // Either bit selects the whole update, since all three values come from the same item.
        final boolean hasDraftItem = (dirtyFlags & 0x3L) != 0L;

        // A null item leaves the defaults, so the label gets a null background, null text and
        // color 0.
        if (hasDraftItem && draftItem != null) {
            draftItemTextColor = draftItem.getBubbleAttrId();
            draftItemText = draftItem.getText();
            draftItemDrawable = draftItem.getBackgroundDrawable();
        }

        if (hasDraftItem) {
            ViewBindingAdapter.setBackground(this.labelText, draftItemDrawable);
            TextBindingAdapter.setText(this.labelText, draftItemText);
            this.labelText.setTextColor(draftItemTextColor);
        }
    }
}
