/*
 * Abstract binding base for an image with a title and description. It stores three child views as
 * final fields and declares a promoted-article listener and item as protected variables for a
 * subclass to bind.
 */
package app.binding;

import android.view.View;

public abstract class AvatarTextBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView imgComponentImageImage;
    public final android.widget.TextView tvImageTextTitle;
    public final android.widget.TextView tvImageTextDescription;
    // variables
    protected storearticle.PromotedArticleListener imageViewModel;
    protected storearticle.PromotedArticleItem textViewModel;

    /**
     * The views arrive already looked up, in image, title, description order, and are stored
     * without checks.
     */
    protected AvatarTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView imgComponentImageImage
        , android.widget.TextView tvImageTextTitle
        , android.widget.TextView tvImageTextDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgComponentImageImage = imgComponentImageImage;
        this.tvImageTextTitle = tvImageTextTitle;
        this.tvImageTextDescription = tvImageTextDescription;
    }

}
