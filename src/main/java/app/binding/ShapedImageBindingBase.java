/*
 * Abstract data-binding base that exposes two ImageViews, a ShapeableImageView, a ConstraintLayout
 * and a TextView, plus a ToggleModel field. It declares no setter for that model, so binding it is
 * left to concrete subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.utils.ToggleModel;

public abstract class ShapedImageBindingBase extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ShapeableImageView shapeableImage;
    public final ConstraintLayout container;
    protected ToggleModel model;
    public final TextView textView;

    /**
     * Arguments map by position, and the TextView comes last even though its field is declared
     * after the model.
     */
    protected ShapedImageBindingBase(Object object, View view, int n, ImageView imageView, ImageView imageView2, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout, TextView textView) {
        super(object, view, n);
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.shapeableImage = shapeableImageView;
        this.container = constraintLayout;
        this.textView = textView;
    }
}
