/*
 * Abstract data-binding base whose only exposed view is a single FrameLayout handed in by the
 * subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
    public final FrameLayout frameLayout;

    protected FrameBindingBase(Object object, View view, int n, FrameLayout frameLayout) {
        super(object, view, n);
        this.frameLayout = frameLayout;
    }
}
