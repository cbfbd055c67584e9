/*
 * Holds final references to the eight views of a card layout, plus a protected DonateArticleItem
 * slot for subclasses to fill. The constructor forwards the binding component, root view and local
 * field count to ViewDataBinding, then stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.reader.chapter.DonateArticleItem;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding3 extends androidx.databinding.ViewDataBinding {
    public final ImageView image;
    public final TextView title;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView caption;
    public final Guideline guideline;
    public final ShapeableImageView cover;


    /**
     * Stays null here, and no setter is declared, so only a subclass can assign it.
     */
    protected DonateArticleItem viewModel;

    /**
     * _localFieldCount sizes the observer slots that ViewDataBinding reserves for a subclass's
     * onFieldChange callbacks.
     */
    protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, TextView title, ConstraintLayout root, ImageView icon
        , TextView subtitle, TextView caption, Guideline guideline, ShapeableImageView cover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.root = root;
        this.icon = icon;
        this.subtitle = subtitle;
        this.caption = caption;
        this.guideline = guideline;
        this.cover = cover;
    }

}
