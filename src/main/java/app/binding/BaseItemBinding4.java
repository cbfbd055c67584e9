/*
 * Base binding for a row with a title and left, right and bottom layouts; each is a final field
 * set once by the subclass constructor. It also keeps an ArticleSpeciesActions presenter and a
 * FilterItemViewModel in protected fields for subclasses to fill and bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search.ArticleSpeciesActions;
import app.search.FilterItemViewModel;

public abstract class BaseItemBinding4 extends ViewDataBinding {
    public final ConstraintLayout bottomLayout;

    protected ArticleSpeciesActions itemPresenter;

    protected FilterItemViewModel itemViewModel;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final TextView titleText;

    protected BaseItemBinding4(Object obj, View view, int i, TextView titleText, ConstraintLayout leftLayout, ConstraintLayout rightLayout, ConstraintLayout bottomLayout) {
        super(obj, view, i);
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
    }
}
