package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.braberio.reader.BrabeRioItemViewModel;
import app.braberio.reader.BrabeRioReaderCallbacks;

/**
 * Base binding for a chat row with a left and a right frame; subclasses decide which side the
 * message fills.
 */
public abstract class AbstractFrameBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    protected BrabeRioItemViewModel viewModel;
    protected BrabeRioReaderCallbacks viewState;

    protected AbstractFrameBinding(Object bindingComponent, View root, int localFieldCount,
                                   FrameLayout leftFrame, FrameLayout rightFrame) {
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    /**
     * Each concrete layout supplies its own setter so it can mark its dirty bits and request a
     * rebind.
     */
    public abstract void setViewModel(BrabeRioItemViewModel viewModel);

    public BrabeRioItemViewModel getViewModel() {
        return viewModel;
    }
}
