/*
 * Abstract binding base holding a single TextView as a public final field. The component, root and
 * local field count go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView textView;

    protected SingleTextBinding2(@Nullable Object bindingComponent, @Nullable View root
            , int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
