/*
 * Exposes the views of a store article card, including a fixed-ratio cover image, title, subtitle,
 * label and icon, plus layout guides, and keeps the article view model bound to it. The
 * constructor takes its views in a different order from the field declarations, so callers must
 * pass them in exactly the parameter order shown. The final fields declared after the constructor
 * are still assigned there, because Java allows any declaration order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class StoreItemBinding2 extends ViewDataBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;

    protected StoreArticleItemViewModel mViewModel;

    protected StoreItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ConstraintLayout root
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , FixRatioImageView coverImage
        , TextView subtitleText
        , Barrier barrier
        , ImageView iconImage
        , TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        // root is a ConstraintLayout field separate from the _root view passed to the superclass.
        this.root = root;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.barrier = barrier;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final FixRatioImageView coverImage;
    public final Barrier barrier;
    public final ImageView iconImage;

    public abstract void setViewModel(StoreArticleItemViewModel ViewModel);

    public StoreArticleItemViewModel getViewModel() {
        return mViewModel;
    }
}
