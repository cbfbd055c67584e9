/*
 * Abstract binding base holding a top and a bottom FrameLayout, plus a chat-novel item and reader
 * callbacks as protected variables for a subclass to bind.
 */
package app.binding;

import android.view.View;

public abstract class SplitFrameBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.FrameLayout flTop;
    public final android.widget.FrameLayout flBottom;
    // variables
    protected app.chatnovel.reader.ChatNovelSocialItem topViewModel;
    protected app.chatnovel.reader.ChatNovelReaderCallbacks bottomViewModel;

    protected SplitFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flTop
        , android.widget.FrameLayout flBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTop = flTop;
        this.flBottom = flBottom;
    }

}
