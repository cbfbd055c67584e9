/*
 * Base data-binding class for a layout with a left and a right FrameLayout and a LinearLayout for
 * content. The views come in through the constructor and are kept as public final fields.
 * Subclasses set the protected pagerModel and pagerHandler fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

public abstract class AbstractTwoFrameBinding extends ViewDataBinding {
    protected ChatNovelSocialItem pagerModel;
    public final LinearLayout contentLayout;
    protected ChatNovelReaderCallbacks pagerHandler;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    protected AbstractTwoFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftFrame,
                                      FrameLayout rightFrame, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.contentLayout = contentLayout;
    }
}
