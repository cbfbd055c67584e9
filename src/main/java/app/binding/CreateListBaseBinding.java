/*
 * Abstract ViewDataBinding base that keeps a protected CreateMyListViewModel and PlaceholderItem
 * for subclasses to bind; its constructor only forwards its three arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListViewModel;
import app.mylist2.PlaceholderItem;

public abstract class CreateListBaseBinding extends ViewDataBinding
{
    protected CreateMyListViewModel createListViewModel;
    protected PlaceholderItem listHeader;
    
    protected CreateListBaseBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
