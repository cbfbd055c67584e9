/*
 * Abstract binding that holds a label TextView, an icon ImageView and their LinearLayout container
 * as public final fields, set once by subclass constructors.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding2 extends ViewDataBinding {
   public final TextView label;
   public final ImageView icon;
   public final LinearLayout container;

   protected StatusBinding2(Object bindingComponent, View rootView, int localFieldCount, TextView label, ImageView icon, LinearLayout container) {
      super(bindingComponent, rootView, localFieldCount);
      this.label = label;
      this.icon = icon;
      this.container = container;
   }
}
