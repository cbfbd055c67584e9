/*
 * Abstract binding base that exposes one ImageView and a protected TagActionListener variable for
 * a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

public abstract class ProfileImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected TagActionListener profileModel;

    protected ProfileImageBinding(Object obj, View view, int i10, ImageView imageView) {
        super(obj, view, i10);
        this.imageView = imageView;
    }
}
