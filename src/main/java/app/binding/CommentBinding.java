/*
 * Abstract view binding that holds a comment adapter and a comment row model, for a concrete
 * subclass to bind to its layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import donate.callback.CommentAdapter;
import app.state.DonateItemRow;

public abstract class CommentBinding extends ViewDataBinding {
   protected CommentAdapter commentAdapter;
   protected DonateItemRow commentModel;

   /**
    * Hands the binding component, root view and count of observed local fields straight to
    * ViewDataBinding.
    */
   protected CommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
