/*
 * Abstract base holding a left frame, a right frame and a LinearLayout container as public final
 * fields, set once after ViewDataBinding receives the component, root and local field count. The
 * reader callbacks and item view model fields are protected, start null, and are filled by
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class BaseFrameLinearBinding extends ViewDataBinding {

    // region views

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final LinearLayout container;

    // endregion

    // region variables

    protected ChatNovelReaderCallbacks footerModel;
    protected ChatNovelItemViewModel contentModel;

    // endregion

    // region constructor

    protected BaseFrameLinearBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            LinearLayout container) {
        // Both frame arguments are FrameLayout, so callers must keep the left-then-right order or
        // the fields swap silently.
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.container = container;
    }

    // endregion
}
