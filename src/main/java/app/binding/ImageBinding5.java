/*
 * Abstract binding base that holds one ImageView and a TrophyChildItem model field for subclasses
 * to bind; the constructor passes its arguments to ViewDataBinding and stores the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import trophy.detail.TrophyChildItem;

public abstract class ImageBinding5 extends ViewDataBinding {

    protected TrophyChildItem model;

    public final ImageView imageView;

    protected ImageBinding5(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
