/*
 * Abstract data-binding holder for a bottom sheet that keeps its LinearLayout in a final field. It
 * declares a protected list model with no setter or getter here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.listbottomsheet.TapToRetryListItem;

public abstract class ListBottomSheetBinding5 extends ViewDataBinding {
    protected TapToRetryListItem listViewModel;

    public final LinearLayout sheetLayout;

    protected ListBottomSheetBinding5(Object bindingComponent, View root, int variableCount, LinearLayout sheetLayout) {
        super(bindingComponent, root, variableCount);
        this.sheetLayout = sheetLayout;
    }
}
