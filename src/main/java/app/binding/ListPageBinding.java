/*
 * Abstract binding base for a page with three RelativeLayout panels, three ImageViews, three
 * RecyclerViews and three divider views inside a LinearLayout container, all supplied by the
 * subclass constructor and final afterwards. It also carries a DonateBookModel and a
 * DonateController whose setters subclasses implement; the getters return the protected fields as
 * they stand, null until a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.details.DonateBookModel;
import app.donate5.DonateController;

public abstract class ListPageBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final View divider;
    public final RelativeLayout panelOne;
    public final ImageView imageTwo;
    public final RecyclerView listOne;
    public final LinearLayout container;
    public final RelativeLayout panelTwo;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final View dividerTwo;
    public final ImageView imageThree;
    public final View dividerThree;
    public final RelativeLayout panelThree;

    /**
     * Thirteen view references arrive in a fixed positional order that mixes the panels, lists,
     * images and dividers, so a subclass has to pass them in exactly this order.
     */
    protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageOne, View divider, RelativeLayout panelOne, ImageView imageTwo
        , RecyclerView listOne, LinearLayout container, RelativeLayout panelTwo
        , RecyclerView listTwo, RecyclerView listThree, View dividerTwo, ImageView imageThree
        , View dividerThree, RelativeLayout panelThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.divider = divider;
        this.panelOne = panelOne;
        this.imageTwo = imageTwo;
        this.listOne = listOne;
        this.container = container;
        this.panelTwo = panelTwo;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.dividerTwo = dividerTwo;
        this.imageThree = imageThree;
        this.dividerThree = dividerThree;
        this.panelThree = panelThree;
    }

    public abstract void setViewModel(DonateBookModel viewModel);

    public abstract void setItem(DonateController item);

    protected DonateBookModel viewModel;
    protected DonateController item;

    public DonateBookModel getViewModel() {
        return viewModel;
    }

    public DonateController getItem() {
        return item;
    }
}
