/*
 * Base binding holding one image view and a protected ShortcutItem slot for a subclass to bind.
 * The constructor forwards the binding arguments and stores the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.description.editor.ShortcutItem;

public abstract class ImageItemBinding5 extends ViewDataBinding {

    public final ImageView imageView;
    protected ShortcutItem imageViewModel;

    protected ImageItemBinding5(final Object o, final View view, final int n, final ImageView imageView) {
        super(o, view, n);
        this.imageView = imageView;
    }

}
