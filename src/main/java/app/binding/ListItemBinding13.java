/*
 * Declares the abstract base of a data binding for a search list item. It holds final references
 * to seven views and five nullable variables, and leaves the variable setters to a subclass. The
 * constructor only hands bindingComponent, root and localFieldCount to ViewDataBinding and stores
 * the views it is given. The getters return whatever the protected fields hold, which stays null
 * until a subclass setter writes them. mEnabledState is a boxed Boolean, so it can be null as well
 * as true or false.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel;
import app.search.SearchParamsUpdater;
import app.search.TagSearchView;
import app.search.TagSearchViewModel;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ListItemBinding13 extends ViewDataBinding {

    public final ShapeableImageView mAvatarImage;
    public final ImageView mIconImage;
    public final RelativeLayout mRootLayout;
    public final ConstraintLayout mContentLayout;
    public final TextView mTitleText;
    public final ConstraintLayout mFooterLayout;
    public final RecyclerView mRecyclerList;
    @Nullable
    protected SearchViewModel mLabelItem;
    @Nullable
    protected TagSearchViewModel mPageItem;
    @Nullable
    protected TagSearchView mFilterItem;
    @Nullable
    protected Boolean mEnabledState;
    @Nullable
    protected SearchParamsUpdater mSortItem;

    /**
     * localFieldCount sets how many observable slots ViewDataBinding reserves for a subclass's
     * updateRegistration calls. The views are stored as given, with no null check.
     */
    protected ListItemBinding13(final Object bindingComponent, final View root, final int localFieldCount
            , final ShapeableImageView avatarImage
            , final ImageView iconImage
            , final RelativeLayout rootLayout
            , final ConstraintLayout contentLayout
            , final TextView titleText
            , final ConstraintLayout footerLayout
            , final RecyclerView recyclerList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mAvatarImage = avatarImage;
        this.mIconImage = iconImage;
        this.mRootLayout = rootLayout;
        this.mContentLayout = contentLayout;
        this.mTitleText = titleText;
        this.mFooterLayout = footerLayout;
        this.mRecyclerList = recyclerList;
    }

    /**
     * Each getter below reads only its protected field, so the value it returns depends entirely
     * on what the matching setter stored.
     */
    public abstract void setLabelItem(@Nullable SearchViewModel LabelItem);

    public abstract void setPageItem(@Nullable TagSearchViewModel PageItem);

    public abstract void setFilterItem(@Nullable TagSearchView FilterItem);

    public abstract void setEnabledState(@Nullable Boolean EnabledState);

    public abstract void setSortItem(@Nullable SearchParamsUpdater SortItem);

    public SearchViewModel getLabelItem() {
        return mLabelItem;
    }

    public TagSearchViewModel getPageItem() {
        return mPageItem;
    }

    public TagSearchView getFilterItem() {
        return mFilterItem;
    }

    public Boolean getEnabledState() {
        return mEnabledState;
    }

    public SearchParamsUpdater getSortItem() {
        return mSortItem;
    }
}
