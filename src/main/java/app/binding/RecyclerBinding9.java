/*
 * Abstract data-binding base exposing one RecyclerView from the inflated layout as a public final
 * field, supplied once by the subclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding9 extends ViewDataBinding {

    public final RecyclerView itemList;

    protected RecyclerBinding9(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.itemList = recyclerView;
    }
}
