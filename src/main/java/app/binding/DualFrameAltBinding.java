/*
 * Abstract base binding for a layout with a left and a right FrameLayout, both passed in by the
 * subclass constructor; protected fields hold a ChatNovelReaderCallbacks and a
 * ChatNovelItemViewModel for subclasses to set and read.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class DualFrameAltBinding extends ViewDataBinding {
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    protected ChatNovelReaderCallbacks item;
    protected ChatNovelItemViewModel viewModel;

    protected DualFrameAltBinding(Object bindingComponent, View root, int fieldCount,
                                  FrameLayout leftFrame, FrameLayout rightFrame) {
        super(bindingComponent, root, fieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }
}
