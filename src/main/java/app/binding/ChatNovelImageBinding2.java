/*
 * Shows a sticker message's image in a single avatar view. setChatNovel stores the model, sets bit
 * 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings runs its work when either
 * bit is set: it reads the sticker model from the message and passes it to the image adapter with
 * every other option null or false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel;

import app.binding.adapters.ListBindingAdapters;
import app.model3.ImageItem;

public class ChatNovelImageBinding2 extends ChatNovelBinding2 {
    private static final ViewDataBinding.IncludedLayouts sNullIncludes;
    private static final SparseIntArray sNullViewsWithIds;
    private long mDirtyFlags;

    static {
        sNullIncludes = null;
        sNullViewsWithIds = null;
    }

    public ChatNovelImageBinding2(DataBindingComponent bindingComponent, View view) {
        // One view slot is mapped: the avatar image at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sNullIncludes, sNullViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 135 is accepted; anything else returns false without touching state.
        if (135 != variableId) {
            return false;
        }
        setChatNovel((ChatNovelStickerMessageModel) value);
        return true;
    }

    @Override // app.binding.ChatNovelBinding2
    public void setChatNovel(ChatNovelStickerMessageModel chatNovelStickerMessageModel) {
        this.chatNovel = chatNovelStickerMessageModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        ImageItem imageItem;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatNovelStickerMessageModel chatNovelStickerMessageModel = this.chatNovel;
        // Mask 3 covers the model bit 1 and the refresh bit 2, so either a new model or
        // invalidateAll reaches the adapter call.
        long chatNovelFlags = dirtyFlags & 3;
        // A null message gives a null image item, which is still passed on, so clearing the model
        // also reaches setImage with nothing to show.
        if (chatNovelFlags == 0 || chatNovelStickerMessageModel == null) {
            imageItem = null;
        } else {
            imageItem = chatNovelStickerMessageModel.getStickerModel();
        }
        if (chatNovelFlags != 0) {
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarView, imageItem, null, null, null, false, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; it replaces the -1 set in the constructor before the
            // first bind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ChatNovelImageBinding2(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (ImageView) boundViews[0]);
        // All bits start set, then invalidateAll just below narrows them to 2.
        this.mDirtyFlags = -1L;
        this.avatarView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
