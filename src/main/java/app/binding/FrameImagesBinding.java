/*
 * Abstract binding that exposes a frame and two image views of a layout and holds a bindable
 * TagActionListener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class FrameImagesBinding extends ViewDataBinding {
    @Bindable
    protected TagActionListener imageHandler;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    /**
     * Stores the views handed in by a subclass; localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected FrameImagesBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frame, ImageView leftImage, ImageView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
