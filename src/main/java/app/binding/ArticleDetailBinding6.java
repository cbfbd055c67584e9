/*
 * Holds final, typed references to the views of one article-detail style layout plus a bindable
 * TopDonorHeader, so a concrete subclass can fill those views from that model. The constructor
 * hands the binding component, root and observed-field count to ViewDataBinding and then stores
 * each view once. setItemModel is left abstract for the subclass to supply. Code outside reads the
 * public view fields directly instead of looking views up by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import topdonor.TopDonorHeader;

public abstract class ArticleDetailBinding6 extends ViewDataBinding {

    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView firstDonorAvatar;
    @NonNull
    public final ShapeableImageView secondDonorAvatar;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ShapeableImageView shareAvatar;
    @NonNull
    public final ShapeableImageView likeAvatar;
    @NonNull
    public final ShapeableImageView followAvatar;
    /**
     * Bindable model for this layout; it is protected, so only subclasses read or assign it, and
     * it stays null until a model is set.
     */
    @Bindable
    protected TopDonorHeader mHeader;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to track for onFieldChange.
     * The remaining arguments are stored in declaration order, so passing views in a different
     * order would silently mix up fields of the same type, such as the ImageView icons or the
     * TextViews.
     */
    protected ArticleDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView headerIcon, ImageView leftIcon, ImageView rightIcon, TextView titleText,
            TextView subtitleText, TextView dateText, TextView countText, TextView rankText,
            TextView priceText, TextView authorText, TextView tagText, TextView statusText,
            ImageView coverImage, ImageView thumbnailImage, ImageView badgeImage,
            TextView footerText, ShapeableImageView avatarImage, ShapeableImageView firstDonorAvatar,
            ShapeableImageView secondDonorAvatar, TextView ratingText, ImageView iconView,
            ShapeableImageView shareAvatar, ShapeableImageView likeAvatar,
            ShapeableImageView followAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIcon = headerIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.rankText = rankText;
        this.priceText = priceText;
        this.authorText = authorText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
        this.avatarImage = avatarImage;
        this.firstDonorAvatar = firstDonorAvatar;
        this.secondDonorAvatar = secondDonorAvatar;
        this.ratingText = ratingText;
        this.iconView = iconView;
        this.shareAvatar = shareAvatar;
        this.likeAvatar = likeAvatar;
        this.followAvatar = followAvatar;
    }

    /**
     * Abstract hook that subclasses implement to accept the header model; the annotation allows
     * null.
     */
    public abstract void setItemModel(@Nullable TopDonorHeader ItemModel);

}
