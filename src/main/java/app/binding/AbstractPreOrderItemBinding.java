/*
 * Base binding for a pre-order item layout. It exposes twelve non-null views as public final
 * fields and holds one bindable PreOrderItemViewModel. A subclass finds the views in the inflated
 * layout and passes them to the constructor, which stores them; the view model field is filled by
 * the subclass's setter. Callers reach the views directly through the fields, while data updates
 * go through the view model.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

public abstract class AbstractPreOrderItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final FrameLayout badgeFrame;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @Bindable
    protected PreOrderItemViewModel viewModel;

    /**
     * Arguments are matched to fields only by position, so swapping two ImageView, TextView or
     * LinearLayout arguments would still compile but put the wrong view in each field;
     * _localFieldCount is passed through to ViewDataBinding unchanged.
     */
    protected AbstractPreOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage,
            TextView titleText, RelativeLayout priceLayout, FrameLayout badgeFrame,
            ImageView coverImage, LinearLayout bottomRow, LinearLayout actionRow,
            ConstraintLayout rootLayout, LinearLayout footerRow, TextView priceText,
            TextView subtitleText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.priceLayout = priceLayout;
        this.badgeFrame = badgeFrame;
        this.coverImage = coverImage;
        this.bottomRow = bottomRow;
        this.actionRow = actionRow;
        this.rootLayout = rootLayout;
        this.footerRow = footerRow;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

}
