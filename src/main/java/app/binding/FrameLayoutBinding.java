/*
 * Holds a data-bound layout with a start frame, an end frame and a LinearLayout container, each
 * stored as a final public field. ChatNovelReaderCallbacks and ChatNovelSocialItem variables sit
 * in protected fields for subclasses to set; nothing here reads them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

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
     * Left null until a subclass assigns it.
     */
    protected ChatNovelReaderCallbacks mStateModel;
    protected ChatNovelSocialItem mViewModel;
}
