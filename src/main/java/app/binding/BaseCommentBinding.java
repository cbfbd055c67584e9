/*
 * Abstract data binding base for a comment item in a paragraph. It stores one title TextView and
 * declares a presenter listener and an emoji item, which subclasses assign and bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.paragraphcomment.CommentEmojiItem;
import app.paragraphcomment.CommentInParagraphPresenter;

public abstract class BaseCommentBinding extends ViewDataBinding {
   public final TextView titleView;
   protected CommentInParagraphPresenter itemListener;
   protected CommentEmojiItem itemViewModel;

   protected BaseCommentBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
   }
}
