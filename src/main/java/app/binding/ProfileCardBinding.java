/*
 * Base for a profile card binding that exposes final references to its images, texts and layouts,
 * and to two included layouts through their own binding objects, badge and infoPanel, so their
 * views are reached through those bindings. It also keeps a UserProfileItem and a
 * CommentItemListener slot for subclasses to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.list2.UserProfileItem;
import app.writecomment.CommentItemListener;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {

    public final ImageView coverImage;

    public final RelativeLayout headerLayout;

    public final ShapeableImageView avatarImage;

    public final AvatarImageBinding badge;

    public final ImageView iconImage;

    public final ImageView thumbnailImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ThreeLayoutBinding infoPanel;

    public final FrameLayout frameContainer;

    public final ConstraintLayout rootLayout;

    protected UserProfileItem profileViewModel;
    protected CommentItemListener itemViewModel;

    /**
     * Stores each argument unchanged; localFieldCount goes to ViewDataBinding, which sizes its
     * table of observed fields from it, and the two nested bindings are kept as objects rather
     * than flattened into views.
     */
    protected ProfileCardBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView coverImage, final RelativeLayout headerLayout, final ShapeableImageView avatarImage, final AvatarImageBinding badge, final ImageView iconImage, final ImageView thumbnailImage, final TextView titleText, final TextView subtitleText, final ThreeLayoutBinding infoPanel, final FrameLayout frameContainer, final ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.badge = badge;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoPanel = infoPanel;
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
    }
}
