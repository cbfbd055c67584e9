/*
 * Declares the binding type for a social chat message layout. It exposes the layout's text views,
 * image views, frames and barriers as final fields, and holds two bindable variables, isVisible
 * and Message. A concrete subclass must supply both setters, while the getters return whatever
 * that subclass last stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public abstract class ChatNovelSocialMessageBinding extends ViewDataBinding {
    public final Barrier contentBarrier;
    public final TextView contentText;
    public final FrameLayout avatarFrame;
    public final ImageView avatarImage;
    public final TextView badgeText;
    public final FrameLayout bubbleFrame;
    public final Barrier nameBarrier;
    public final TextView nameText;
    @Nullable
    protected Boolean isVisible;
    @Nullable
    protected ChatNovelSocialMessageModel Message;
    public final TextView statusText;
    public final ImageView stickerImage;
    public final TextView timeText;

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setMessage(@Nullable ChatNovelSocialMessageModel Message);

    /**
     * The parameter order differs from the field order: frameLayout becomes avatarFrame and
     * imageView becomes avatarImage, so callers must pass views in this signature's order. The int
     * goes to ViewDataBinding as its count of observed fields.
     */
    protected ChatNovelSocialMessageBinding(Object obj, View view, int i, TextView nameText, FrameLayout frameLayout, FrameLayout bubbleFrame, Barrier nameBarrier, ImageView imageView, Barrier contentBarrier, TextView contentText, TextView timeText, TextView statusText, ImageView stickerImage, TextView badgeText) {
        super(obj, view, i);
        this.nameText = nameText;
        this.avatarFrame = frameLayout;
        this.bubbleFrame = bubbleFrame;
        this.nameBarrier = nameBarrier;
        this.avatarImage = imageView;
        this.contentBarrier = contentBarrier;
        this.contentText = contentText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.stickerImage = stickerImage;
        this.badgeText = badgeText;
    }

    /**
     * Returns the protected field as the subclass left it, so it is null if nothing was ever
     * stored.
     */
    public Boolean getIsVisible() {
        return isVisible;
    }

    public ChatNovelSocialMessageModel getMessage() {
        return Message;
    }
}
