/*
 * Holds final references to an image, two text views, an icon and their container for a subclass
 * that binds them. The constructor forwards root and i to ViewDataBinding and stores each view
 * once. mPresenter and mModel are left null by it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.articlelist4.ArticleDetailItem;
import app.readinghistory.ResultCallback;

public abstract class FixRatioImageItemBinding extends ViewDataBinding {

    // views
    public final FixRatioShapeableImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final LinearLayout container;
    // variables
    protected ResultCallback mPresenter;
    protected ArticleDetailItem mModel;

    /**
     * Each view argument maps one-to-one onto the field of the same role.
     */
    protected FixRatioImageItemBinding(Object bindings, View root, int i, FixRatioShapeableImageView image, TextView title, TextView subtitle, ImageView icon, LinearLayout container) {
        super(bindings, root, i);

        // Initialize views
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.container = container;
    }
}
