/*
 * Abstract binding that only holds a protected title string for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding7 extends ViewDataBinding {

    protected String title;
    protected TitleBinding7(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
