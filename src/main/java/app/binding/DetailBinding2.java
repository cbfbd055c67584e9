/*
 * Holds the view references and two variables for a detail layout made of images, texts, a
 * guideline, a toggle switch and an included binding. It is an abstract base: a concrete subclass
 * maps the views and performs the bindings. The constructor only stores what it is given and binds
 * no data.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import collaboration.ProfileViewModel;
import app.chatnovel.create.ChatNovelEditorListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class DetailBinding2 extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView authorImage;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ShapeableImageView avatarImage;
    /**
     * This is not a view but the binding of an included layout, so its views and variables are
     * reached through it.
     */
    @NonNull
    public final AvatarGridBinding ratingBar;
    @NonNull
    public final ShapeableImageView backgroundImage;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ShapeableImageView coverImageLeft;
    @NonNull
    public final ShapeableImageView coverImageRight;
    @NonNull
    public final ShapeableImageView badgeImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView descriptionText;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View dividerView;
    /**
     * A layout guide with no drawn content, used as a position reference for other views.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ShapeableImageView thumbnailImage;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final ImageView tagIcon;
    @NonNull
    public final TextView followText;
    @NonNull
    public final ImageView followIcon;
    /**
     * This is not the platform Switch; its API comes from its own imported library.
     */
    @NonNull
    public final SwitchButton toggleSwitch;
    /**
     * This class only declares the two variables, and nothing here assigns them.
     */
    @Nullable
    protected ProfileViewModel header;
    @Nullable
    protected ChatNovelEditorListener mViewModel;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the views
     * in this signature's order. n is the observable slot count handed to ViewDataBinding.
     */
    protected DetailBinding2(final Object o, final View view, final int n, final ShapeableImageView avatarImage, final ShapeableImageView backgroundImage, final TextView nameText, final ShapeableImageView badgeImage, final Guideline guideline, final TextView subtitleText, final TextView descriptionText, final ImageView iconImage, final TextView countText, final View dividerView, final AvatarGridBinding ratingBar, final ImageView shareIcon, final TextView shareText, final ShapeableImageView thumbnailImage, final TextView tagText, final ImageView tagIcon, final TextView commentText, final TextView likeText, final ShapeableImageView authorImage, final TextView followText, final ImageView followIcon, final ConstraintLayout actionLayout, final ShapeableImageView coverImageLeft, final ShapeableImageView coverImageRight, final TextView statusText, final SwitchButton toggleSwitch) {
        super(o, view, n);
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.guideline = guideline;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.countText = countText;
        this.dividerView = dividerView;
        this.ratingBar = ratingBar;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.thumbnailImage = thumbnailImage;
        this.tagText = tagText;
        this.tagIcon = tagIcon;
        this.commentText = commentText;
        this.likeText = likeText;
        this.authorImage = authorImage;
        this.followText = followText;
        this.followIcon = followIcon;
        this.actionLayout = actionLayout;
        this.coverImageLeft = coverImageLeft;
        this.coverImageRight = coverImageRight;
        this.statusText = statusText;
        this.toggleSwitch = toggleSwitch;
    }
}
