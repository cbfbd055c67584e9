/*
 * Abstract binding base for a card with a cover image, a progress bar, a content area and a title,
 * along with an ArticleCardItem and an ArticleCallback variable. It only stores the view
 * references it is given. The protected item and callback fields are neither set nor read in this
 * class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.article.list2.ArticleCardItem;
import app.publisher2.ArticleCallback;

public abstract class FixRatioImageBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final FixRatioShapeableImageView coverImage;
    public final ProgressBar progressBar;
    public final LinearLayout contentLayout;
    public final TextView titleView;

    protected ArticleCardItem item;

    protected ArticleCallback articleCallback;

    /**
     * Stores each view argument unchanged; none is checked for null.
     */
    protected FixRatioImageBinding(Object bindingComponent, View root, int localFieldCount,
                                   RelativeLayout rootLayout, FixRatioShapeableImageView coverImage, ProgressBar progressBar,
                                   LinearLayout contentLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }
}
