/*
 * Abstract base for a chat-reader row with left and right FrameLayout containers and a
 * LinearLayout content area. It keeps protected slots for a call-message view model and reader
 * callbacks, which subclasses set and bind. The constructor hands the component, root and
 * observed-field count to ViewDataBinding and stores the three views in argument order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallMessageViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class FrameRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout leftContainer;
    protected ChatNovelReaderCallMessageViewModel primaryViewModel;
    @NonNull
    public final FrameLayout rightContainer;
    protected ChatNovelReaderCallbacks secondaryViewModel;

    protected FrameRowBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftContainer, FrameLayout rightContainer, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.contentLayout = contentLayout;
    }
}
