/*
 * Abstract data-binding base that holds a ChatNovelDescriptionItem and a
 * CreateChatNovelItemListener as bound variables and exposes three views: one FrameLayout and two
 * ImageViews.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelDescriptionItem;
import app.chatnovel.create.CreateChatNovelItemListener;

public abstract class BaseImageBinding2 extends ViewDataBinding {
    protected ChatNovelDescriptionItem bannerModel;
    protected CreateChatNovelItemListener itemListener;
    @NonNull
    public final android.widget.FrameLayout frameView;
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.ImageView rightImage;

    protected BaseImageBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.FrameLayout frameView
            , android.widget.ImageView leftImage
            , android.widget.ImageView rightImage
        ) {
        // The views arrive already located by the subclass, so they are stored once after
        // ViewDataBinding is set up and stay fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount );
        this.frameView = frameView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        }
}
