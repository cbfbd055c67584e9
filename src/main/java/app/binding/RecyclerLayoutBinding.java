/*
 * Holds a layout's RecyclerView and a RelativeLayout. The root2 argument, not the root passed to
 * the superclass, is what mRoot stores.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding
{
    public final RecyclerView mRecyclerView;
    public final RelativeLayout mRoot;

    protected RecyclerLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, RelativeLayout root2)
    {
        super(bindingComponent, root, localFieldCount);

        this.mRecyclerView = recyclerView;
        this.mRoot = root2;
    }
}
