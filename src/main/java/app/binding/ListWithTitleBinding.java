/*
 * Abstract data-binding base for a layout with a RecyclerView and a TextView, giving subclasses
 * and callers direct access to both views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithTitleBinding extends ViewDataBinding {

    public final TextView emptyText;
    public final RecyclerView recyclerView;

    protected ListWithTitleBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
