/*
 * Exposes a layout's single RecyclerView as a public final field, set once by the subclass
 * constructor. It has no bound variables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerBaseBinding2(Object object, View view, int fieldId, RecyclerView recyclerView) {
        super(object, view, fieldId);
        this.recyclerView = recyclerView;
    }
}
