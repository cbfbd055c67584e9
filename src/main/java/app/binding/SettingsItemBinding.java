/*
 * Abstract binding that exposes no views, only two protected variables for subclasses: an
 * ArticleSelectionListener in firstViewModel and an ArticleItem in secondViewModel, neither set by
 * the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ArticleItem;
import app.chatnovel.create.ArticleSelectionListener;

public abstract class SettingsItemBinding extends ViewDataBinding {

    protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected ArticleSelectionListener firstViewModel;

    protected ArticleItem secondViewModel;
}
