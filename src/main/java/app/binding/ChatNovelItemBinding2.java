/*
 * Abstract binding for a row with an avatar and two text views that shows a share-location message
 * model. Subclasses implement setChatNovelItem, and getChatNovelItem returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel;

public abstract class ChatNovelItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Returned by getChatNovelItem; it is null until a subclass assigns it.
     */
    protected ChatNovelShareLocationMessageModel chatNovelItem;

    /**
     * Views arrive already mapped by the subclass. localFieldCount is the number of observables
     * that subclass watches.
     */
    protected ChatNovelItemBinding2(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, ShapeableImageView avatarImg, TextView titleTxt, TextView subtitleTxt) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImg;
        this.titleText = titleTxt;
        this.subtitleText = subtitleTxt;
    }

    public abstract void setChatNovelItem(@Nullable ChatNovelShareLocationMessageModel chatNovelItem);

    public ChatNovelShareLocationMessageModel getChatNovelItem() {
        return chatNovelItem;
    }
}
