/*
 * Abstract data-binding base for a view that carries two nullable models, a FirstItem and a
 * SecondItem; subclasses implement the setters, and the getters return whatever is stored in the
 * protected fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import secondary.SecondItem;
import app.status.FirstItem;

public abstract class PairBinding extends ViewDataBinding {
    @Nullable
    protected FirstItem first;
    
    @Nullable
    protected SecondItem second;

    protected PairBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
    
    public abstract void setSecond(@Nullable SecondItem secondItem);

    public abstract void setFirst(@Nullable FirstItem firstItem);

    public FirstItem getFirst() {
        return first;
    }

    public SecondItem getSecond() {
        return second;
    }
}
