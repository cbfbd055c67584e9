/*
 * Abstract data-binding base that exposes the inflated layout's root ConstraintLayout as a public
 * final field, set once by the subclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected ConstraintBinding2(Object obj, View view, int i, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
    }
}
