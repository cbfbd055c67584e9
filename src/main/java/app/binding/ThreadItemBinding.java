/*
 * Base holder for a thread post layout of frames, boxes and images around a nested
 * ChatNovelSocialMessageBinding header, with post and thread view-model fields that subclasses
 * set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

public abstract class ThreadItemBinding extends ViewDataBinding {

    public final FrameLayout bottomFrame;

    public final FrameLayout centerFrame;

    public final FrameLayout footerFrame;

    public final ImageView footerImage;

    public final ChatNovelSocialMessageBinding headerView;

    public final FrameLayout leftFrame;

    public final RelativeLayout leftBox;

    protected ItemActionListener postViewModel;

    public final RelativeLayout rightBox;

    public final ImageView topImage;

    protected CreateChatNovelSocialViewModel threadViewModel;

    /**
     * Nine views are taken by position: left frame, left box, center frame, right box, top image,
     * bottom frame, header binding, footer frame, footer image. Three are FrameLayouts and two are
     * ImageViews, so swapping views of the same type compiles without error.
     */
    protected ThreadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout leftFrame, RelativeLayout leftBox, FrameLayout centerFrame, RelativeLayout rightBox, ImageView topImage, FrameLayout bottomFrame, ChatNovelSocialMessageBinding headerView, FrameLayout footerFrame, ImageView footerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.leftBox = leftBox;
        this.centerFrame = centerFrame;
        this.rightBox = rightBox;
        this.topImage = topImage;
        this.bottomFrame = bottomFrame;
        this.headerView = headerView;
        this.footerFrame = footerFrame;
        this.footerImage = footerImage;
    }
}
