/*
 * Exposes a layout's single TabLayoutWithBadge as a public final field, passing the rest of the
 * setup to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public abstract class TabBadgeBinding2 extends ViewDataBinding {

    @NonNull
    public final TabLayoutWithBadge tabLayout;

    protected TabBadgeBinding2(Object obj, View view, int i, TabLayoutWithBadge tabLayoutWithBadge) {
        super(obj, view, i);
        this.tabLayout = tabLayoutWithBadge;
    }
}
