/*
 * Abstract data-binding base that keeps two FrameLayouts and a LinearLayout from its layout. It
 * also has protected ChatNovelReaderCallbacks and ChatNovelSocialItem slots for a concrete
 * subclass to fill and bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

public abstract class DualFrameBinding5 extends ViewDataBinding {
    protected ChatNovelReaderCallbacks mFooterPresenter;
    protected ChatNovelSocialItem mHeaderPresenter;
    public final LinearLayout mButtonRow;
    public final FrameLayout mLeftFrame;
    public final FrameLayout mRightFrame;

    /**
     * The views arrive already looked up, and each is assigned once to a final field.
     */
    protected DualFrameBinding5(Object _bindingComponent, View root, int localFieldCount, FrameLayout leftFrame, FrameLayout rightFrame, LinearLayout buttonRow) {
        super(_bindingComponent, root, localFieldCount);
        this.mLeftFrame = leftFrame;
        this.mRightFrame = rightFrame;
        this.mButtonRow = buttonRow;
    }
}
