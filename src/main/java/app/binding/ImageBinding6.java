/*
 * Binds a single ImageView by passing an ImageItem view model and a Boolean flag to
 * ImageBindingAdapter.setImage. Each setter marks its own dirty bit and requests a rebind, and
 * executeBindings redraws the image whenever any bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.model3.ImageItem;

public class ImageBinding6 extends CharacterImageBinding {


    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final ImageView imageView;
    // values
    private long dirtyFlags = 0xffffffffffffffffL;

    public ImageBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot holds the root ImageView; there are no includes or id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private ImageBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 45 carries the view model and 35 the flag; other ids return false.
        if (45 == variableId) {
            setViewModel((ImageItem) variable);
        } else if (35 == variableId) {
            // A null Boolean passes the cast and is handed to setImage unchanged.
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ImageItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Fields are read before the flags are cleared; a setter landing in between still sets a
        // bit and triggers another pass.
        ImageItem viewModel = this.viewModel;
        Boolean flag = this.flag;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Mask 7 covers bit 1 (view model), bit 2 (flag) and bit 4 (full invalidation). For
        // example, a flag-only change gives dirtyFlags 2, and 2 & 7 is nonzero, so setImage runs
        // again with the current view model.
        if ((dirtyFlags & 7) != 0) {
            ImageBindingAdapter.setImage(imageView, viewModel, null, flag, null, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes the first pass call setImage even before any variable is set, in which
            // case both values are null.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
