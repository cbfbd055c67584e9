/*
 * Abstract binding for an article card with a fixed-ratio shapeable image, a progress bar, a
 * content layout and a title. The constructor stores the views, and the two protected model fields
 * are left for subclasses to fill and read.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ArticleCardItem;
import app.publisher2.ArticleCallback;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class ShapeImageBindingBase extends ViewDataBinding {

    /**
     * Parameter names differ from field names: imageShape goes to shapeImage, loadingIndicator to
     * progressBar and textTitle to titleText.
     */
    protected ShapeImageBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, FixRatioShapeableImageView imageShape, ProgressBar loadingIndicator, LinearLayout contentLayout, TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.shapeImage = imageShape;
        this.progressBar = loadingIndicator;
        this.contentLayout = contentLayout;
        this.titleText = textTitle;
    }

    @NonNull
    public final RelativeLayout rootLayout;

    @Nullable
    public final LinearLayout contentLayout;

    @Nullable
    public final FixRatioShapeableImageView shapeImage;

    @Nullable
    public final ProgressBar progressBar;

    @Nullable
    public final TextView titleText;

    /**
     * No setters or getters exist here, so subclasses manage both model fields directly.
     */
    @Nullable
    protected ArticleCardItem viewModel;

    @Nullable
    protected ArticleCallback shapeModel;
}
