package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

/**
 * Base holder pairing a tab strip with its pager; the two views are only stored here.
 */
public abstract class TabPagerBinding4 extends ViewDataBinding
{
    public final TabLayoutWithBadge tabLayout;
    public final ViewPager viewPager;

    protected TabPagerBinding4(Object _ui, View root, int localeFieldId, TabLayoutWithBadge tabLayout, ViewPager viewPager)
    {
        super(_ui, root, localeFieldId);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
