/*
 * Base binding for a layout of several frames, panels and icons, carrying a
 * CreateChatNovelShareLocationViewModel and an ItemActionListener for subclasses to bind. The
 * constructor forwards component, root and observed-field count to ViewDataBinding and stores
 * every reference it receives as a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.CreateChatNovelShareLocationViewModel;
import app.chatnovel.create.ItemActionListener;

public abstract class MultiPanelBinding extends ViewDataBinding {

    protected CreateChatNovelShareLocationViewModel primaryModel;

    protected ItemActionListener secondaryModel;

    public final FrameLayout topFrame;

    public final RelativeLayout topPanel;

    public final FrameLayout middleFrame;

    /**
     * A nested ChapterBaseBinding rather than a view, so callers reach the included layout's own
     * views through this object.
     */
    public final ChapterBaseBinding sideView;

    public final RelativeLayout bottomPanel;

    public final ImageView topIcon;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final ImageView bottomIcon;

    protected MultiPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout topFrame, RelativeLayout topPanel, FrameLayout middleFrame, ChapterBaseBinding sideView, RelativeLayout bottomPanel, ImageView topIcon, FrameLayout leftFrame, FrameLayout rightFrame, ImageView bottomIcon) {
        super(_bindingComponent, _root, _localFieldCount);


        this.topFrame = topFrame;
        this.topPanel = topPanel;
        this.middleFrame = middleFrame;
        this.sideView = sideView;
        this.bottomPanel = bottomPanel;
        this.topIcon = topIcon;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.bottomIcon = bottomIcon;
    }
}
