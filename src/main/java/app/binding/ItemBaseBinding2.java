/*
 * Abstract data-binding base for a reading-list item. It stores nine view references passed in by
 * a subclass, and holds an ArticleListItemViewModel and a MyShelfView as protected variables for
 * the subclass to bind. The constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding before assigning the views.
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

import app.myreading.items.ArticleListItemViewModel;

import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class ItemBaseBinding2 extends ViewDataBinding {

    // LAYOUTS
    @NonNull
    public final LinearLayout authorLayout;
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final LinearLayout statsLayout;

    // IMAGE VIEWS
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ImageView iconImage;

    // TEXT VIEWS
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;

    protected ArticleListItemViewModel viewModel;

    /**
     * Unlike the other views, this one is marked nullable, so code using it should check for null
     * first.
     */
    @Nullable
    public final FixRatioShapeableImageView coverImage;

    protected MyShelfView shelfItem;

    /**
     * The parameters do not follow field declaration order. Subclasses must pass views as
     * coverImage, titleText, authorLayout, subtitleText, statsLayout, badgeLayout, iconImage,
     * statusImage, countText, because same-typed arguments in the wrong order still compile.
     */
    protected ItemBaseBinding2(Object bindingComponent, View root, int localFieldCount,
                               FixRatioShapeableImageView coverImage,
                               TextView titleText,
                               LinearLayout authorLayout,
                               TextView subtitleText,
                               LinearLayout statsLayout,
                               RelativeLayout badgeLayout,
                               ImageView iconImage,
                               ImageView statusImage,
                               TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.authorLayout = authorLayout;
        this.subtitleText = subtitleText;
        this.statsLayout = statsLayout;
        this.badgeLayout = badgeLayout;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.countText = countText;
    }
}
