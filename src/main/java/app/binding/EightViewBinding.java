/*
 * Abstract data binding base that exposes eight views of one layout as final fields, with a
 * BaseChatNovelItem section and an ItemActionListener for a concrete subclass to bind. The
 * constructor hands the root and observable slot count to ViewDataBinding. It then stores each
 * view as given, with no casting or null checks, so callers must pass them in the declared order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;

public abstract class EightViewBinding extends ViewDataBinding {

    @Nullable
    protected BaseChatNovelItem mSection;
    @Nullable
    protected ItemActionListener mSettings;
    @NonNull
    public final FrameLayout mTopFrame;
    @NonNull
    public final FrameLayout mMiddleFrame;
    @NonNull
    public final FrameLayout mBottomFrame;
    @NonNull
    public final RelativeLayout mRoot;
    @NonNull
    public final ImageView mTopIcon;
    @NonNull
    public final FrameLayout mStartFrame;
    @NonNull
    public final FrameLayout mEndFrame;
    @NonNull
    public final ImageView mEndIcon;

    /**
     * Parameter order matches field order; swapping two FrameLayout arguments still compiles but
     * wires the wrong views.
     */
    protected EightViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mTopFrame
        , FrameLayout mMiddleFrame
        , FrameLayout mBottomFrame
        , RelativeLayout mRoot
        , ImageView mTopIcon
        , FrameLayout mStartFrame
        , FrameLayout mEndFrame
        , ImageView mEndIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mTopFrame = mTopFrame;
        this.mMiddleFrame = mMiddleFrame;
        this.mBottomFrame = mBottomFrame;
        this.mRoot = mRoot;
        this.mTopIcon = mTopIcon;
        this.mStartFrame = mStartFrame;
        this.mEndFrame = mEndFrame;
        this.mEndIcon = mEndIcon;
    }
}
