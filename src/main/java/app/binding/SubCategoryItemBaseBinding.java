/*
 * Abstract binding base with no view fields. It only declares protected slots for a
 * SubCategoryClickListener and a sub-category view model, which subclasses assign and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemLnwViewModel;

import app.subcategory.SubCategoryClickListener;

public abstract class SubCategoryItemBaseBinding extends ViewDataBinding {

    protected SubCategoryClickListener mGroupHandler;

    protected SubCategoryItemLnwViewModel mSubCategory;

    protected SubCategoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
