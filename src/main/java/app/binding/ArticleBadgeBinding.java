/*
 * Abstract binding base holding one BaseListItem variable, with a constructor that only passes its
 * arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding3.BaseListItem;

public abstract class ArticleBadgeBinding extends ViewDataBinding {

    // variables
    protected BaseListItem articleBadge;

    protected ArticleBadgeBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root
            , localFieldCount
        );
    }
}
