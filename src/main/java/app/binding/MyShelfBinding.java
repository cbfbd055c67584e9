/*
 * Declares an abstract binding base that holds no views, only a shelf filter item and a shelf view
 * variable for subclasses to set and use.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.myreading.items.MyShelfFilterItem;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;

public abstract class MyShelfBinding extends ViewDataBinding {

    // variables
    protected MyShelfFilterItem shelfItem;
    protected MyShelfView myShelfEntry;

    protected MyShelfBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
