/*
 * Base for bindings that expose a single ImageView, supplied by the subclass constructor and kept
 * as a public final reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;

    protected ImageViewBinding(Object bindingComponent, View root,
                               int localFieldCount, @NonNull ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
