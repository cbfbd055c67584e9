/*
 * Base holder for an image row: one ImageView fixed at construction and two protected model
 * fields, an ItemSection and a MyNovelListView, which subclasses set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.mynovel.ItemSection;
import app.mynovel.MyNovelListView;

public abstract class ImageRowBinding2 extends ViewDataBinding {

    public final ImageView imageView;

    protected ItemSection itemViewModel;

    protected MyNovelListView viewModel;

    protected ImageRowBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
