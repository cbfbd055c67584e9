/*
 * Gives subclasses a final, typed reference to a ViewPager2. The constructor passes the binding
 * component, root view and observable-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding2 extends ViewDataBinding {
    public final ViewPager2 pager;

    protected ViewPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
}
