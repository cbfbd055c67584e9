/*
 * Holds the views of an item layout built around a ShapeableImageView: a root layout, the image, a
 * title, a loading bar and a content layout, stored once by the constructor. Two protected
 * variables, an ArticleCardItem and an ArticleCallback, are left for subclasses to bind, with no
 * accessors declared here.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.publisher2.ArticleCallback;
import app.article.list2.ArticleCardItem;

public abstract class ShapeImageItemBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ProgressBar loadingBar;
    public final RelativeLayout rootLayout;
    public final ShapeableImageView shapeImage;
    public final TextView titleText;

    protected ArticleCardItem item;
    protected ArticleCallback model;

    /**
     * The views arrive in root, image, title, loading bar, content order, which differs from the
     * field order above.
     */
    protected ShapeImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, ShapeableImageView shapeImage, TextView titleText, ProgressBar loadingBar, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shapeImage = shapeImage;
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
    }
}
