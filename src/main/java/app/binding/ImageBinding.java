/*
 * Abstract binding that pairs one sticker ImageView with a nullable StickerContent item whose
 * setter subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.MessageContent;

public abstract class ImageBinding extends ViewDataBinding {
    @Nullable
    protected MessageContent.StickerContent item;
    public final ImageView stickerImage;

    public abstract void setItem(@Nullable MessageContent.StickerContent StickerContent);

    protected ImageBinding(Object obj, View view, int i, ImageView stickerImage) {
        super(obj, view, i);
        this.stickerImage = stickerImage;
    }

    /**
     * Returns null while no item is set.
     */
    public MessageContent.StickerContent getItem() {
        return item;
    }
}
