/*
 * Declares the base binding for a bottom sheet: a title text view stored by the constructor, plus
 * a protected view-model field that subclasses assign.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetLiveItem;

public abstract class BottomSheetBinding2 extends ViewDataBinding {

    protected ListBottomSheetLiveItem sheetViewModel;


    public final TextView titleText;

  protected BottomSheetBinding2(Object bindingComponent, View root, int localFieldCount,
      TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    }
}
