/*
 * Abstract data-binding base for a search screen layout. The layout has a title, a search input,
 * an icon, two recycler views, a toolbar reached through a nested ContentItemBinding, and tabs
 * paired with a ViewPager2. The class keeps final references to those parts and two nullable
 * variables, a StoreSearchPresenter and a SearchFilterState. Subclasses set the variables through
 * the abstract setters, and the getters return the fields as stored.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.articlelist.StoreSearchPresenter;
import app.publisher.search.SearchFilterState;

public abstract class TabPagerBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final EditText searchInput;
    
    @NonNull
    public final FrameLayout tabContainer;
    
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final FrameLayout contentContainer;
    
    @NonNull
    public final RecyclerView firstList;
    
    @NonNull
    public final RecyclerView secondList;
    
    @NonNull
    public final LinearLayout toolbarLayout;
    
    /**
     * This field is a binding object rather than a view, so the toolbar's own views and variables
     * are reached through it.
     */
    @NonNull
    public final ContentItemBinding toolbar;
    
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ViewPager2 viewPager;
    
    @Nullable
    protected StoreSearchPresenter listAdapter;
    
    @Nullable
    protected SearchFilterState pagerAdapter;

    /**
     * Twelve views follow the usual arguments in an order that differs from the field
     * declarations, with the search input eighth. Callers must match this order exactly, and each
     * view is stored once in a final field.
     */
    protected TabPagerBinding3(Object obj, View view, int localFieldCount,
                               TextView titleText, FrameLayout tabContainer,
                               ImageView icon, FrameLayout contentContainer,
                               RecyclerView firstList, RecyclerView secondList,
                               LinearLayout toolbarLayout, EditText searchInput,
                               ContentItemBinding toolbar, TabLayout tabLayout,
                               TextView counterText, ViewPager2 viewPager) {
        super(obj, view, localFieldCount);
        this.titleText = titleText;
        this.tabContainer = tabContainer;
        this.icon = icon;
        this.contentContainer = contentContainer;
        this.firstList = firstList;
        this.secondList = secondList;
        this.toolbarLayout = toolbarLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.counterText = counterText;
        this.viewPager = viewPager;
    }

    public abstract void setListAdapter(@Nullable StoreSearchPresenter searchViewModel);
    
    public abstract void setPagerAdapter(@Nullable SearchFilterState searchStateViewModel);

    /**
     * Returns the protected field directly, reflecting whatever a subclass last stored in
     * listAdapter.
     */
    public StoreSearchPresenter getListAdapter() {
        return listAdapter;
    }

    public SearchFilterState getPagerAdapter() {
        return pagerAdapter;
    }
}
