/*
 * Abstract data-binding base exposing a single RecyclerView; the constructor forwards its first
 * argument, view and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding11 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerBinding11(Object root, View view, int localFieldCount, RecyclerView recyclerView) {
        super(root, view, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
