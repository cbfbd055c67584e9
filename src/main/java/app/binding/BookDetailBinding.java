/*
 * Holds references to the views of a book detail layout, covering covers, title, author, price,
 * rating, counts, description, tag and several icons, plus two protected slots for the bound
 * article item and its home view. The constructor hands the binding component, root view and
 * observable-field count to ViewDataBinding and stores each view; it sets neither slot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.store.home2.MainArticleItem;
import app.store.home2.ArticleHomeView;

public abstract class BookDetailBinding extends ViewDataBinding {
    protected MainArticleItem detailViewModel;

    public final ConstraintLayout rootLayout;

    protected ArticleHomeView detailActionModel;

    public final TextView titleText;

    public final ShapeableImageView coverImage;

    public final TextView authorText;

    public final ImageView badgeIcon;

    public final LinearLayout infoRow;

    public final LinearLayout actionRow;

    public final TextView priceText;

    public final FixRatioShapeableImageView ratioCover;

    public final TextView ratingText;

    public final TextView countText;

    public final ImageView shareIcon;

    public final TextView descriptionText;

    public final TextView tagText;

    public final ImageView favoriteIcon;

    /**
     * Fields are filled by argument position, not by parameter name. The parameter projTextView
     * goes to tagText, and the ImageView parameter named tagText goes to favoriteIcon.
     */
    protected BookDetailBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, TextView textView, ShapeableImageView shapeableImageView, TextView textView2,
            ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView3, FixRatioShapeableImageView fixRatioShapeableImageView, TextView ratingText,
            TextView countText, ImageView shareIcon, TextView descriptionText, TextView projTextView, ImageView tagText) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.coverImage = shapeableImageView;
        this.authorText = textView2;
        this.badgeIcon = imageView;
        this.infoRow = linearLayout;
        this.actionRow = linearLayout2;
        this.priceText = textView3;
        this.ratioCover = fixRatioShapeableImageView;
        this.ratingText = ratingText;
        this.countText = countText;
        this.shareIcon = shareIcon;
        this.descriptionText = descriptionText;
        this.tagText = projTextView;
        this.favoriteIcon = tagText;
    }
}
