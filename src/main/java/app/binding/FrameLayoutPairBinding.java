/*
 * Base holder for a layout with a left and a right FrameLayout, keeping a banner callbacks object
 * and a share-location view model in protected fields for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderShareLocationViewModel;

public abstract class FrameLayoutPairBinding extends ViewDataBinding {

    protected ChatNovelReaderCallbacks bannerViewModel;

    protected ChatNovelReaderShareLocationViewModel contentViewModel;

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    /**
     * Left comes before right; both are FrameLayouts, so swapping them compiles without error.
     */
    protected FrameLayoutPairBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftContainer, FrameLayout rightContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
}
