/*
 * Abstract binding base that exposes one badge-capable bottom navigation view as a public final
 * field and passes the other constructor arguments unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.BottomNavigationWithBadge;

public abstract class BottomNavigationBinding extends ViewDataBinding {

    public final BottomNavigationWithBadge navigation;

    protected BottomNavigationBinding(@Nullable Object bindingComponent, @Nullable View root
            , int localFieldCount
            , BottomNavigationWithBadge navigation
    ) {
        super(bindingComponent, root, localFieldCount);
        this.navigation = navigation;
    }
}
