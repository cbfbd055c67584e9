/*
 * Abstract base for a binding whose layout holds a ConstraintLayout root, a Barrier, a fixed-ratio
 * shapeable image and a title text. The constructor passes the binding component, root view and
 * local field count to ViewDataBinding, then stores the four views in public final fields for
 * subclasses and callers. The protected listener and item fields start null; subclasses assign and
 * bind them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import storearticle.GridArticleListener;
import storearticle.GridArticleItem;

public abstract class BaseConstraintBarrierBinding extends ViewDataBinding {

    // region views

    public final ConstraintLayout rootLayout;
    public final Barrier barrier;
    public final FixRatioShapeableImageView articleImage;
    public final TextView titleText;

    // endregion

    // region variables

    protected GridArticleListener listener;
    protected GridArticleItem itemModel;

    // endregion

    // region constructor

    protected BaseConstraintBarrierBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            Barrier barrier,
            FixRatioShapeableImageView articleImage,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.articleImage = articleImage;
        this.titleText = titleText;
    }

    // endregion
}
