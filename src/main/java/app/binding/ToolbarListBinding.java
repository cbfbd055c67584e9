/*
 * Serves as the base for bindings of a layout with a Toolbar, a RecyclerView and a TextView held
 * as emptyText. It holds a ChapterOrderViewModel as listModel and a ListStateCallback as
 * presenter. Subclasses implement both setters; setViewModel takes a ListStateCallback, the
 * presenter's type. Only listModel has a getter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.ChapterOrderViewModel;
import app.briderix.ListStateCallback;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected ChapterOrderViewModel listModel;
    protected ListStateCallback presenter;

    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyText, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable ListStateCallback viewModel);
    public abstract void setListModel(@Nullable ChapterOrderViewModel listModel);

    public ChapterOrderViewModel getListModel() {
        return listModel;
    }
}
