/*
 * Abstract binding for two image views, with a protected TagActionListener model field that
 * subclasses fill and read. The constructor only stores the two views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class TwoImageBindingBase extends ViewDataBinding {
    @Nullable
    public final ImageView firstImage;

    @Nullable
    public final ImageView secondImage;

    protected TwoImageBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView firstImage, ImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * No setter or getter is declared here, so subclasses manage this field directly.
     */
    @Nullable
    protected TagActionListener twoImageModel;
}
