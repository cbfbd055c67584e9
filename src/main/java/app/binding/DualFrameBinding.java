/*
 * Abstract base binding for a layout with a left and a right FrameLayout supplied by the subclass
 * constructor; protected fields keep a ChatNovelReaderCallbacks and a
 * ChatNovelReaderImageViewModel for subclass binding code.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderImageViewModel;

public abstract class DualFrameBinding extends ViewDataBinding {
    public final FrameLayout frameLeft;
    public final FrameLayout frameRight;
    protected ChatNovelReaderCallbacks item;
    protected ChatNovelReaderImageViewModel data;

    protected DualFrameBinding(Object bindingComponent, View root, int fieldCount,
                               FrameLayout left, FrameLayout right) {
        super(bindingComponent, root, fieldCount);
        this.frameLeft = left;
        this.frameRight = right;
    }
}
