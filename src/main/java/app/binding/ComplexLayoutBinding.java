/*
 * Holds a data-bound layout made of nested frames, relative layouts, two images and one included
 * layout, each exposed as a final public field. The constructor passes the binding component, root
 * and observable-slot count to ViewDataBinding, then stores the views in the order they are given.
 * A CreateChatNovelSocialViewModel and an ItemActionListener live in protected fields for
 * subclasses to fill; this class declares no setters or getters for them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

public abstract class ComplexLayoutBinding extends ViewDataBinding {

    public final FrameLayout mFrameTop;
    public final RelativeLayout mRelativeTop;
    public final FrameLayout mFrameMiddle;
    public final RelativeLayout mRelativeMiddle;
    public final ImageView mImageLeft;
    public final FrameLayout mFrameRight;
    /**
     * Binding object of an included layout, so its inner views are reached through this field's
     * own members rather than directly from here.
     */
    public final ChatNovelSocialMessageBinding4 mInclude;
    public final FrameLayout mFrameBottom;
    public final ImageView mImageBottom;

    protected ComplexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mFrameTop, RelativeLayout mRelativeTop, FrameLayout mFrameMiddle
        , RelativeLayout mRelativeMiddle, ImageView mImageLeft, FrameLayout mFrameRight
        , ChatNovelSocialMessageBinding4 mInclude, FrameLayout mFrameBottom, ImageView mImageBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFrameTop = mFrameTop;
        this.mRelativeTop = mRelativeTop;
        this.mFrameMiddle = mFrameMiddle;
        this.mRelativeMiddle = mRelativeMiddle;
        this.mImageLeft = mImageLeft;
        this.mFrameRight = mFrameRight;
        this.mInclude = mInclude;
        this.mFrameBottom = mFrameBottom;
        this.mImageBottom = mImageBottom;
    }

    /**
     * Declared here but never read or written in this class; any use comes from a subclass.
     */
    protected CreateChatNovelSocialViewModel mModel1;
    protected ItemActionListener mModel2;
}
