/*
 * Abstract binding that holds two bindable values, a CommentItemListener and a
 * CommentItemViewModel, with no view fields of its own. Subclasses supply the setters, and each
 * getter returns its protected field, which stays null until a subclass assigns it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;

public abstract class ChapterBinding extends ViewDataBinding {

  @Bindable protected CommentItemListener mFirstItem;
  @Bindable protected CommentItemViewModel mSecondItem;

  protected ChapterBinding(Object bindingComponent, View view, int localFieldCount) {
    super(bindingComponent, view, localFieldCount);
  }

  public abstract void setFirstItem(CommentItemListener value);

  public abstract void setSecondItem(CommentItemViewModel value);

    public CommentItemListener getFirstItem() {
        return mFirstItem;
    }

    public CommentItemViewModel getSecondItem() {
        return mSecondItem;
    }
}
