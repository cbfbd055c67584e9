/*
 * Abstract binding for the subcategory picker screen: a toolbar, a RecyclerView, a loading bar, a
 * frame, an empty-state nested binding and a text view, inside a ConstraintLayout with a Barrier.
 * Subclasses implement setSubcategory to hold the SelectSubCategoryViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SelectSubCategoryViewModel;

public abstract class SelectSubcategoryBinding extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;
    public final Barrier barrier;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final AbstractSettingItemBinding emptyState;
    public final FrameLayout contentFrame;
    public final TextView emptyText;

    /**
     * It is assigned only through subclasses, and there is no getter here.
     */
    protected SelectSubCategoryViewModel subcategoryItem;

    /**
     * The Barrier comes last in the argument list even though its field is declared second.
     * Callers must follow this parameter order, not the field order.
     */
    protected SelectSubcategoryBinding(Object _ui, View root, int localeFieldId, ConstraintLayout rootLayout, ProgressBar loadingBar, RecyclerView recyclerView, Toolbar toolbar, AbstractSettingItemBinding emptyState, FrameLayout contentFrame, TextView emptyText, Barrier barrier)
    {
        super(_ui, root, localeFieldId);
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
        this.contentFrame = contentFrame;
        this.emptyText = emptyText;
        this.barrier = barrier;
    }

    public abstract void setSubcategory(SelectSubCategoryViewModel subcategoryItem);
}
