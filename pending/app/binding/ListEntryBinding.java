/*
 * Declares two bindable variables, a click handler and a text item view model, for a subclass
 * binding to set; the constructor only forwards its arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import chatlist.items.TextItem;
import app.store.book.BookItemHandler;

public abstract class ListEntryBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    protected BookItemHandler mEverythingClick;

    @Nullable
    @Bindable
    protected TextItem mViewModel;

    protected ListEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
