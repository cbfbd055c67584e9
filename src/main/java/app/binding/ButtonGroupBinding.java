/*
 * Declares an abstract data-bound layout base that exposes a RawButton, a LinearLayout container,
 * two TextViews and five ImageViews as public final fields, and holds an AuthorImagesItem and a
 * FeedView as protected variables. Subclasses pass in the views they have already located through
 * the constructor and do the actual binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.articlelist2.AuthorImagesItem;
import app.feed.FeedView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final RawButton button;
    public final LinearLayout container;
    public final TextView titleView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView badgeIcon;
    public final ImageView avatarIcon;
    public final ImageView statusIcon;
    public final TextView subtitleView;
    protected AuthorImagesItem authorImagesItem;
    protected FeedView feedView;

    /**
     * Each view argument is stored once and never reassigned, so callers can keep these references
     * for the life of the binding; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ButtonGroupBinding(Object bindingComponent, View view, int localFieldCount, RawButton button, LinearLayout container, TextView titleView, ImageView leftIcon, ImageView rightIcon, ImageView badgeIcon, ImageView avatarIcon, ImageView statusIcon, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.container = container;
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.badgeIcon = badgeIcon;
        this.avatarIcon = avatarIcon;
        this.statusIcon = statusIcon;
        this.subtitleView = subtitleView;
    }
}
