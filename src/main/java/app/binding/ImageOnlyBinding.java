/*
 * Holds the single image view of a layout, plus a protected slot for a separator item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.topfantag.SeparatorItem;

public abstract class ImageOnlyBinding extends ViewDataBinding {
    public final ImageView image;

    protected SeparatorItem imageModel;

    protected ImageOnlyBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.image = imageView;
    }
}
