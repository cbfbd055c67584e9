/*
 * Holds the views of a list screen for data binding: a RecyclerView, a TextView for the empty
 * state and the binding of an included loading layout, all fixed at construction. The view model
 * lives in the protected allList field, which getAllList reads directly, so it returns null until
 * a subclass's setAllList has assigned that field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.store.mylist.all.NewMyListAllViewModel;

public abstract class AwriteAllListBinding extends ViewDataBinding {
    protected NewMyListAllViewModel allList;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final AbstractSettingItemBinding loadingHolder;

    protected AwriteAllListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView emptyText, AbstractSettingItemBinding loadingHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.loadingHolder = loadingHolder;
    }

    public abstract void setAllList(NewMyListAllViewModel myListAllViewModel);

    public NewMyListAllViewModel getAllList() {
        return allList;
    }
}
