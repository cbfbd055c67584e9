package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

/**
 * Holds the two side frames and the list layout of a chat novel social item, with callbacks as
 * viewModel and the item as presenter.
 */
public abstract class FrameListBinding2 extends androidx.databinding.ViewDataBinding{

public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final LinearLayout listLayout;
    protected ChatNovelReaderCallbacks viewModel;
    protected ChatNovelSocialItem presenter;

    protected FrameListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout leftFrame, FrameLayout rightFrame, LinearLayout listLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.listLayout = listLayout;
        }

}
