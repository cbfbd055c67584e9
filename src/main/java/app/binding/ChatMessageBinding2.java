/*
 * Abstract data-binding base for a chat message layout. It exposes the avatar, thumbnail, title,
 * content and footer views, and declares setters for an image model and a video cover item that
 * subclasses must implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ChatImageModel;
import app.articlelist3.ArticleCoverItem;

public abstract class ChatMessageBinding2 extends ViewDataBinding {

    public final ImageView avatarImage;
    public final RelativeLayout contentLayout;
    public final RelativeLayout footerLayout;
    public final ImageView thumbnailImage;
    public final TextView titleText;

    public abstract void setChatImage(ChatImageModel chatImageModel);

    public abstract void setChatVideo(ArticleCoverItem articleCoverItem);

    protected ChatImageModel chatImageModel;
    protected ArticleCoverItem chatVideoModel;

    /**
     * Subclasses pass views in the order avatar, content, thumbnail, title, footer, which is not
     * the field order; swapping two same-typed arguments still compiles but wires the wrong view.
     */
    protected ChatMessageBinding2(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, RelativeLayout contentLayout, ImageView thumbnailImage, TextView titleText, RelativeLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }
}
