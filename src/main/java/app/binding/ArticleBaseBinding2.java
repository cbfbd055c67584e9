/*
 * Abstract data-binding base that holds two nullable bound variables, a category title item and a
 * store category view model, for subclasses to assign. Its constructor only forwards the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import storecategory.StoreCategoryViewModel;
import app.store.articlecard.CategoryTitleItem;

public abstract class ArticleBaseBinding2 extends ViewDataBinding {
    // variables
    @Nullable
    protected CategoryTitleItem articleViewModel;
    @Nullable
    protected StoreCategoryViewModel articleInfoViewModel;

    //============================================================================
    // Methods
    protected ArticleBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
