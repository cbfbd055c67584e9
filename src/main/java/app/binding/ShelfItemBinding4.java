/*
 * Holds final references to the views of a shelf item layout, including a RawButton and two
 * ConstraintLayout containers, plus two bindable variables, a MyShelfView and a MyShelfFilterItem,
 * for a subclass to bind. The constructor hands the binding component, root and observed-field
 * count to ViewDataBinding and stores each view once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import app.myreading.items.MyShelfFilterItem;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;

public abstract class ShelfItemBinding4 extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final RawButton actionButton;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView countText;
    /**
     * Both bindable variables start as null and are protected, so only subclasses assign or read
     * them.
     */
    @Bindable
    protected MyShelfView mShelfView;
    @Bindable
    protected MyShelfFilterItem mFilterItem;

    /**
     * Views must be passed in field order. The ImageViews statusIcon, menuIcon and badgeIcon share
     * a type, so swapping them compiles without error.
     */
    protected ShelfItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView coverImage, ImageView statusIcon, ConstraintLayout contentLayout,
            TextView titleText, ImageView menuIcon, ImageView badgeIcon, RawButton actionButton,
            ConstraintLayout footerLayout, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.statusIcon = statusIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.countText = countText;
    }

}
