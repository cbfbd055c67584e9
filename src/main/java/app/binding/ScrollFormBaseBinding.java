/*
 * Stores the views of a scrolling form in public final fields so subclasses and callers can reach
 * them without lookups. Nothing is bound here; the constructor only copies its arguments into
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.search.SearchViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Base for a scrolling detail form with many text fields and two RawButtons, bound to a
 * SearchViewModel held in scrollViewModel.
 */
public abstract class ScrollFormBaseBinding extends ViewDataBinding {

    public final RawButton actionButton;
    public final TextView authorView;
    public final RawButton closeButton;
    public final TextView countView;
    public final TextView dateView;
    public final TextView descriptionView;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final TextView infoView;
    public final TextView priceView;
    public final TextView ratingView;
    public final RelativeLayout rootView;
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView tagView;
    public final TextView titleView;
    /**
     * There is no setter or getter here, so subclasses assign and read it directly.
     */
    protected SearchViewModel scrollViewModel;

    /**
     * The argument order differs from the field order. It starts with the root layout, the scroll
     * view and three LinearLayouts, puts the action button before the eleven text views and ends
     * with the close button, so a subclass must pass its views in exactly this order. Two views of
     * the same type passed in swapped positions still compile but land in each other's fields.
     */
    protected ScrollFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootView, NestedScrollView scrollView, LinearLayout contentLayout, LinearLayout headerLayout, LinearLayout footerLayout, RawButton actionButton, TextView titleView, TextView subtitleView, TextView descriptionView, TextView infoView, TextView priceView, TextView ratingView, TextView authorView, TextView dateView, TextView tagView, TextView countView, TextView statusView, RawButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.infoView = infoView;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.authorView = authorView;
        this.dateView = dateView;
        this.tagView = tagView;
        this.countView = countView;
        this.statusView = statusView;
        this.closeButton = closeButton;
    }
}
