/*
 * Abstract data-binding base for a sub-category row. The constructor keeps a title text view and
 * the root constraint layout as public final fields, and a tag-selection listener plus a
 * sub-category view model sit in protected fields for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.coin.ui.TagSelectionListener;

import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel;

public abstract class SubCategoryItemBinding extends ViewDataBinding {

    protected TagSelectionListener viewModel;

    protected SubCategoryItemViewModel subCategoryViewModel;
    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    protected SubCategoryItemBinding(Object obj, View view, int localFieldCount, TextView textView,
                                     ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.titleText = textView;
        this.rootLayout = constraintLayout;
    }
}
