/*
 * Abstract base binding that exposes no views of its own, only a PromotedArticleItem in presenter
 * and a PromotedArticleListener in viewModel for a subclass to bind.
 */
package app.binding;

import android.view.View;

import storearticle.PromotedArticleItem;
import storearticle.PromotedArticleListener;

public abstract class PromotedArticleItemBinding extends androidx.databinding.ViewDataBinding{

protected PromotedArticleListener viewModel;
    protected PromotedArticleItem presenter;

    protected PromotedArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        }

}
