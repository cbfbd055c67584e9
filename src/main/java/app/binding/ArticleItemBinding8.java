/*
 * Holds direct references to the views of an article item layout so callers can reach each one
 * without lookups. It also has two protected slots, for the bound header item and its callbacks,
 * which this class never sets. The constructor only passes the binding component, root view and
 * observable-field count up to ViewDataBinding and stores each view it is given; it binds no data
 * itself.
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

import app.callback.ActionCallbacks;
import app.items.ArticleHeaderItem;

public abstract class ArticleItemBinding8 extends ViewDataBinding {
    public final ImageView coverImage;

    public final RelativeLayout contentLayout;

    public final View divider;

    public final LinearLayout actionRow;

    public final ShapeableImageView thumbnail;

    /**
     * This field and progressView hold nested bindings for included layouts rather than plain
     * views, so those layouts' own views are reached through these objects.
     */
    public final AvatarGridBinding statusView;

    public final TextView titleText;

    protected ArticleHeaderItem viewModel;

    public final ConstraintLayout rootLayout;

    public final LinearLayout metaRow;

    protected ActionCallbacks listModel;

    public final AvatarImageBinding progressView;

    public final LinearLayout footerRow;

    public final TextView subtitleText;

    /**
     * Views are matched to fields purely by argument position. Several parameters share a type
     * (three LinearLayouts, two TextViews), so a caller that passes them in another order compiles
     * fine but attaches the wrong view to a field.
     */
    protected ArticleItemBinding8(Object obj, View view, int i, ImageView imageView, RelativeLayout relativeLayout, View view2, LinearLayout linearLayout,
            ShapeableImageView shapeableImageView, AvatarGridBinding avatarGridBinding, TextView textView, ConstraintLayout layout, LinearLayout row, AvatarImageBinding progressView, LinearLayout footerRow,
            TextView projTextView) {
        super(obj, view, i);
        this.coverImage = imageView;
        this.contentLayout = relativeLayout;
        this.divider = view2;
        this.actionRow = linearLayout;
        this.thumbnail = shapeableImageView;
        this.statusView = avatarGridBinding;
        this.titleText = textView;
        this.rootLayout = layout;
        this.metaRow = row;
        this.progressView = progressView;
        this.footerRow = footerRow;
        this.subtitleText = projTextView;
    }
}
