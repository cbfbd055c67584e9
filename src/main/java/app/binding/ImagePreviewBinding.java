/*
 * Abstract data-binding base for a layout with one preview ImageView, holding a LifecycleAware
 * view model. It also offers static inflate helpers that create the binding from its layout
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.LifecycleAware;

public abstract class ImagePreviewBinding extends ViewDataBinding {

    public final ImageView imagePreview;

    protected LifecycleAware viewModel;

    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imagePreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePreview = imagePreview;
    }

    public abstract void setViewModel(LifecycleAware viewModel);

    /**
     * Uses the default binding component from DataBindingUtil and delegates to the four-argument
     * overload.
     */
    public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout resource with this fixed id under root, attaching
        // only when attachToRoot is true, and returns the matching binding.
        return ViewDataBinding.inflateInternal(inflater, 2131559474, root, attachToRoot, component);
    }

    public LifecycleAware getViewModel() {
        return viewModel;
    }
}
