package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.mylist.ListFilterItem;
import com.dorvoza.readawrite.ui.velsavel.mylist.MyListViewModel;

/**
 * Binding base holding a filter item and a list model, with no views of its own.
 */
public abstract class VelsaVelListBinding extends ViewDataBinding {
    protected ListFilterItem listViewModel;
    protected MyListViewModel listAdapter;

    protected VelsaVelListBinding(Object obj, View view, int i10) {
        super(obj, view, i10);
    }
}
