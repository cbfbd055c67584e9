/*
 * Base binding for a layout with a horizontal list between a start container and an end container;
 * the three views are fixed at construction, while the listener and header model fields are left
 * for subclasses to assign and bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import app.coin.ui.TagItemViewModel;
import app.coin.ui.TagViewListener;

public abstract class BaseHorizontalListBinding extends ViewDataBinding {
    public final HorizontalRecyclerView horizontalList;
    public final RelativeLayout startLayout;
    public final RelativeLayout endLayout;

    protected TagViewListener listModel;
    protected TagItemViewModel headerModel;

    /**
     * Passes the component, root view and observable-slot count straight through to
     * ViewDataBinding.
     */
    protected BaseHorizontalListBinding(Object object, View view, int n, HorizontalRecyclerView horizontalRecyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        super(object, view, n);
        this.horizontalList = horizontalRecyclerView;
        this.startLayout = relativeLayout;
        this.endLayout = relativeLayout2;
    }
}
