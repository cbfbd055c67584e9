/*
 * Base holder for an image message with an avatar. The avatar is a nested FrameContainerBinding3
 * rather than a plain view, and two model fields are left for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.ReaderItemBinder;
import app.chatnovel.reader.MessageReaderMessageItem;

public abstract class ImageWithAvatarBinding extends ViewDataBinding {

    public final FrameContainerBinding3 avatarView;

    protected ReaderItemBinder imageItemViewModel;

    protected MessageReaderMessageItem imageViewModel;

    public final ImageView imageView;

    /**
     * The ImageView comes first and the nested avatar binding second, the reverse of the field
     * order above.
     */
    protected ImageWithAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, FrameContainerBinding3 avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.avatarView = avatarView;
    }
}
