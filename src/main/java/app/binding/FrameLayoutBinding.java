package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioSocialItem;

/**
 * Binding for a linear container between start and end frames.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {

    public final FrameLayout mFrameStart;
    public final FrameLayout mFrameEnd;
    public final LinearLayout mLinearContainer;

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mFrameStart, FrameLayout mFrameEnd, LinearLayout mLinearContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFrameStart = mFrameStart;
        this.mFrameEnd = mFrameEnd;
        this.mLinearContainer = mLinearContainer;
    }

    /**
     * Both fields are left for subclasses to assign and bind; this class only declares them.
     */
    protected BrabeRioReaderCallbacks mStateModel;
    protected BrabeRioSocialItem mViewModel;
}
