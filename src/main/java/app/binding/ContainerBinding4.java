/*
 * Abstract binding that holds three LinearLayout rows and a SegmentState view model; subclasses
 * supply the views and decide how setViewModel stores and applies the model.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.article.list2.SegmentState;

public abstract class ContainerBinding4 extends ViewDataBinding {
   public final LinearLayout firstRow;
   public final LinearLayout secondRow;
   public final LinearLayout thirdRow;
   protected SegmentState viewModel;

   protected ContainerBinding4(Object bindingComponent, View rootView, int localFieldCount, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow) {
      super(bindingComponent, rootView, localFieldCount);
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
   }

   public abstract void setViewModel(SegmentState viewModel);

    /**
     * Returns the stored model, which stays null until a subclass's setViewModel assigns it.
     */
    public SegmentState getViewModel() {
        return viewModel;
    }
}
