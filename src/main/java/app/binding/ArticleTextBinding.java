/*
 * Abstract binding base exposing priceText and authorText as public final views and holding a
 * LoadingView and a ManageCategoryFeatureItem as protected variables for subclasses; it adds no
 * binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.managecategory.item.ManageCategoryFeatureItem;
import managecategory.LoadingView;

public abstract class ArticleTextBinding extends ViewDataBinding {

    // variables
    public final TextView priceText;
    public final TextView authorText;
    protected LoadingView statusInfo;
    protected ManageCategoryFeatureItem titleView;

    protected ArticleTextBinding(Object bindingComponent, View root, int localFieldCount
         , TextView priceText,  TextView authorText
        ) {
        super(bindingComponent, root
            , localFieldCount
        );

        this.priceText = priceText;
        this.authorText = authorText;
    }
}
