/*
 * Abstract binding base that holds an ItemCallback and an AnimationItem as protected fields for
 * subclasses; its constructor only passes the component, root view and local field count up.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.list2.AnimationItem;
import app.article.list2.ItemCallback;

public abstract class BaseItemBinding2 extends ViewDataBinding {

    protected BaseItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected ItemCallback secondaryModel;
    protected AnimationItem primaryModel;
}
