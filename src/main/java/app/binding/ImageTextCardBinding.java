/*
 * Base binding for an image-and-text card that stores seven view references and declares a
 * ResultCallback and an ArticleDetailItem for subclasses to bind. The constructor hands the
 * component, root and observed-field count to ViewDataBinding and keeps each view as a public
 * final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.articlelist4.ArticleDetailItem;
import app.readinghistory.ResultCallback;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class ImageTextCardBinding extends ViewDataBinding {

    protected ResultCallback leftModel;

    protected ArticleDetailItem rightModel;

    public final FixRatioImageView coverImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView badgeImage;

    public final LinearLayout infoLayout;

    public final ImageView arrowImage;

    public final TextView footerText;

    /**
     * The views arrive already resolved, so this constructor does no lookup and sets no tags;
     * subclasses take care of those steps.
     */
    protected ImageTextCardBinding(Object _bindingComponent, View _root, int _localFieldCount, FixRatioImageView coverImage, TextView titleText, TextView subtitleText, ImageView badgeImage, LinearLayout infoLayout, ImageView arrowImage, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
    }
}
