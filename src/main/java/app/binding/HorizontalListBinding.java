/*
 * Abstract binding base that keeps final references to a layout's views: two horizontal recycler
 * views, one vertical recycler view, a title, a container, a frame and a constraint root. It also
 * keeps two included bindings, one for a header and one for a footer. A subclass passes every view
 * in through the constructor and implements the two variable setters. The getters only return the
 * protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.store.storecategory.StoreCategorySpeciesViewModel;

import app.store.category.TagSelectionView;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class HorizontalListBinding extends ViewDataBinding {
    public final HorizontalRecyclerView firstRecyclerView;
    public final AbstractSettingItemBinding footerBinding;
    public final ConstraintLayout constraintRoot;
    public final LinearLayout container;
    public final FrameLayout frameLayout;
    public final ProfileBinding4 headerBinding;
    public final RecyclerView listRecyclerView;
    public final HorizontalRecyclerView secondRecyclerView;
    protected StoreCategorySpeciesViewModel mCategoryViewModel;
    protected TagSelectionView mSectionViewModel;
    public final TextView titleView;

    /**
     * Arguments are matched by position. The two HorizontalRecyclerView parameters go to
     * firstRecyclerView and secondRecyclerView in that order, so swapping the arguments swaps the
     * fields.
     */
    protected HorizontalListBinding(Object bindingComponent, View view, int localFieldCount, HorizontalRecyclerView horizontalRecyclerView, LinearLayout linearLayout, TextView textView, HorizontalRecyclerView horizontalRecyclerView2, FrameLayout frameLayout, ConstraintLayout constraintLayout, ProfileBinding4 profileBinding, RecyclerView recyclerView, AbstractSettingItemBinding settingItemBinding) {
        super(bindingComponent, view, localFieldCount);
        this.firstRecyclerView = horizontalRecyclerView;
        this.container = linearLayout;
        this.titleView = textView;
        this.secondRecyclerView = horizontalRecyclerView2;
        this.frameLayout = frameLayout;
        this.constraintRoot = constraintLayout;
        this.headerBinding = profileBinding;
        this.listRecyclerView = recyclerView;
        this.footerBinding = settingItemBinding;
    }

    public abstract void setCategoryViewModel(StoreCategorySpeciesViewModel categoryViewModel);

    public abstract void setSectionViewModel(TagSelectionView sectionViewModel);

    /**
     * Nothing in this class assigns mCategoryViewModel, so this returns null unless a subclass
     * sets it.
     */
    public StoreCategorySpeciesViewModel getCategoryViewModel() {
        return mCategoryViewModel;
    }

    /**
     * This returns null unless a subclass assigns mSectionViewModel.
     */
    public TagSelectionView getSectionViewModel() {
        return mSectionViewModel;
    }
}
