/*
 * Base binding with no view fields of its own, holding an AuthorPublisherItem and a
 * PublisherDataSource for subclasses; the constructor only forwards its arguments to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.list2.AuthorPublisherItem;
import app.publisher2.PublisherDataSource;

public abstract class BaseCardBinding2 extends ViewDataBinding {

    protected AuthorPublisherItem primaryViewModel;

    protected PublisherDataSource secondaryViewModel;

    protected BaseCardBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
