/*
 * Abstract base that passes the binding component, root view and local field count to
 * ViewDataBinding, then keeps two frames and a linear container in public final fields. The
 * protected reader callbacks and item view model stay null until a subclass sets them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class BaseFrameLinearAltBinding extends ViewDataBinding {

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

    protected BaseFrameLinearAltBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            LinearLayout container) {
        // The two FrameLayout parameters share a type, so their order alone decides which view
        // becomes leftFrame and which becomes rightFrame.
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.container = container;
    }

    // endregion
}
