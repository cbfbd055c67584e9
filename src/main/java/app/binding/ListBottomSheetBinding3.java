/*
 * Base binding for a layout with no named view handles that only reserves a protected
 * ListBottomSheetItem slot for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItem;

public abstract class ListBottomSheetBinding3 extends ViewDataBinding {
    protected ListBottomSheetItem bottomSheet;

    protected ListBottomSheetBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
