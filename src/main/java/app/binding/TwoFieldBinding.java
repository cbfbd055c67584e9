/*
 * Carries no views, only two protected variables, a CategoryItem and a CategoryClickListener,
 * which subclasses bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.CategoryItem;
import app.search.CategoryClickListener;

public abstract class TwoFieldBinding extends ViewDataBinding {
    protected CategoryItem secondaryModel;
    protected CategoryClickListener primaryModel;

    protected TwoFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
