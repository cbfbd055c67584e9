/*
 * Abstract binding base that only keeps the layout's TabLayoutWithBadge as a final public field,
 * set once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public abstract class TabLayoutBinding2 extends ViewDataBinding {
    public final TabLayoutWithBadge tabLayout;

    protected TabLayoutBinding2(Object bindingComponent, View view, int localFieldCount, TabLayoutWithBadge tabLayoutWithBadge) {
        super(bindingComponent, view, localFieldCount);
        this.tabLayout = tabLayoutWithBadge;
    }
}
