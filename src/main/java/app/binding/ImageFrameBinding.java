/*
 * Base binding that exposes an image, a frame and a card layout to subclasses and passes the
 * observable slot count on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final ConstraintLayout cardLayout;

    /**
     * The views are stored as given; localFieldCount sets how many observable slots the parent
     * binding reserves.
     */
    protected ImageFrameBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageView imageView, final FrameLayout frameLayout, final ConstraintLayout cardLayout) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.cardLayout = cardLayout;
    }
}
