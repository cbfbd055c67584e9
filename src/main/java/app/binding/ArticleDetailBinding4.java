/*
 * Holds typed references to the 22 views of an article detail layout, plus two model slots, one
 * for a TrophyItem and one for an AuthorListView. The constructor only stores its arguments, so
 * each view reference is fixed once the binding is built. Neither model field is assigned or read
 * in this class, so both stay null until other code sets them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article2.TrophyItem;
import app.authorlist.AuthorListView;

public abstract class ArticleDetailBinding4 extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout optionLayout1;
    @NonNull
    public final LinearLayout optionLayout2;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final ImageView likeImage;
    @NonNull
    public final ImageView bookmarkImage;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RelativeLayout ratingLayout;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout authorLayout;
    @NonNull
    public final ImageView authorImage;
    // variables
    protected TrophyItem detailViewModel;
    /**
     * Both model fields are protected and have no setter here, so only subclasses or classes in
     * this package can assign or read them.
     */
    protected AuthorListView sectionModel;

    /**
     * Takes the views in the same order as the field declarations. Several arguments share a type,
     * such as the TextViews and LinearLayouts, so swapping two of them still compiles but stores
     * each view in the wrong field.
     */
    protected ArticleDetailBinding4(@Nullable Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull ImageView coverImage,
        @NonNull TextView titleText,
        @NonNull LinearLayout tagLayout,
        @NonNull TextView tagText,
        @NonNull ImageView badgeImage,
        @NonNull LinearLayout statsLayout,
        @NonNull TextView viewCountText,
        @NonNull ImageView shareImage,
        @NonNull RelativeLayout headerLayout,
        @NonNull LinearLayout optionLayout1,
        @NonNull LinearLayout optionLayout2,
        @NonNull TextView commentText,
        @NonNull ImageView likeImage,
        @NonNull ImageView bookmarkImage,
        @NonNull LinearLayout actionLayout,
        @NonNull RelativeLayout footer,
        @NonNull TextView priceText,
        @NonNull RelativeLayout ratingLayout,
        @NonNull TextView ratingText,
        @NonNull TextView dateText,
        @NonNull LinearLayout authorLayout,
        @NonNull ImageView authorImage
    ) {
        // localFieldCount is passed through unchanged; it sets how many observable slots the base
        // reserves, so subclass registration ids must stay below it.
        super(bindingComponent, root, localFieldCount);
        // No null checks are made. The @NonNull annotations only inform tools and callers and are
        // not enforced when the code runs.
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.badgeImage = badgeImage;
        this.statsLayout = statsLayout;
        this.viewCountText = viewCountText;
        this.shareImage = shareImage;
        this.headerLayout = headerLayout;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.commentText = commentText;
        this.likeImage = likeImage;
        this.bookmarkImage = bookmarkImage;
        this.actionLayout = actionLayout;
        this.footer = footer;
        this.priceText = priceText;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.authorLayout = authorLayout;
        this.authorImage = authorImage;
    }


}
