/*
 * Binds a shared-location chat message layout of five views to one
 * ChatNovelShareLocationMessageModel variable, id 135. With no observables and no included
 * layouts, the only dirty bits are 0x1 for a new item and 0x2 for a full invalidate.
 * setChatNovelItem stores the model and requests a rebind. executeBindings then copies two images
 * and two strings from the model into the avatar, main image and two text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel;

import app.binding.adapters.ImageBindingAdapter;
import app.model3.ImageItem;
import format.TextBindingAdapter;

public class ChatNovelItemBinding3 extends ChatNovelItemBinding2 {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final ImageView image;

    /**
     * Both tables are null because the layout has no included bindings and no views looked up by
     * id; mapBindings fills the five slots without them.
     */
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;

    private long mDirtyFlags = -1L;
    public ChatNovelItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ChatNovelItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false: nothing is
        // registered for change notices.
        super(bindingComponent, view, 0
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.image = ((ImageView) bindings[2]);
        this.image.setTag(null);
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
            // 0x2 is the full-invalidate bit; it and 0x1 are both covered by mask 0x3 in
            // executeBindings.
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
        // Only id 135 is accepted; any other id returns false and leaves the item unchanged.
        if (135 == variableId) {
            setChatNovelItem((ChatNovelShareLocationMessageModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatNovelItem(@Nullable ChatNovelShareLocationMessageModel chatNovelItem) {
        this.chatNovelItem = chatNovelItem;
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
            mDirtyFlags = 0;
        }
        final ChatNovelShareLocationMessageModel chatNovelItem = this.chatNovelItem;

        ImageItem chatNovelItemImage = null;
        ImageItem chatNovelItemAvatarImage = null;
        String chatNovelItemCategory = null;
        String chatNovelItemTitle = null;

        // True when the item was replaced or the whole binding was invalidated.
        final boolean hasChatNovelItem = (dirtyFlags & 0x3L) != 0L;

        // With a null item the getters are skipped, but the null values below are still written.
        // All four views are then passed null rather than keeping the previous item's values.
        if (hasChatNovelItem && chatNovelItem != null) {
            chatNovelItemImage = chatNovelItem.getNameModel();
            chatNovelItemAvatarImage = chatNovelItem.getDescriptionModel();
            chatNovelItemCategory = chatNovelItem.getPlaceName();
            chatNovelItemTitle = chatNovelItem.getPlaceDescription();
        }

        if (hasChatNovelItem) {
            // getDescriptionModel feeds the avatar and getNameModel feeds the main image. The
            // place name goes to titleText and the place description goes to subtitleText.
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, chatNovelItemAvatarImage, null, null, null, false, null);
            TextBindingAdapter.setText(this.titleText, chatNovelItemCategory);
            TextBindingAdapter.setText(this.subtitleText, chatNovelItemTitle);
            app.binding.adapters.ImageBindingAdapter.setImage(this.image, chatNovelItemImage, null, null, null, false, null);
        }
    }
}
