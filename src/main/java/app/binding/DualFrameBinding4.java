/*
 * Abstract binding base exposing a top and a bottom FrameLayout. It holds a ChatNovelSocialItem
 * and ChatNovelReaderCallbacks in protected fields for a subclass to set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelSocialItem;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class DualFrameBinding4 extends ViewDataBinding {
    public final FrameLayout bottomFrame;
    public final FrameLayout topFrame;
    protected ChatNovelReaderCallbacks callbacks;
    protected ChatNovelSocialItem item;

    /**
     * The first frame argument becomes topFrame and the second becomes bottomFrame.
     */
    protected DualFrameBinding4(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2) {
        super(obj, view, i);
        this.topFrame = frameLayout;
        this.bottomFrame = frameLayout2;
    }
}
