/*
 * Abstract data-binding base for a layout bound to a ChatNovelItem. It exposes eight views as
 * public final fields so callers can reach them directly. It also holds the item and a
 * ChatNovelActions handler in protected fields, which stay null until a subclass sets them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import chatcreate.ChatNovelActions;
import chatcreate.ChatNovelItem;

public abstract class ImageFrameBinding2 extends ViewDataBinding {
    public final ImageView avatarImage;
    public final FrameLayout avatarFrame;
    public final FrameLayout contentFrame;
    public final FrameLayout actionFrame;
    public final ImageView badgeImage;
    public final FrameLayout badgeFrame;
    public final FrameLayout statusFrame;
    public final RelativeLayout textContainer;
    protected ChatNovelItem item;
    protected ChatNovelActions actions;

    /**
     * Arguments are positional, and the compiler cannot tell same-typed views apart. Callers must
     * follow this order: avatar, content and action frames, then the RelativeLayout, avatar image,
     * status frame, badge frame and badge image.
     */
    protected ImageFrameBinding2(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, RelativeLayout relativeLayout, ImageView imageView, FrameLayout frameLayout4, FrameLayout frameLayout5, ImageView imageView2) {
        super(obj, view, i);
        this.avatarFrame = frameLayout;
        this.contentFrame = frameLayout2;
        this.actionFrame = frameLayout3;
        this.textContainer = relativeLayout;
        this.avatarImage = imageView;
        this.statusFrame = frameLayout4;
        this.badgeFrame = frameLayout5;
        this.badgeImage = imageView2;
    }
}
