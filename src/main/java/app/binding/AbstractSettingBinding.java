/*
 * Base binding with no view fields of its own. It only holds an article list item and an item
 * handler, both null until subclasses bind them to the layout.
 */
package app.binding;

import android.view.View;

import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem;

public abstract class AbstractSettingBinding extends androidx.databinding.ViewDataBinding {

    protected ArticleListItem viewModel;
    protected common.ArticleItemHandler settingItem;

    protected AbstractSettingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
