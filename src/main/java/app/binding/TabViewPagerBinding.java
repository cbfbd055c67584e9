/*
 * Abstract holder for a tab strip over a ViewPager, with one ObservableBoolean variable set
 * through an abstract setter and read back from loadingFlag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabViewPagerBinding extends ViewDataBinding  {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    // variables
    protected ObservableBoolean loadingFlag;

    /**
     * The pager argument is stored as viewPager.
     */
    protected TabViewPagerBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = pager;
    }

    public abstract void setLoadingFlag(ObservableBoolean flag);

    public ObservableBoolean getLoadingFlag() {
        return loadingFlag;
    }
}
