/*
 * Declares an abstract binding base for a tag-selection panel with two RecyclerViews, a title, a
 * count text and an empty-state layout. It also holds two variables, modelA and modelB. Subclasses
 * must implement both setters, and the getters only return whatever a setter last stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.briderix.TagSelectionView;
import app.briderix.TagSelectionViewModel;

public abstract class RecyclerBinding6 extends ViewDataBinding {

    // views
    public final RelativeLayout rootLayout;
    public final View divider;
    public final ImageView iconImage;
    public final RecyclerView topList;
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public final RecyclerView bottomList;
    public final TextView countText;
    public final RelativeLayout emptyLayout;
    public final TextView emptyText;
    // variables
    protected TagSelectionView modelA;
    protected TagSelectionViewModel modelB;

    /**
     * Each view reference is stored as given and stays fixed, since every field is final.
     */
    protected RecyclerBinding6(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, View divider, ImageView iconImage, RecyclerView topList, TextView titleText, LinearLayout footerLayout, RecyclerView bottomList, TextView countText, RelativeLayout emptyLayout, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.iconImage = iconImage;
        this.topList = topList;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.bottomList = bottomList;
        this.countText = countText;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }
    /**
     * Abstract setters make each subclass decide how storing a model marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setModelA(TagSelectionView ModelA);

    public abstract void setModelB(TagSelectionViewModel ModelB);

    /**
     * The getters read the protected fields directly; each returns null until the matching setter
     * has stored a value.
     */
    public TagSelectionView getModelA() {
        return modelA;
    }

    public TagSelectionViewModel getModelB() {
        return modelB;
    }
}
