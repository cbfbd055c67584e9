/*
 * Exposes the single RelativeLayout of a container layout as a public final field for subclasses
 * and callers.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    protected ContainerBinding2(Object obj, View view, int i, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.container = relativeLayout;
    }
}
