/*
 * Abstract base that stores one LinearLayout container after forwarding the component, root and
 * local field count to ViewDataBinding. It also declares a protected home view and a species tab
 * item, which start null for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.store.home2.SpeciesTabItem;
import app.store.home2.ArticleHomeView;

public abstract class BaseLinearModelBinding extends ViewDataBinding {

    // region views

    public final LinearLayout containerLayout;

    // endregion

    // region variables

    protected ArticleHomeView homeView;
    protected SpeciesTabItem cardModel;

    // endregion

    // region constructor

    protected BaseLinearModelBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
    }

    // endregion
}
