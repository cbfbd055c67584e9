/*
 * Base binding for a my-list layout that holds a ListFilterItem and a MyListViewModel for
 * subclasses and binds nothing itself.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.mylist.ListFilterItem;
import com.dorvoza.readawrite.ui.myreading.mylist.MyListViewModel;

public abstract class MyReadingListBinding extends ViewDataBinding {
    protected ListFilterItem listViewModel;
    protected MyListViewModel listAdapter;

    protected MyReadingListBinding(Object obj, View view, int i10) {
        super(obj, view, i10);
    }
}
