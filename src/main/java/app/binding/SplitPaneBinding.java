/*
 * Base binding for a two-pane layout that keeps a left and a right FrameLayout. It declares a
 * ChatNovelItemViewModel and ChatNovelReaderCallbacks for subclasses to bind, and forwards
 * component, root and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class SplitPaneBinding extends ViewDataBinding {

    protected ChatNovelItemViewModel firstModel;

    protected ChatNovelReaderCallbacks secondModel;

    public final FrameLayout leftPane;

    public final FrameLayout rightPane;

    protected SplitPaneBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftPane, FrameLayout rightPane) {
        super(_bindingComponent, _root, _localFieldCount);


        this.leftPane = leftPane;
        this.rightPane = rightPane;
    }
}
