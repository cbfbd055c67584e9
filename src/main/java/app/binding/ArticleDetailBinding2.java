/*
 * Declares the views and the ListDetailItem variable of a detail layout, which a concrete subclass
 * fills in. The views are public final fields, so callers reach each one directly. The detail
 * variable is protected so that the subclass can read it when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailItem;
import com.dorvoza.readawrite.ui.view.ExpandableTextView;

public abstract class ArticleDetailBinding2 extends ViewDataBinding {

    public final ShapeableImageView coverImage;

    public final TextView titleView;

    public final LinearLayout footerLayout;

    public final ImageView badgeImage;

    public final ImageView iconImage;

    public final TextView dateText;

    public final TextView authorText;

    public final TextView statusText;

    public final TextView countText;

    public final TextView tagText;

    public final ExpandableTextView descriptionText;

    public final TextView priceText;

    public final TextView ratingText;

    /**
     * Stored and read by subclasses; this class only declares it.
     */
    protected ListDetailItem detail;

    /**
     * Parameters arrive in a different order from the field declarations (titleView before
     * coverImage, for example), and each is assigned by name. A subclass must therefore pass the
     * views in parameter order. descriptorIndex goes straight to ViewDataBinding.
     */
    protected ArticleDetailBinding2(Object componentComponent, View viewRoot, int descriptorIndex, TextView titleView,
                                   ShapeableImageView coverImage, ImageView badgeImage, ImageView iconImage,
                                   LinearLayout footerLayout, TextView dateText, TextView authorText,
                                   TextView statusText, TextView countText, TextView tagText,
                                   ExpandableTextView descriptionText, TextView priceText, TextView ratingText) {

        super(componentComponent, viewRoot, descriptorIndex);
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.authorText = authorText;
        this.statusText = statusText;
        this.countText = countText;
        this.tagText = tagText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.ratingText = ratingText;
    }

}
