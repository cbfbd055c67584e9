/*
 * Holds final, typed references to every view and layout helper of one constraint-based layout:
 * barriers, guidelines, images, shapeable images and text views. It declares no bindable variables
 * and no abstract setters, so a subclass only binds the views, and callers reach each view through
 * its public field rather than by an id lookup. The constructor passes the binding component, root
 * and observed-field count to ViewDataBinding and stores the remaining arguments once, in
 * declaration order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class GuidelineLayoutBinding2 extends ViewDataBinding {

    /**
     * Barrier and Guideline entries are ConstraintLayout helpers that only position other views
     * and draw nothing, yet they still take their own places in the constructor's argument list.
     */
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView thumbnailImage;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ShapeableImageView badgeImage;
    @NonNull
    public final Barrier footerBarrier;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ShapeableImageView footerImage;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView viewWinkFeaturesButton;

    /**
     * Arguments must follow the field order exactly. Several neighbours share a type (three
     * Guidelines, three Barriers and many ImageViews), so a swapped pair would still compile and
     * quietly bind the wrong view.
     */
    protected GuidelineLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier topBarrier, Guideline startGuideline, Guideline endGuideline,
            ImageView leftImage, Guideline middleGuideline, ImageView rightImage,
            ImageView topImage, ImageView bottomImage, TextView titleText, Barrier bottomBarrier,
            TextView subtitleText, ShapeableImageView avatarImage,
            ShapeableImageView thumbnailImage, ShapeableImageView coverImage, TextView dateText,
            TextView authorText, TextView countText, ShapeableImageView badgeImage,
            Barrier footerBarrier, ImageView actionIcon, TextView footerText,
            ShapeableImageView footerImage, TextView descriptionTextView, ImageView closeButton,
            TextView viewWinkFeaturesButton) {
        // _localFieldCount sets how many observable slots the base class tracks; this class
        // declares no observed fields of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarrier = topBarrier;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.leftImage = leftImage;
        this.middleGuideline = middleGuideline;
        this.rightImage = rightImage;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.titleText = titleText;
        this.bottomBarrier = bottomBarrier;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.footerBarrier = footerBarrier;
        this.actionIcon = actionIcon;
        this.footerText = footerText;
        this.footerImage = footerImage;
        this.descriptionTextView = descriptionTextView;
        this.closeButton = closeButton;
        this.viewWinkFeaturesButton = viewWinkFeaturesButton;
    }

}
