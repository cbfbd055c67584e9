/*
 * Base binding for an image row that embeds the left/right frame layout. frameContainer is the
 * nested binding of that included layout, so its two frames are reached through it rather than
 * held here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import app.chatnovel.reader.MessageReaderMessageItem;

public abstract class AbstractImageFrameBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;
    public final AbstractFrameBinding frameContainer;
    /**
     * Both model references are left for subclasses to assign; they are null after construction.
     */
    protected app.reader.chapter.ReaderItemBinder itemModel;
    protected MessageReaderMessageItem uiState;

    protected AbstractImageFrameBinding(Object bindingComponent, View root, int localFieldCount,
                                        ImageView imageView, AbstractFrameBinding frameContainer) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.frameContainer = frameContainer;
    }
}
