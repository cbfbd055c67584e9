/*
 * Abstract data binding base that stores an icon model and a label model; the setters are
 * abstract, and nothing here assigns the two protected fields, so the getters return whatever a
 * subclass setter stored.
 */
package app.binding;

import app.store.category.TagSelectionView;
import app.store.filter.TitleItem;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that LabeledIconBinding binds. */
public abstract class LabeledIconBindingBase extends ViewDataBinding {

    /**
     * Stays null until a subclass setter assigns it, so getIconViewModel returns null before any
     * binding.
     */
    protected TagSelectionView mIconViewModel;

    protected TitleItem mLabelViewModel;

    protected LabeledIconBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIconViewModel(TagSelectionView iconViewModel);

    public abstract void setLabelViewModel(TitleItem labelViewModel);

    public TagSelectionView getIconViewModel() {
        return mIconViewModel;
    }

    public TitleItem getLabelViewModel() {
        return mLabelViewModel;
    }
}
