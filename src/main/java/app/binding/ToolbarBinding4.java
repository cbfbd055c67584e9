/*
 * Abstract binding base for a bar of five tabs, each a nested AbstractTextImageBinding kept in its
 * own field. It also holds the tab container and tab bar layouts, plus a click listener and a view
 * model as variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.store.articlecard.TopChartCategoryItem;
import topchart.callback.CategoryClickListener;

public abstract class ToolbarBinding4 extends ViewDataBinding {

    // views
    public final AbstractTextImageBinding tabOne;
    public final AbstractTextImageBinding tabTwo;
    public final AbstractTextImageBinding tabThree;
    public final AbstractTextImageBinding tabFour;
    public final AbstractTextImageBinding tabFive;
    public final RelativeLayout tabContainer;
    public final LinearLayout tabBar;
    // variables
    protected CategoryClickListener mAdapter;
    protected TopChartCategoryItem mViewModel;

    /**
     * Stores each argument as given. The five tab fields are bindings rather than views, so their
     * views are reached through each nested binding.
     */
    protected ToolbarBinding4(Object bindingComponent, View root, int localFieldId, AbstractTextImageBinding tabOne, AbstractTextImageBinding tabTwo, AbstractTextImageBinding tabThree, AbstractTextImageBinding tabFour, AbstractTextImageBinding tabFive, RelativeLayout tabContainer, LinearLayout tabBar) {
        super(bindingComponent, root, localFieldId);

        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.tabContainer = tabContainer;
        this.tabBar = tabBar;
    }
}
