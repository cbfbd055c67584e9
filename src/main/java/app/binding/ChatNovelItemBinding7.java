/*
 * Abstract base for a binding that exposes four views of a layout as public final fields: a
 * caption TextView, a FrameLayout container and two ImageViews.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChatNovelItemBinding7 extends ViewDataBinding {
   public final TextView captionText;
   public final FrameLayout rootContainer;
   public final ImageView firstImage;
   public final ImageView secondImage;

   /**
    * Subclasses pass the views they resolved from the layout along with their count of observable
    * slots.
    */
   protected ChatNovelItemBinding7(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootContainer, ImageView firstImage,
      ImageView secondImage, TextView captionText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootContainer = rootContainer;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.captionText = captionText;
   }
}
