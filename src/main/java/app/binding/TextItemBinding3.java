/*
 * Declares an empty data binding base whose constructor only forwards to ViewDataBinding, leaving
 * protected label, item model and state model slots for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.comment.event.ViewBinder;
import app.comment.event.ViewTarget;

public abstract class TextItemBinding3 extends ViewDataBinding {
   protected String label;
   protected ViewBinder itemModel;
   protected ViewTarget stateModel;

   protected TextItemBinding3(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
