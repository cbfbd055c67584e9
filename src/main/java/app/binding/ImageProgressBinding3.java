/*
 * Declares an abstract data-binding holder for a layout with two ImageViews and a ProgressBar,
 * bound to a PinImageItem. ViewDataBinding's abstract methods, such as executeBindings, are left
 * to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sharelocation.PinImageItem;

public abstract class ImageProgressBinding3 extends ViewDataBinding {

    @Bindable protected PinImageItem viewModel;

    public final ImageView imageView;
    public final ImageView secondaryImageView;
    public final ProgressBar progressBar;

    /**
     * Hands the component, root and observable-slot count to ViewDataBinding, then keeps the three
     * views as final public fields.
     */
    protected ImageProgressBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView secondaryImageView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.progressBar = progressBar;
    }

}
