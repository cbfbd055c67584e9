/*
 * Abstract binding for a layout with four surrounding panels, two frames and two images, plus a
 * bound item and action listener that subclasses set. The constructor only stores the view
 * references it receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;

public abstract class FourPanelBinding extends ViewDataBinding {
    public final ImageView imageEnd;
    public final ImageView imageStart;
    protected ItemActionListener callbacks;
    public final FrameLayout frameBottom;
    public final FrameLayout frameTop;
    protected BaseChatNovelItem model;
    public final FrameLayout panelEnd;
    public final RelativeLayout panelTop;
    public final RelativeLayout panelBottom;
    public final FrameLayout panelStart;

    /**
     * The argument order is start panel, top panel, end panel, bottom panel, start image, top
     * frame, bottom frame, end image. Several parameters share a type, so swapping two of them
     * would still compile but bind the wrong views.
     */
    protected FourPanelBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, RelativeLayout relativeLayout, FrameLayout panelEnd, RelativeLayout panelBottom, ImageView imageView, FrameLayout frameTop, FrameLayout frameBottom, ImageView imageEnd) {
        super(obj, view, localFieldCount);
        this.panelStart = frameLayout;
        this.panelTop = relativeLayout;
        this.panelEnd = panelEnd;
        this.panelBottom = panelBottom;
        this.imageStart = imageView;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.imageEnd = imageEnd;
    }
}
