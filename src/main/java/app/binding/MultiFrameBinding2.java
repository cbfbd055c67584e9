/*
 * Abstract binding base that holds final references to five FrameLayouts, a nested toolbar
 * binding, a root RelativeLayout and two ImageViews, plus protected slots for a listener and a
 * view model. A concrete subclass locates these views, passes them up through the constructor and
 * manages the two slots when it rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.chatnovel.create.CreateChatNovelShareLocationViewModel;
import app.chatnovel.create.ItemActionListener;

public abstract class MultiFrameBinding2 extends androidx.databinding.ViewDataBinding {

    public final FrameLayout frameTop;

    public final FrameLayout frameMiddle;

    public final FrameLayout frameBottom;

    /**
     * Held as a binding of its own rather than a plain view, so the toolbar's inner views are
     * reached through this object.
     */
    public final ChapterBaseBinding toolbar;

    public final RelativeLayout rootLayout;

    public final ImageView closeButton;

    public final FrameLayout frameLeft;

    public final FrameLayout frameRight;

    public final ImageView helpIcon;

    protected ItemActionListener mPageState;

    protected CreateChatNovelShareLocationViewModel mPageModel;

    /**
     * Only stores references; the local field count goes to ViewDataBinding, which uses it to
     * track observable fields of the bound variables.
     */
    protected MultiFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameTop, FrameLayout frameMiddle, FrameLayout frameBottom, ChapterBaseBinding toolbar, RelativeLayout rootLayout, ImageView closeButton, FrameLayout frameLeft, FrameLayout frameRight, ImageView helpIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameTop = frameTop;
        this.frameMiddle = frameMiddle;
        this.frameBottom = frameBottom;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.helpIcon = helpIcon;
    }
}
