/*
 * Holds, as public final fields, the views of a titled section layout: a horizontal RecyclerView,
 * three text views, two frame layouts, a linear layout, a constraint layout and the binding of an
 * included layout. It also has two protected model slots, one for an ArticleHomeView and one for a
 * LunarWriteRecyclerViewWithTitleAdapterItem. The constructor only stores the views it receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.store.home2.ArticleHomeView;
import com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel.LunarWriteRecyclerViewWithTitleAdapterItem;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class TitledSectionBinding extends ViewDataBinding {

    public final FrameLayout bodyContainer;

    public final HorizontalRecyclerView itemList;

    public final TextView subtitleView;

    /**
     * This field holds a binding, not a view, so the included layout's own views are reached
     * through it.
     */
    public final AbstractSettingItemBinding loadingBinding;

    public final TextView counterView;

    public final FrameLayout footerContainer;

    public final LinearLayout tagContainer;

    public final ConstraintLayout rootView;

    public final TextView titleLabel;

    /**
     * Neither model slot is assigned here; subclasses set them before binding.
     */
    protected ArticleHomeView titleModel;

    protected LunarWriteRecyclerViewWithTitleAdapterItem titleAdapterItem;

    /**
     * titleLabel comes first among the view parameters, while the fields are declared in a
     * different order.
     */
    protected TitledSectionBinding(Object view, View itemView, int size, TextView titleLabel, FrameLayout bodyContainer, LinearLayout tagContainer, HorizontalRecyclerView itemList, AbstractSettingItemBinding loadingBinding, FrameLayout footerContainer, TextView subtitleView, TextView counterView, ConstraintLayout rootView) {
        super(view, itemView, size);
        this.titleLabel = titleLabel;
        this.bodyContainer = bodyContainer;
        this.tagContainer = tagContainer;
        this.itemList = itemList;
        this.loadingBinding = loadingBinding;
        this.footerContainer = footerContainer;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
        this.rootView = rootView;
    }
}
