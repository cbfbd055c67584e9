/*
 * Declares the base for a binding that exposes a LinearLayout and a TextView, plus presenter and
 * footerHelper fields for a subclass to fill. The constructor only stores the two views that
 * subclass hands over.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.FragmentPageItem;
import app.store.home.ItemSelectionListener;

public abstract class LinearTextBinding3 extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleView;
    protected ItemSelectionListener presenter;
    protected FragmentPageItem footerHelper;

    protected LinearTextBinding3(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
            TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
    }

}
