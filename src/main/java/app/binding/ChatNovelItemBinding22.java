/*
 * Binds a GIF message model to a single ImageView by passing the model's content source to the
 * shared image adapter. It watches no observables, so only setItem and invalidateAll cause
 * rebinds: setItem marks bit 0x1 and invalidateAll marks 0x2. executeBindings reloads the image
 * when either bit is set, reading the source fresh from the current item each time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel;

import app.binding.adapters.ListBindingAdapters;
import app.model3.ImageItem;

public class ChatNovelItemBinding22 extends ChatNovelBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView imageView;

    private long mDirtyFlags = -1L;

    public ChatNovelItemBinding22(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChatNovelItemBinding22(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 135 is the only id accepted; any other id returns false and leaves the item unchanged.
        if (135 == variableId) {
            setItem((ChatNovelGifMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ChatNovelGifMessageModel Item) {
        // Assigned before the dirty bit is set, so the next pass reads the new model.
        this.item = Item;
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
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so an item set during the pass triggers another
            // one.
            mDirtyFlags = 0;
        }
        ChatNovelGifMessageModel item = this.item;
        ImageItem innerItemContentSource = null;

        // 0x3 combines a new item (0x1) and the initial pass (0x2). With a null item, a null
        // source is passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.contentSource
                    innerItemContentSource = item.getContentSource();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Only the source comes from the item; every other argument is null or false.
                app.binding.adapters.ImageBindingAdapter.setImage(this.imageView, innerItemContentSource, null, null, null, false, null);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any stale bits. 0x2 lies inside the 0x3 mask,
                // so the image is rebound on the next pass.
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
