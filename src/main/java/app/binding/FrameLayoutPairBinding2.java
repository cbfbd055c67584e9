/*
 * Abstract data-binding base for a row of two frame layouts and a linear layout. The constructor
 * keeps the three views as public final fields in argument order, and a social item plus reader
 * callbacks sit in protected fields for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

public abstract class FrameLayoutPairBinding2 extends ViewDataBinding {

    protected ChatNovelSocialItem viewModel;

    protected ChatNovelReaderCallbacks dataModel;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final LinearLayout contentLayout;

    protected FrameLayoutPairBinding2(Object obj, View view, int localFieldCount, FrameLayout frameLayout, FrameLayout frameLayout2, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.contentLayout = linearLayout;
    }
}
