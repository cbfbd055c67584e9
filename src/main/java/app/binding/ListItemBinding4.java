/*
 * Abstract base binding for an article list row that holds fourteen view references and two
 * protected variables, an ArticleItemHandler and an ArticleListItem. Subclasses pass the views in
 * through the constructor and implement setData and setViewModel; getViewModel returns whatever
 * the subclass last stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import common.ArticleItemHandler;
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem;

public abstract class ListItemBinding4 extends ViewDataBinding {
    public final ImageView coverImage;
    public final TextView authorText;
    public final RelativeLayout rootLayout;
    public final TextView subtitleText;
    public final RelativeLayout layoutTop;
    public final FrameLayout overlayFrame;
    public final ImageView bookmarkImage;
    public final TextView countText;
    public final TextView statusText;
    public final ShapeableImageView thumbnailImage;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final ConstraintLayout layoutBottom;
    public final ImageView badgeImage;
    protected ArticleItemHandler item;
    protected ArticleListItem viewModel;

    /**
     * Views are assigned by parameter order, not field order: the first RelativeLayout becomes
     * rootLayout and the second becomes layoutTop. Since the two share a type, swapping them at
     * the call site still compiles but binds the wrong views.
     */
    protected ListItemBinding4(Object bindingComponent, View root, int fieldCount,
                               RelativeLayout root3, ImageView coverImage, TextView titleText, RelativeLayout layoutTop,
                               ConstraintLayout layoutBottom, TextView authorText, FrameLayout overlayFrame,
                               ShapeableImageView thumbnailImage, ImageView bookmarkImage, TextView countText,
                               ImageView badgeImage, TextView statusText, TextView subtitleText, ImageView statusIcon) {
        super(bindingComponent, root, fieldCount);
        this.rootLayout = root3;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.authorText = authorText;
        this.overlayFrame = overlayFrame;
        this.thumbnailImage = thumbnailImage;
        this.bookmarkImage = bookmarkImage;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
    }

    /**
     * setData takes the ArticleItemHandler, stored in the field named item.
     */
    public abstract void setData(ArticleItemHandler data);

    /**
     * setViewModel takes ArticleListItem, stored in the field named viewModel.
     */
    public abstract void setViewModel(ArticleListItem viewModel);

    /**
     * Returns the field directly; it is null until a subclass stores a value, and it is never read
     * back from the views.
     */
    public ArticleListItem getViewModel() {
        return viewModel;
    }
}
