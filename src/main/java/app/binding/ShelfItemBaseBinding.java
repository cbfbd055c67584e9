/*
 * Abstract binding base that keeps the root ConstraintLayout as a public final field. It declares
 * two protected fields, an ArticleListListener and an AuthorItem, for subclasses to assign and
 * bind. The observable slot count goes straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.publisher.articlelist.ArticleListListener;
import publisher.AuthorItem;

public abstract class ShelfItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    protected ArticleListListener mArticleHandler;

    protected AuthorItem mSecondaryHandler;

    protected ShelfItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
