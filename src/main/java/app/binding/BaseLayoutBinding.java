/*
 * Holds the eight views of one layout as final public fields, filled once in the constructor after
 * ViewDataBinding is set up, plus two variable slots, menuModel and toolbarModel, for subclasses
 * to assign and read when they bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.BaseChatNovelItem;
import app.chatnovel.create.ItemActionListener;

/**
 * Base binding for a layout with frames, relative layouts and images, plus a BaseChatNovelItem and an
 * ItemActionListener.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {
    /**
     * Variable slot holding the bound BaseChatNovelItem; null until a subclass stores a value.
     */
    protected BaseChatNovelItem menuModel;
    /**
     * Variable slot holding the ItemActionListener; like menuModel, it is only declared here.
     */
    protected ItemActionListener toolbarModel;
    @NonNull
    public final android.widget.FrameLayout frameView;
    @NonNull
    public final android.widget.RelativeLayout leftRelative;
    @NonNull
    public final android.widget.FrameLayout rightFrame;
    @NonNull
    public final android.widget.RelativeLayout rightRelative;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.FrameLayout topFrame;
    @NonNull
    public final android.widget.FrameLayout bottomFrame;
    @NonNull
    public final android.widget.ImageView topImage;

    /**
     * Views are matched by position: the parameter list has three FrameLayouts, two
     * RelativeLayouts and two ImageViews, so passing two of the same type in swapped order still
     * compiles but points the fields at the wrong views.
     */
    protected BaseLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.FrameLayout frameView
            , android.widget.RelativeLayout leftRelative
            , android.widget.FrameLayout rightFrame
            , android.widget.RelativeLayout rightRelative
            , android.widget.ImageView imageView
            , android.widget.FrameLayout topFrame
            , android.widget.FrameLayout bottomFrame
            , android.widget.ImageView topImage
        ) {
        super(_bindingComponent, _root, _localFieldCount );
        this.frameView = frameView;
        this.leftRelative = leftRelative;
        this.rightFrame = rightFrame;
        this.rightRelative = rightRelative;
        this.imageView = imageView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.topImage = topImage;
        }
}
