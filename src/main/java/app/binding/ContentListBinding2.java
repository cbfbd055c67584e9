/*
 * Abstract data-binding holder for a list screen: a RecyclerView, empty and footer texts, a
 * loading frame and a nested AbstractSettingItemBinding, all stored once by the constructor. Two
 * view-model slots are exposed through abstract setters and plain getters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.addtomylist.TitleModel;

import app.model3.TapToRetryItem;

public abstract class ContentListBinding2 extends ViewDataBinding {
    /**
     * Both model fields are read only by the getters below; nothing in this class assigns them, so
     * they read null unless a subclass stores a value.
     */
    protected TapToRetryItem listViewModel;
    protected TitleModel contentViewModel;

    public final RecyclerView contentList;
    public final TextView emptyText;
    public final FrameLayout loadingLayout;
    /**
     * A nested binding rather than a view: its views are reached through this object's own fields.
     */
    public final AbstractSettingItemBinding itemsBinding;
    public final TextView footerText;

    protected ContentListBinding2(Object bindingComponent, View root, int variableCount, RecyclerView contentList, TextView emptyText,
                                 FrameLayout loadingLayout, AbstractSettingItemBinding itemsBinding, TextView footerText) {
        super(bindingComponent, root, variableCount);
        this.contentList = contentList;
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
        this.itemsBinding = itemsBinding;
        this.footerText = footerText;
    }

    /**
     * Left abstract, so storing the model and scheduling any rebind are the concrete subclass's
     * job.
     */
    public abstract void setContentViewModel(TitleModel viewModel);

    public abstract void setListViewModel(TapToRetryItem listViewModel);

    public TapToRetryItem getListViewModel() {
        return listViewModel;
    }

    public TitleModel getContentViewModel() {
        return contentViewModel;
    }
}
