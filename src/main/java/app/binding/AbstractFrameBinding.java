/*
 * Base binding holding a left and a right frame and the item model that fills them; subclasses set
 * the model, and this class shares the getter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class AbstractFrameBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    protected ChatNovelItemViewModel viewModel;
    protected ChatNovelReaderCallbacks viewState;

    protected AbstractFrameBinding(Object bindingComponent, View root, int localFieldCount,
                                   FrameLayout leftFrame, FrameLayout rightFrame) {
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    /**
     * Abstract so that each concrete layout binding decides how storing the model schedules its
     * own rebind.
     */
    public abstract void setViewModel(ChatNovelItemViewModel viewModel);

    /**
     * Returns the protected field as it stands, which is null until something assigns it.
     */
    public ChatNovelItemViewModel getViewModel() {
        return viewModel;
    }
}
