/*
 * Declares the view holder for a section layout: image views, containers, a divider, a tag row, a
 * horizontal genre list, an included banner binding, a barrier, three text views and the root
 * ConstraintLayout. The constructor stores each view passed in by a concrete subclass in a public
 * final field. The two protected fields, sectionBinding and headerBinding, are declared for
 * subclasses, and no setter or getter for them appears here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem;
import app.binding.adapters.ReadingView;

public abstract class SectionListBinding2 extends ViewDataBinding {
    protected ReadingView sectionBinding;
    protected HomeRecyclerViewHorizontalWithTitleAdapterItem headerBinding;
    public final ImageView coverImage;
    public final ImageView iconImage;
    public final FrameLayout container;
    public final View divider;
    public final LinearLayout tagLayout;
    public final HorizontalRecyclerView genreList;
    /**
     * Unlike the other fields, this is a nested binding for an included layout, so its own views
     * are reached through it rather than directly.
     */
    public final AbstractSettingItemBinding bannerView;
    public final FrameLayout bannerContainer;
    public final Barrier barrier;
    public final FrameLayout footerContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final ConstraintLayout rootLayout;

    /**
     * Each argument is assigned to the field of the same name, so callers must supply the views in
     * the declared parameter order.
     */
    protected SectionListBinding2(Object bindingComponent, View view, int localFieldCount, ImageView coverImage, ImageView iconImage, FrameLayout container, View divider, LinearLayout tagLayout, HorizontalRecyclerView genreList, AbstractSettingItemBinding bannerView, FrameLayout bannerContainer, Barrier barrier, FrameLayout footerContainer, TextView titleText, TextView subtitleText, TextView dateText, ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.container = container;
        this.divider = divider;
        this.tagLayout = tagLayout;
        this.genreList = genreList;
        this.bannerView = bannerView;
        this.bannerContainer = bannerContainer;
        this.barrier = barrier;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
    }
}
