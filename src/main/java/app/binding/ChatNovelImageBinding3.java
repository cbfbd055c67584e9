/*
 * Abstract binding base holding an image view, a text view and an ActionListener view model that
 * subclasses supply through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mynovel.ActionListener;

public abstract class ChatNovelImageBinding3 extends ViewDataBinding {
   public final ImageView image;
   public final TextView text;
   /**
    * Filled by subclasses' setViewModel; this class never reads it.
    */
   protected ActionListener model;

   protected ChatNovelImageBinding3(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView text) {
      super(bindingComponent, root, localFieldCount);
      this.image = image;
      this.text = text;
   }

   public abstract void setViewModel(ActionListener model);
}
