package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioSocialItem;

/**
 * Base binding for left and right frames plus a button row, with a header and footer variable.
 */
public abstract class DualFrameBinding5 extends ViewDataBinding {
    protected BrabeRioReaderCallbacks mFooterPresenter;
    protected BrabeRioSocialItem mHeaderPresenter;
    public final LinearLayout mButtonRow;
    public final FrameLayout mLeftFrame;
    public final FrameLayout mRightFrame;

    protected DualFrameBinding5(Object _bindingComponent, View root, int localFieldCount, FrameLayout leftFrame, FrameLayout rightFrame, LinearLayout buttonRow) {
        super(_bindingComponent, root, localFieldCount);
        this.mLeftFrame = leftFrame;
        this.mRightFrame = rightFrame;
        this.mButtonRow = buttonRow;
    }
}
