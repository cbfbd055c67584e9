/*
 * Abstract data-binding base holding eight views from a card layout: four FrameLayouts, two
 * RelativeLayouts and two ImageViews. It also keeps protected BaseChatNovelItem and
 * ItemActionListener slots that concrete subclasses bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;

public abstract class NovelCardBinding4 extends ViewDataBinding {
    public final FrameLayout mBottomFrame;
    public final FrameLayout mFooterFrame;
    public final ImageView mLeftIcon;
    public final FrameLayout mMiddleFrame;
    public final RelativeLayout mMiddlePanel;
    public final ImageView mRightIcon;
    protected BaseChatNovelItem mNovelCardHandler;
    protected ItemActionListener mNovelCardState;
    public final FrameLayout mTopFrame;
    public final RelativeLayout mTopPanel;

    /**
     * Views are assigned to final fields by position. Subclasses must pass them in the order top
     * frame, top panel, middle frame, middle panel, left icon, bottom frame, footer frame, right
     * icon.
     */
    protected NovelCardBinding4(Object _bindingComponent, View root, int localFieldCount, FrameLayout topFrame, RelativeLayout topPanel, FrameLayout middleFrame, RelativeLayout middlePanel, ImageView leftIcon, FrameLayout bottomFrame, FrameLayout footerFrame, ImageView rightIcon) {
        super(_bindingComponent, root, localFieldCount);
        this.mTopFrame = topFrame;
        this.mTopPanel = topPanel;
        this.mMiddleFrame = middleFrame;
        this.mMiddlePanel = middlePanel;
        this.mLeftIcon = leftIcon;
        this.mBottomFrame = bottomFrame;
        this.mFooterFrame = footerFrame;
        this.mRightIcon = rightIcon;
    }
}
