/*
 * Binds a sticker message: from a StickerContent it reads the sticker model and its image URL,
 * then loads that URL into one ImageView without a placeholder. The item is not observed, so only
 * setItem or invalidateAll trigger a new load. Bits 0x1 and 0x2 both fall in the single mask 0x3
 * and lead to the same work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.chat.MessageContent;

import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.SpecialMessageDataModel;

public class SpecialMessageBinding extends ImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    public SpecialMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Two view slots: 0 for the root RelativeLayout and 1 for the sticker ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpecialMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.stickerImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 no object is registered for change
        // callbacks.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (135 == variableId) {
            setItem((MessageContent.StickerContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(MessageContent.StickerContent Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass call loadImageNoPlaceholder again, even if the new item
            // has the same URL as the old one.
            mDirtyFlags |= 0x1L;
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
        final MessageContent.StickerContent item = this.item;
        String itemStickerSpecialMessageDataModelImageUrl = null;

        // The chain stops at the first null: a null item or a null sticker leaves the URL null,
        // and that null is still passed to the loader below.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.sticker
            SpecialMessageDataModel itemSticker = (item) != null ? item.getSticker() : null;
            // read item.sticker.imageUrl
            if (itemSticker != null) {
                itemStickerSpecialMessageDataModelImageUrl = itemSticker.getImage_url();
            }
        }
        // Runs for setItem and invalidateAll alike; the constructor's invalidateAll supplies bit
        // 0x2, so the image view is bound once even before any item is set.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.loadImageNoPlaceholder(this.stickerImage, itemStickerSpecialMessageDataModelImageUrl);
        }
    }
}
