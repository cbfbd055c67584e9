/*
 * Base data-binding class that keeps a TagSelectionView as cardItem and a TitleItem as cardModel
 * for subclasses to fill and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.category.TagSelectionView;
import app.store.filter.TitleItem;

public abstract class AbstractCardBinding extends ViewDataBinding {
    protected TagSelectionView cardItem;
    protected TitleItem cardModel;

    protected AbstractCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
