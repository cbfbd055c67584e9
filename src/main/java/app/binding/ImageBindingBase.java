/*
 * Abstract data-binding base that exposes one ImageView and keeps a DonateController and a
 * CoverItem for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.details.CoverItem;
import app.donate5.DonateController;

public abstract class ImageBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    protected DonateController controller;
    protected CoverItem item;

    protected ImageBindingBase(Object object, View view, int n, ImageView imageView) {
        super(object, view, n);
        this.imageView = imageView;
    }
}
