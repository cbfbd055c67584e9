package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.article.list.ArticleCardItem;
import topchart.callback.ArticleClickListener;

/**
 * A base binding class.<br/>
 * This base provides 3 fields:<br/>
 * <ul>
 *     <li>{@code imageView}: A {@link ShapeableImageView} for image rendering;</li>
 *     <li>{@code topLayout}: A {@link LinearLayout};</li>
 *     <li>{@code bottomLayout}: A {@link LinearLayout};</li>
 * </ul>
 * <p/>
 * It also declares 2 models:<br/>
 * <ul>
 *     <li>{@code viewModel}: The view model as {@link ArticleCardItem};</li>
 *     <li>{@code presenter}: The event handler as {@link ArticleClickListener};</li>
 * </ul>
 */
public abstract class ShapedImageBinding2 extends ViewDataBinding {

    // Main Model
    protected ArticleCardItem viewModel;
    /**
     * Event handler for the card. It is kept separate from viewModel, which holds the data being
     * shown.
     */
    protected ArticleClickListener presenter;

    // Layout Fields
    public final ShapeableImageView imageView;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;

    /**
     * localFieldCount is the number of observable slots that the concrete subclass registers.
     */
    protected ShapedImageBinding2(Object bindingComponent, View root, int localFieldCount, ShapeableImageView imageView, LinearLayout topLayout, LinearLayout bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }
}
