/*
 * Declares handles for one layout: a RecyclerView, a text view, an EditText, four FrameLayouts,
 * three LinearLayouts, a ProgressBar and two ToggleButtons. It also holds two nested
 * AbstractSettingItemBinding instances and a slot for a MebSellerLinkViewModel. A subclass passes
 * every handle in through the constructor and implements setModel. getModel returns whatever ends
 * up in model.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.mebsellerlink.MebSellerLinkViewModel;

public abstract class ListBinding3 extends ViewDataBinding {


    protected MebSellerLinkViewModel model;
    public final RecyclerView list;
    public final TextView emptyText;
    public final EditText searchInput;
    public final FrameLayout loadingFrame;
    public final FrameLayout contentFrame;
    /**
     * This field and emptyState hold bindings rather than views, so their own views and variables
     * are reached through them.
     */
    public final AbstractSettingItemBinding tapToRetry;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ProgressBar progressBar;
    public final FrameLayout bottomFrame;
    public final ToggleButton filterOne;
    public final ToggleButton filterTwo;
    public final LinearLayout footerLayout;
    public final FrameLayout footerFrame;
    public final AbstractSettingItemBinding emptyState;

    /**
     * Arguments map to fields only by position. Same-type groups, such as the FrameLayouts, the
     * LinearLayouts, the two ToggleButtons and the two nested bindings, can be swapped without a
     * compile error.
     */
    protected ListBinding3(Object bindingComponent, View root, int localFieldCount
            , RecyclerView list
            , TextView emptyText
            , EditText searchInput
            , FrameLayout loadingFrame
            , FrameLayout contentFrame
            , AbstractSettingItemBinding tapToRetry
            , LinearLayout leftLayout
            , LinearLayout rightLayout
            , ProgressBar progressBar
            , FrameLayout bottomFrame
            , ToggleButton filterOne
            , ToggleButton filterTwo
            , LinearLayout footerLayout
            , FrameLayout footerFrame
            , AbstractSettingItemBinding emptyState
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
        this.loadingFrame = loadingFrame;
        this.contentFrame = contentFrame;
        this.tapToRetry = tapToRetry;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.progressBar = progressBar;
        this.bottomFrame = bottomFrame;
        this.filterOne = filterOne;
        this.filterTwo = filterTwo;
        this.footerLayout = footerLayout;
        this.footerFrame = footerFrame;
        this.emptyState = emptyState;
    }

    /**
     * Each concrete layout binding supplies its own version, which decides how the model is stored
     * and applied.
     */
    public abstract void setModel(MebSellerLinkViewModel model);

    /**
     * Returns the stored reference as is; it is null unless something has assigned model.
     */
    public MebSellerLinkViewModel getModel() {
        return model;
    }
}
