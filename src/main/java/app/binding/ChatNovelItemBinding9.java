/*
 * Declares the base of a data binding that carries one CommentItemViewModel: subclasses must
 * implement setItem, and getItem returns whatever they stored in mItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;

public abstract class ChatNovelItemBinding9 extends ViewDataBinding {

    protected CommentItemViewModel mItem;

    protected ChatNovelItemBinding9(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(CommentItemViewModel item);

    public CommentItemViewModel getItem() {
        return mItem;
    }
}
