/*
 * Declares an abstract binding that holds five views as public final fields: three FrameLayouts
 * and two ImageViews, each set once by the constructor. It also keeps a TagActionListener slot
 * that subclasses can fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class ImageGridBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout firstLayout;

    @NonNull
    public final FrameLayout secondLayout;

    @NonNull
    public final FrameLayout thirdLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Nothing assigns this field here. Only subclasses or code in the same package can set it.
     */
    protected TagActionListener stateHolder;

    protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout firstLayout, FrameLayout secondLayout,
                               FrameLayout thirdLayout, ImageView firstImage,
                               ImageView secondImage) {
        // The views are stored exactly as given, with no checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

}
