/*
 * Abstract binding for a store category screen. It holds tab layouts, a view pager, a staggered
 * horizontal view, left and right panels and four included bindings: a horizontal list header, two
 * category item bindings and an avatar card badge. It also declares setters for the category view
 * model and the selected tab. The constructor only stores views, and subclasses implement the
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.store.category.TagSelectionView;
import com.dorvoza.readawrite.ui.createnovel.RawStaggeredHorizontalCustomView;
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategorySpeciesViewModel;
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView;
import com.dorvoza.readawrite.ui.view.TabLayoutViewPager;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public abstract class StoreCategoryBindingBase extends ViewDataBinding {
    /**
     * The included binding fields here are includedHeader, firstTabBinding, secondTabBinding and
     * tabBadge. A subclass must treat them as contained bindings for their variables to be bound.
     */
    @NonNull
    public final HorizontalListBinding includedHeader;
    @NonNull
    public final FrameLayout tabContainer;
    @NonNull
    public final NonScrollableRecyclerView tabList;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final StoreCategoryItemBinding firstTabBinding;
    @NonNull
    public final LinearLayout tabRow;
    @NonNull
    public final FrameLayout tabFrame;
    @NonNull
    public final StoreCategoryItemBinding secondTabBinding;
    @NonNull
    public final View divider;
    @NonNull
    public final TabLayoutViewPager viewPager;
    @NonNull
    public final TabLayoutWithBadge firstTabLayout;
    @NonNull
    public final TabLayoutWithBadge secondTabLayout;
    @NonNull
    public final AvatarCardBinding tabBadge;
    @NonNull
    public final RawStaggeredHorizontalCustomView staggeredView;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Parameters follow the field declaration order one to one, so subclasses pass sixteen views
     * in that order after localFieldCount.
     */
    protected StoreCategoryBindingBase(Object bindingComponent, View root, int localFieldCount, HorizontalListBinding includedHeader, FrameLayout tabContainer, NonScrollableRecyclerView tabList, LinearLayout leftPanel, LinearLayout rightPanel, StoreCategoryItemBinding firstTabBinding, LinearLayout tabRow, FrameLayout tabFrame, StoreCategoryItemBinding secondTabBinding, View divider, TabLayoutViewPager viewPager, TabLayoutWithBadge firstTabLayout, TabLayoutWithBadge secondTabLayout, AvatarCardBinding tabBadge, RawStaggeredHorizontalCustomView staggeredView, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.includedHeader = includedHeader;
        this.tabContainer = tabContainer;
        this.tabList = tabList;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.firstTabBinding = firstTabBinding;
        this.tabRow = tabRow;
        this.tabFrame = tabFrame;
        this.secondTabBinding = secondTabBinding;
        this.divider = divider;
        this.viewPager = viewPager;
        this.firstTabLayout = firstTabLayout;
        this.secondTabLayout = secondTabLayout;
        this.tabBadge = tabBadge;
        this.staggeredView = staggeredView;
        this.contentLayout = contentLayout;
    }

    /**
     * Both setters are abstract.
     */
    public abstract void setCategoryViewModel(@Nullable StoreCategorySpeciesViewModel categoryViewModel);
    public abstract void setTabItem(@Nullable TagSelectionView tabItem);

    /**
     * Null until a subclass stores a value here. No getter is declared, so subclasses read these
     * fields directly.
     */
    @Nullable
    protected StoreCategorySpeciesViewModel selectedCategory;

    @Nullable
    protected TagSelectionView selectedTab;
}
