/*
 * Base binding wrapping a single TextView, fixed at construction, with no bound variables declared
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding4 extends ViewDataBinding {

  protected SingleTextBinding4(Object bindingComponent, View root, int localFieldCount
    , TextView titleView
      ) {
        super(bindingComponent, root, localFieldCount);
  this.titleView = titleView;
  }

    public final TextView titleView;

}
