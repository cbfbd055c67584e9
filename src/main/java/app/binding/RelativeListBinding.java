/*
 * Abstract data-binding holder for a tab list layout: the constructor stores two RelativeLayouts,
 * an icon, a RecyclerView and a title in public final fields. Its one ShowAllChapterViewModel
 * variable has an abstract setter and a getter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.peldero.ShowAllChapterViewModel;

public abstract class RelativeListBinding extends ViewDataBinding {
    /**
     * Returned by getTabViewModel; unassigned in this class, so it reads null unless a subclass
     * sets it.
     */
    protected ShowAllChapterViewModel tabViewModel;

    public final RelativeLayout topLayout;
    public final ImageView tabIcon;
    public final RecyclerView tabList;
    public final RelativeLayout bottomLayout;
    public final TextView tabTitle;

    /**
     * topLayout and bottomLayout share the RelativeLayout type, so callers must keep their order
     * or the two fields end up swapped without a compile error.
     */
    protected RelativeListBinding(Object bindingComponent, View root, int variableCount, RelativeLayout topLayout, ImageView tabIcon, RecyclerView tabList, RelativeLayout bottomLayout, TextView tabTitle) {
        super(bindingComponent, root, variableCount);
        this.topLayout = topLayout;
        this.tabIcon = tabIcon;
        this.tabList = tabList;
        this.bottomLayout = bottomLayout;
        this.tabTitle = tabTitle;
    }

    public abstract void setTabViewModel(ShowAllChapterViewModel viewModel);

    public ShowAllChapterViewModel getTabViewModel() {
        return tabViewModel;
    }
}
