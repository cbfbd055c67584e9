/*
 * Abstract binding base that holds twenty-four view references for one layout and a single
 * bindable TopDonorHeader. The constructor stores each view once into a final field, so the
 * references never change for the binding's lifetime. The model is written only through a
 * subclass's setViewModel, and getViewModel reads back whatever that stored.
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

public abstract class UserProfileBinding extends ViewDataBinding {

    /**
     * Protected so the concrete binding can assign it; it stays null until a subclass does.
     */
    @Bindable
    protected TopDonorHeader viewModel;


    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ShapeableImageView thumbnailA;

    @NonNull
    public final ShapeableImageView thumbnailB;

    @NonNull
    public final ShapeableImageView thumbnailC;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final ShapeableImageView coverA;

    @NonNull
    public final ShapeableImageView coverB;

    @NonNull
    public final ShapeableImageView coverC;

    /**
     * Parameter order must match the order in which a subclass passes its mapped views. Many
     * neighbouring parameters share a type, so a swap would still compile yet put the wrong view
     * in a field. Each argument is stored in the field of the same name.
     */
    protected UserProfileBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageView avatarImage, ImageView coverImage, ImageView badgeImage,
                                 TextView titleText, TextView authorText, TextView dateText,
                                 TextView countText, TextView tagText, TextView summaryText,
                                 TextView ratingText, TextView statusText, TextView priceText,
                                 ImageView shareIcon, ImageView likeIcon, ImageView commentIcon,
                                 TextView footerText, ShapeableImageView thumbnailA, ShapeableImageView thumbnailB,
                                 ShapeableImageView thumbnailC, TextView labelText, ImageView favoriteIcon,
                                 ShapeableImageView coverA, ShapeableImageView coverB, ShapeableImageView coverC) {
        super(bindingComponent, root, localFieldCount);

        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.countText = countText;
        this.tagText = tagText;
        this.summaryText = summaryText;
        this.ratingText = ratingText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.shareIcon = shareIcon;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.footerText = footerText;
        this.thumbnailA = thumbnailA;
        this.thumbnailB = thumbnailB;
        this.thumbnailC = thumbnailC;
        this.labelText = labelText;
        this.favoriteIcon = favoriteIcon;
        this.coverA = coverA;
        this.coverB = coverB;
        this.coverC = coverC;
    }

    /**
     * Subclasses implement this; getViewModel returns the protected field, so it reflects a new
     * model only if that implementation assigns viewModel.
     */
    public abstract void setViewModel(@Nullable TopDonorHeader viewModel);

    /**
     * Reads the field without locking, returning whatever the last assignment stored, or null
     * before any.
     */
    public TopDonorHeader getViewModel() {
        return viewModel;
    }
}
