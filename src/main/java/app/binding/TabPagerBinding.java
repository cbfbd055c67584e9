/*
 * Keeps final references to a ViewPager and a TabLayoutWithBadge for a tabbed pager layout. There
 * are no binding variables, so subclasses only pass the views up.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public abstract class TabPagerBinding extends ViewDataBinding {

    // views
    public final ViewPager pager;
    public final TabLayoutWithBadge tabLayout;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager pager
        , TabLayoutWithBadge tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
