/*
 * Abstract data binding for an article item. It keeps the item's text views, images, action button
 * and content layout in final fields. It also holds two bound variables, a Dismissable and a
 * TextHolder; subclasses implement the setters, and the getters return the protected fields, which
 * stay null until something stores into them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.donate3.Dismissable;
import app.donate4.TextHolder;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ArticleItemBinding extends ViewDataBinding {
    protected Dismissable item;
    protected TextHolder detail;

    public final RawButton actionButton;
    public final ImageView badgeIcon;
    public final TextView countView;
    public final TextView authorView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final TextView dateView;
    public final ImageView coverImage;
    public final TextView titleView;

    public abstract void setItem(Dismissable dismissable);
    public abstract void setDetail(TextHolder textHolder);

    /**
     * Argument order differs from field order. The first TextView becomes titleView, the next two
     * become authorView and countView, and the last becomes dateView. Misordered views still
     * compile but show text in the wrong place.
     */
    protected ArticleItemBinding(Object obj, View view, int i, TextView textView, RawButton rawButton, ImageView imageView, TextView textView2, TextView textView3, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, TextView textView4) {
        super(obj, view, i);
        this.titleView = textView;
        this.actionButton = rawButton;
        this.coverImage = imageView;
        this.authorView = textView2;
        this.countView = textView3;
        this.iconView = imageView2;
        this.badgeIcon = imageView3;
        this.contentLayout = constraintLayout;
        this.dateView = textView4;
    }

    public Dismissable getItem() {
        return item;
    }

    public TextHolder getDetail() {
        return detail;
    }
}
