/*
 * Holds the icon, list and title views of a list bottom sheet layout together with its
 * ListBottomSheetViewModel. Subclasses implement setViewModel, and getViewModel returns whatever
 * is currently in mViewModel, which is null until something stores a value there.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetViewModel;

public abstract class BottomSheetListBinding extends ViewDataBinding
{
    public final ImageView mIcon;
    public final RecyclerView mRecyclerView;
    public final TextView mTitle;
    /**
     * Subclasses write this field; getViewModel reads it back without copying it.
     */
    protected ListBottomSheetViewModel mViewModel;

    protected BottomSheetListBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, RecyclerView recyclerView, TextView title)
    {
        super(bindingComponent, root, localFieldCount);

        this.mIcon = icon;
        this.mRecyclerView = recyclerView;
        this.mTitle = title;
    }

    public abstract void setViewModel(ListBottomSheetViewModel viewModel);

    public ListBottomSheetViewModel getViewModel() {
        return mViewModel;
    }
}
