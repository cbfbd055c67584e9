package app.binding;

import android.view.View;

/**
 * Base binding for two stacked frames; the subclass fills the variable fields and binds them.
 */
public abstract class SplitFrameBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.FrameLayout flTop;
    public final android.widget.FrameLayout flBottom;
    // variables
    protected app.braberio.reader.BrabeRioSocialItem topViewModel;
    protected app.braberio.reader.BrabeRioReaderCallbacks bottomViewModel;

    /**
     * The top and bottom frames must be given in this order.
     */
    protected SplitFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flTop
        , android.widget.FrameLayout flBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTop = flTop;
        this.flBottom = flBottom;
    }

}
