/*
 * Abstract data-binding base for a novel card. The constructor stores public final fields for the
 * root layout, the cover frame, four text views and three fixed-ratio image views, and subclasses
 * assign the two bound variables and bind them to those views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ItemInteractionListener;
import app.store.articlecard.ArticleCoverItem;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class NovelCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout coverFrame;

    public final TextView titleText;

    public final TextView authorText;

    /**
     * Three fields share FixRatioShapeableImageView, so only the constructor's argument order
     * decides which is cover, thumb or badge, and a swap would still compile.
     */
    public final FixRatioShapeableImageView coverImage;

    public final FixRatioShapeableImageView thumbImage;

    public final TextView statusText;

    public final TextView countText;

    public final FixRatioShapeableImageView badgeImage;

    public final TextView summaryText;

    protected NovelCardBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, FrameLayout coverFrame, TextView titleText, TextView authorText, FixRatioShapeableImageView coverImage, FixRatioShapeableImageView thumbImage, TextView statusText, TextView countText, FixRatioShapeableImageView badgeImage, TextView summaryText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.coverFrame = coverFrame;
        this.titleText = titleText;
        this.authorText = authorText;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.statusText = statusText;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.summaryText = summaryText;
    }

    /**
     * Null until a subclass's setters assign them; nothing in this class reads them.
     */
    protected ArticleCoverItem detailViewModel;

    protected ItemInteractionListener viewModel;
}
