/*
 * Holds the views of an avatar grid layout and one AuthorProfileData variable, for subclasses that
 * carry out the binding. A concrete subclass hands the inflated views to the protected
 * constructor, which keeps each in a final public field so callers reach them directly.
 * setAvatarState is abstract, so each subclass decides how a new state is stored and applied.
 * getAvatarState reads back mAvatarState.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import collaboration.AuthorProfileData;

public abstract class AvatarGridBinding extends ViewDataBinding {

    // views
    public final Barrier barrier;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final RelativeLayout centerLayout;
    public final RelativeLayout footerLayout;
    public final ShapeableImageView avatar1;
    public final ShapeableImageView avatar2;
    public final ShapeableImageView avatar3;
    public final ShapeableImageView avatar4;
    public final ShapeableImageView avatar5;
    public final ShapeableImageView avatar6;
    public final ShapeableImageView avatar7;
    public final ImageView badgeImage;
    // variables
    protected AuthorProfileData mAvatarState;

    /**
     * Each argument is stored unchanged in the field of the same name. The subclass must pass the
     * views in exactly this parameter order, because several arguments share a type and a swapped
     * pair would still compile.
     */
    protected AvatarGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , RelativeLayout topLayout
        , RelativeLayout bottomLayout
        , RelativeLayout leftLayout
        , RelativeLayout rightLayout
        , RelativeLayout centerLayout
        , RelativeLayout footerLayout
        , ShapeableImageView avatar1
        , ShapeableImageView avatar2
        , ShapeableImageView avatar3
        , ShapeableImageView avatar4
        , ShapeableImageView avatar5
        , ShapeableImageView avatar6
        , ShapeableImageView avatar7
        , ImageView badgeImage
    ) {
        // The base class receives the binding component, the root view and the number of
        // observable slots the subclass will register. The view fields are assigned only after
        // this call returns, so they are still null while the base constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.centerLayout = centerLayout;
        this.footerLayout = footerLayout;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.avatar5 = avatar5;
        this.avatar6 = avatar6;
        this.avatar7 = avatar7;
        this.badgeImage = badgeImage;
    }
    public abstract void setAvatarState(AuthorProfileData AvatarState);

    /**
     * Returns mAvatarState as it was last written. It is null until something assigns it.
     */
    public AuthorProfileData getAvatarState() {
        return mAvatarState;
    }
}
