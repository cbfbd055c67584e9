/*
 * Abstract base that stores one ShapeableImageView after handing the component, root and local
 * field count to ViewDataBinding. It also declares a protected banner view and banner item, both
 * null until a subclass binds them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.banner.BannerItem2;
import app.banner.BannerView2;

public abstract class BaseShapeImageBinding extends ViewDataBinding {

    // region views

    public final ShapeableImageView shapeImage;

    // endregion

    // region variables

    protected BannerView2 bannerView;
    protected BannerItem2 bannerModel;

    // endregion

    // region constructor

    protected BaseShapeImageBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ShapeableImageView shapeImage) {
        super(bindingComponent, root, localFieldCount);
        this.shapeImage = shapeImage;
    }

    // endregion
}
