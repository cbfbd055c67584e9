/*
 * Abstract data-binding base for a card that holds a label text and a value text inside a
 * CardView. The constructor hands the component, root view and local field count to
 * ViewDataBinding and stores the three views for subclasses, which bind the two protected
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.managecategory.item.ManageCategoryInfoItem;
import managecategory.ArticleListView;

public abstract class CardTextBinding2 extends androidx.databinding.ViewDataBinding {

    // --- views ---
    public final TextView labelText;
    public final CardView cardView;
    public final TextView valueText;

    protected ManageCategoryInfoItem cardActions;

    protected ArticleListView cardViewModel;

    protected CardTextBinding2(Object component, View rootView, int localFieldCount, TextView labelText, CardView cardView, TextView valueText) {
        super(component, rootView, localFieldCount);
        this.labelText = labelText;
        this.cardView = cardView;
        this.valueText = valueText;
    }
}
