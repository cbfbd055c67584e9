/*
 * Holds the views of a horizontal shelf layout: an icon, four text views, two side panels, the
 * root ConstraintLayout and a horizontally scrolling list. It also keeps protected slots for an
 * interaction listener and a cover item. The constructor forwards the base values to
 * ViewDataBinding and stores each view by position.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import app.binding.adapters.ItemInteractionListener;
import app.store.articlecard.ArticleCoverItem;

public abstract class HorizontalShelfBinding extends ViewDataBinding {
    public final ImageView icon;

    protected ItemInteractionListener shelfViewModel;

    public final TextView titleText;

    public final HorizontalRecyclerView itemList;

    public final TextView moreText;

    public final ConstraintLayout shelfLayout;

    protected ArticleCoverItem shelfAdapterModel;

    public final TextView subtitleText;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final TextView countText;

    /**
     * The four TextView parameters fill titleText, moreText, subtitleText and countText, in that
     * order.
     */
    protected HorizontalShelfBinding(Object obj, View view, int i, ImageView imageView, TextView textView, HorizontalRecyclerView rxList, TextView textView2, ConstraintLayout layout, TextView textView3, RelativeLayout leftPanel,
            RelativeLayout rightPanel, TextView textView4) {
        super(obj, view, i);
        this.icon = imageView;
        this.titleText = textView;
        this.itemList = rxList;
        this.moreText = textView2;
        this.shelfLayout = layout;
        this.subtitleText = textView3;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.countText = textView4;
    }
}
