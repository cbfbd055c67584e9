/*
 * Abstract binding that keeps seven views of an item row as public final fields: two text views,
 * two images, two buttons and a divider. It also has nullable protected slots for a trophy item
 * and its listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.publisher.trophy.AuthorTrophyItem;
import sorttrophy.TrophyItemListener;

public abstract class ItemActionButtonsBinding extends ViewDataBinding {

    @Nullable
    protected AuthorTrophyItem stateBinding;
    @Nullable
    protected TrophyItemListener itemViewModel;

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RawButton primaryButton;
    @NonNull
    public final RawButton secondaryButton;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;


    /**
     * Passes the component, root and local field count up to ViewDataBinding, then stores each
     * view argument in the field of the same name. Several parameters share a type, so callers
     * must keep this order. Swapping the two buttons or the two text views still compiles but
     * binds the wrong view.
     */
    protected ItemActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView iconImage
        , RawButton primaryButton
        , RawButton secondaryButton
        , ImageView badgeImage
        , TextView subtitleText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
