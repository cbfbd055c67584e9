/*
 * Abstract binding base for a category-group row, exposing a container, three text views, a
 * checkbox, a thumbnail, a root RelativeLayout and a nested RecyclerView. Protected slots hold a
 * change listener and a group item that a concrete subclass binds. The constructor only stores
 * views the subclass has already located.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.managecategory.item.ManageCategoryGroupItem;
import managecategory.CategoryChangeListener;

public abstract class RecyclerSectionBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    public final CheckBox checkBox;

    public final ImageView thumbnail;

    public final RelativeLayout rootLayout;

    /**
     * A nested list inside the row; its adapter and layout manager are not set here.
     */
    public final RecyclerView recyclerView;

    protected CategoryChangeListener mViewModel;

    protected ManageCategoryGroupItem mState;

    /**
     * Several parameters share a type, so a caller that swaps two TextViews still compiles but
     * binds the wrong views.
     */
    protected RecyclerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView titleText, TextView subtitleText, TextView footerText, CheckBox checkBox, ImageView thumbnail, RelativeLayout rootLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
