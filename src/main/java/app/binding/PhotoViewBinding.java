/*
 * Abstract data-binding base for a single photo view, bound to an item click listener and an image
 * item; the constructor only stores the view and passes the rest to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.items.MangaImageItem;

import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {

    // variables
    protected ItemClickListener viewModel;
    protected MangaImageItem itemModel;

    // views
    public final PhotoView photoView;

    protected PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoView photoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

}
