/*
 * Abstract base for a chat-reader row with left and right FrameLayout containers and an icon
 * image. It keeps protected slots for a typing-message view model and reader callbacks, which
 * subclasses set and bind. The constructor passes the component, root and observed-field count to
 * ViewDataBinding and stores the three views in argument order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel;

public abstract class FrameImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout leftContainer;
    protected ChatNovelReaderTypingMessageViewModel imageViewModel;
    @NonNull
    public final FrameLayout rightContainer;
    protected ChatNovelReaderCallbacks secondaryViewModel;

    protected FrameImageBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftContainer, FrameLayout rightContainer, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.iconImage = iconImage;
    }
}
