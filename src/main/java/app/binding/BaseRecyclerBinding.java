/*
 * Base binding that exposes one RecyclerView, fixed at construction, and keeps two protected model
 * fields that subclasses assign in their setters and read while binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lorvatix.SectionListener;
import app.listitem2.ViewModel;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected ViewModel firstModel;
    protected SectionListener secondModel;

    protected BaseRecyclerBinding(Object object, View view, int n, RecyclerView recyclerView) {
        super(object, view, n);
        this.recyclerView = recyclerView;
    }
}
