/*
 * Declares the typed view references and bindable variables of a card layout for a subclass to
 * fill in and bind. The constructor receives every view already cast and stores it in a public
 * final field. The variables are an ArticleCoverViewModel, an ArticleActionListener and four Float
 * margins. They live in protected fields that subclass setters write and the getters here read
 * back. Nothing here reacts to changes or writes to views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.FlowLayout;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;

import app.article.list2.ArticleCoverViewModel;
import app.publisher2.ArticleActionListener;

public abstract class DetailCardBinding extends ViewDataBinding {
    /**
     * Public so callers reach each view directly through the binding instead of looking it up.
     */
    public final RelativeLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView coverImage;
    public final LinearLayout priceLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final View shadowView;
    public final LinearLayout metaLayout;
    public final TextView metaText;
    public final LinearLayout tagLayout;
    public final TextView tagText;
    public final ImageView tagIcon;
    public final RelativeLayout badgeLayout;
    public final TextView badgeText;
    public final ImageView badgeImage;
    /**
     * avatarGrid is a nested binding object, not a View; its own views are reached through it.
     */
    public final AvatarGridBinding avatarGrid;
    public final ShapeableImageView authorImage;
    public final TextView authorText;
    public final ImageView ratingIcon;
    public final TextView ratingText;
    public final ImageView starIcon;
    public final ImageView shareIcon;
    public final ImageView likeIcon;
    public final TextView likeText;
    public final LinearLayout countLayout;
    public final ScalableFrameLayout scalableFrame;
    public final ImageView countIcon;
    public final TextView countText;
    public final LinearLayout footerLayout;
    public final LinearLayout footerActions;
    public final RelativeLayout headerLayout;
    public final TextView timeText;
    public final TextView dateText;
    public final View spacer;
    public final TextView categoryText;
    public final TextView categoryLabel;
    public final LinearLayout categoryLayout;
    public final TextView trophyText;
    public final ImageView trophyIcon;
    public final FlowLayout tagFlow;
    /**
     * Bindable variables, null until a subclass setter stores a value.
     */
    protected ArticleCoverViewModel headerItem;
    protected ArticleActionListener headerItemAction;
    /**
     * The margins are boxed Float, so null is a possible value distinct from 0.
     */
    protected Float marginTop;
    protected Float marginStart;
    protected Float marginBottom;
    protected Float marginEnd;

    /**
     * The argument order must match the caller's casts one for one; swapping two views of the same
     * type would still compile but bind the wrong view.
     */
    protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root, TextView titleText, TextView subtitleText, ImageView coverImage, LinearLayout priceLayout, ConstraintLayout contentLayout, View divider, View shadowView, LinearLayout metaLayout, TextView metaText, LinearLayout tagLayout, TextView tagText, ImageView tagIcon, RelativeLayout badgeLayout, TextView badgeText, ImageView badgeImage, AvatarGridBinding avatarGrid, ShapeableImageView authorImage, TextView authorText, ImageView ratingIcon, TextView ratingText, ImageView starIcon, ImageView shareIcon, ImageView likeIcon, TextView likeText, LinearLayout countLayout, ScalableFrameLayout scalableFrame, ImageView countIcon, TextView countText, LinearLayout footerLayout, LinearLayout footerActions, RelativeLayout headerLayout, TextView timeText, TextView dateText, View spacer, TextView categoryText, TextView categoryLabel, LinearLayout categoryLayout, TextView trophyText, ImageView trophyIcon, FlowLayout tagFlow) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.priceLayout = priceLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.shadowView = shadowView;
        this.metaLayout = metaLayout;
        this.metaText = metaText;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.tagIcon = tagIcon;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
        this.badgeImage = badgeImage;
        this.avatarGrid = avatarGrid;
        this.authorImage = authorImage;
        this.authorText = authorText;
        this.ratingIcon = ratingIcon;
        this.ratingText = ratingText;
        this.starIcon = starIcon;
        this.shareIcon = shareIcon;
        this.likeIcon = likeIcon;
        this.likeText = likeText;
        this.countLayout = countLayout;
        this.scalableFrame = scalableFrame;
        this.countIcon = countIcon;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.footerActions = footerActions;
        this.headerLayout = headerLayout;
        this.timeText = timeText;
        this.dateText = dateText;
        this.spacer = spacer;
        this.categoryText = categoryText;
        this.categoryLabel = categoryLabel;
        this.categoryLayout = categoryLayout;
        this.trophyText = trophyText;
        this.trophyIcon = trophyIcon;
        this.tagFlow = tagFlow;
    }

    /**
     * Abstract setters pair with the concrete getters below, which return only what a subclass
     * stored in the protected fields.
     */
    public abstract void setHeaderItem(ArticleCoverViewModel headerItem);

    public abstract void setHeaderItemAction(ArticleActionListener headerItemAction);

    public abstract void setMarginTop(Float marginTop);

    public abstract void setMarginStart(Float marginStart);

    public abstract void setMarginBottom(Float marginBottom);

    public abstract void setMarginEnd(Float marginEnd);

    /**
     * Returns the last stored item, or null if none was set.
     */
    public ArticleCoverViewModel getHeaderItem() {
        return headerItem;
    }

    public ArticleActionListener getHeaderItemAction() {
        return headerItemAction;
    }

    /**
     * Each margin getter returns the boxed value as stored, null if never set.
     */
    public Float getMarginTop() {
        return marginTop;
    }

    public Float getMarginStart() {
        return marginStart;
    }

    public Float getMarginBottom() {
        return marginBottom;
    }

    public Float getMarginEnd() {
        return marginEnd;
    }
}
