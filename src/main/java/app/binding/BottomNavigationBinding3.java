/*
 * Abstract binding base that only holds the bound BottomNavigationWithBadge view and passes
 * everything else to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.BottomNavigationWithBadge;

public abstract class BottomNavigationBinding3 extends ViewDataBinding {

    /**
     * Set once in the constructor from a view supplied by the subclass.
     */
    public final BottomNavigationWithBadge bottomNavigation;

    protected BottomNavigationBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationWithBadge bottomNavigation
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
    }
}
