/*
 * Abstract binding base with no view fields that holds a shelf item and a view model as protected
 * variables for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.myreading.items.SelectableOptionItem;

public abstract class ShelfBinding extends ViewDataBinding {

    // variables
    protected com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView mShelfItem;
    protected SelectableOptionItem mViewModel;

    protected ShelfBinding(Object bindingComponent, View root, int localFieldId) {
        super(bindingComponent, root, localFieldId);
    }
}
