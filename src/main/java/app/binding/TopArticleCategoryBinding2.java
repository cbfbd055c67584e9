/*
 * Binds a top-chart category card to a TopChartCategoryItem and a CategoryClickListener. It sets
 * the title, the card's width and padding, the recycler's items, and the text and visibility of
 * five included tab bindings. The tabs are observed in local slots 0 to 4 and registered as
 * contained bindings. They share this binding's lifecycle owner, are invalidated with it, and are
 * executed at the end of every pass. Taps on the title and on the more layout both send the item
 * to onCategoryClick.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.article.list.ArticleItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.ListItem2;
import app.store.articlecard.TopChartCategoryItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import format.TextBindingAdapter;

import java.util.List;

import topchart.callback.CategoryClickListener;

public class TopArticleCategoryBinding2 extends ToolbarBinding4 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Eleven slots. The five included tab layouts sit inside the view at slot 4, and their
        // bindings are stored at slots 5 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, new String[]{"top_article_in_category_group_radius_item", "top_article_in_category_group_radius_item", "top_article_in_category_group_radius_item", "top_article_in_category_group_radius_item", "top_article_in_category_group_radius_item"}, new int[]{5, 6, 7, 8, 9}, new int[]{R.layout.top_article_in_category_group_radius_item, R.layout.top_article_in_category_group_radius_item, R.layout.top_article_in_category_group_radius_item, R.layout.top_article_in_category_group_radius_item, R.layout.top_article_in_category_group_radius_item});
        sViewsWithIds = new SparseIntArray();
        // One view is located by id and stored at slot 10, which the superclass receives as a
        // LinearLayout.
        sViewsWithIds.put(R.id.top_chart_category_recycler_view, 10);
    }

    @NonNull

    private final LinearLayout container;
    @Nullable
    private final OnClickListener categoryClickListener;
    @Nullable
    private final OnClickListener moreClickListener;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout moreLayout;
    @NonNull
    private final TextView titleText;
    /**
     * Bits 1, 2, 4, 8 and 16 mean tabs one to five changed; 32 means presenter set, 64 view model
     * set, and 128 full invalidation. The constructor's invalidateAll replaces the -1 start with
     * 128.
     */
    private long mDirtyFlags = -1L;

    private boolean onChangeItemThree(AbstractTextImageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFive(AbstractTextImageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemTwo(AbstractTextImageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFour(AbstractTextImageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemOne(AbstractTextImageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are tabs one to five in order, each setting the bit of the same rank; for
        // example, slot 2 (tab three) sets bit 4.
        switch (localFieldId) {
            case 0:
                return this.onChangeItemOne((AbstractTextImageBinding) object, fieldId);
            case 1:
                return this.onChangeItemTwo((AbstractTextImageBinding) object, fieldId);
            case 2:
                return this.onChangeItemThree((AbstractTextImageBinding) object, fieldId);
            case 3:
                return this.onChangeItemFour((AbstractTextImageBinding) object, fieldId);
            case 4:
                return this.onChangeItemFive((AbstractTextImageBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Gives each included tab the same owner so their observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.tabOne.setLifecycleOwner(lifecycleOwner);
        this.tabTwo.setLifecycleOwner(lifecycleOwner);
        this.tabThree.setLifecycleOwner(lifecycleOwner);
        this.tabFour.setLifecycleOwner(lifecycleOwner);
        this.tabFive.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 69 sets the presenter and id 135 the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (69 == variableId) {
            this.setPresenter((CategoryClickListener) variable);
        } else {
            if (135 != variableId) {
                handled = false;
                return handled;
            }

            this.setViewModel((TopChartCategoryItem) variable);
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CategoryClickListener presenter = this.mAdapter;
        TopChartCategoryItem item = this.mViewModel;
        // 224 is bits 32, 64 and 128. The narrower 192 (bits 64 and 128) leaves out the presenter,
        // because tab texts, width, padding and title depend only on the item.
        long itemsFlags = dirtyFlags & 224L;
        boolean showOne = false;
        boolean showTwo = false;
        boolean showThree = false;
        boolean showFour = false;
        boolean showFive = false;
        String categoryName = null;
        int paddingPx = 0;
        float minWidth = 0.0F;
        String tabOneText = null;
        String tabTwoText = null;
        String tabThreeText = null;
        String tabFourText = null;
        String tabFiveText = null;
        List<ListItem2> topFiveItems = null;

        if (itemsFlags != 0L) {
            if ((dirtyFlags & 192L) != 0L) {
                List<ArticleItem> topChartItems = null;
                if (item != null) {
                    // getItemName with 4 to 8 feeds tabs one to five in order.
                    tabOneText = item.getItemName(4);
                    paddingPx = item.getPaddingPx();
                    // Measuring the minimum width needs a Context, taken from the root view.
                    minWidth = item.measureMinWidth(this.getRoot().getContext());
                    tabTwoText = item.getItemName(5);
                    categoryName = item.getName();
                    tabFourText = item.getItemName(7);
                    tabThreeText = item.getItemName(6);
                    topChartItems = item.getTopChartItems();
                    tabFiveText = item.getItemName(8);
                }

                // Each tab is shown only when the chart has enough entries for it
                int size = topChartItems != null ? topChartItems.size() : 0;
                // Thresholds rise by one, from more than 3 for tab one to more than 7 for tab
                // five. With 6 chart items, tabs one to three show and four and five hide. A null
                // item or list counts as 0 and hides all five.
                showTwo = size > 4;
                showFour = size > 6;
                showThree = size > 5;
                showOne = size > 3;
                showFive = size > 7;
            }

            // The top-five list is re-read on any of bits 32, 64 or 128, because the recycler also
            // needs the presenter.
            if (item != null) {
                topFiveItems = item.getTopFiveItems();
            }
        }

        // Tab text, visibility, container size and title are applied only when the item changed or
        // on full invalidation.
        if ((dirtyFlags & 192L) != 0L) {
            this.tabOne.setText(tabOneText);
            ViewBindingAdapters.setVisibleIfTrue(this.tabOne.getRoot(), showOne);
            this.tabTwo.setText(tabTwoText);
            ViewBindingAdapters.setVisibleIfTrue(this.tabTwo.getRoot(), showTwo);
            this.tabThree.setText(tabThreeText);
            ViewBindingAdapters.setVisibleIfTrue(this.tabThree.getRoot(), showThree);
            this.tabFour.setText(tabFourText);
            ViewBindingAdapters.setVisibleIfTrue(this.tabFour.getRoot(), showFour);
            ViewBindingAdapters.setVisibleIfTrue(this.tabFive.getRoot(), showFive);
            this.tabFive.setText(tabFiveText);
            ViewBindingAdapters.setWidthPx(this.container, minWidth);
            ListBindingAdapters.setPaddingPx(this.container, paddingPx);
            TextBindingAdapter.setText(this.titleText, categoryName);
        }

        // The listeners never change, so they are attached only on full invalidation: the title
        // gets source id 1 and the more layout source id 2.
        if ((dirtyFlags & 128L) != 0L) {
            this.titleText.setOnClickListener(this.moreClickListener);
            this.moreLayout.setOnClickListener(this.categoryClickListener);
        }

        if (itemsFlags != 0L) {
            // This also runs when only the presenter changed, handing the recycler the new
            // presenter with the current list.
            ViewBindingAdapters.setItems(this.recyclerView, topFiveItems, presenter);
        }

        // Pending tab bindings run now, inside this pass, whichever bits were set here.
        ViewDataBinding.executeBindingsOn(this.tabOne);
        ViewDataBinding.executeBindingsOn(this.tabTwo);
        ViewDataBinding.executeBindingsOn(this.tabThree);
        ViewDataBinding.executeBindingsOn(this.tabFour);
        ViewDataBinding.executeBindingsOn(this.tabFive);
    }

    public void setPresenter(@Nullable CategoryClickListener presenter) {
        this.mAdapter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(@Nullable TopChartCategoryItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending when this binding has dirty bits or any tab has pending work of its own.
        return this.tabOne.hasPendingBindings() ? true : (this.tabTwo.hasPendingBindings() ? true : (this.tabThree.hasPendingBindings() ? true : (this.tabFour.hasPendingBindings() ? true : (this.tabFive.hasPendingBindings() ? true : false))));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 128 is set, and every tab is invalidated too, so the next pass redoes all
            // work here and in the tabs.
            this.mDirtyFlags = 128L;
        }

        this.tabOne.invalidateAll();
        this.tabTwo.invalidateAll();
        this.tabThree.invalidateAll();
        this.tabFour.invalidateAll();
        this.tabFive.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        CategoryClickListener clickHandler;
        TopChartCategoryItem item;

        // Presenter and item are read at tap time. A null presenter does nothing, a null item is
        // still passed on, and other source ids are ignored.
        switch (sourceId) {
            case 1:
                clickHandler = this.mAdapter;
                item = this.mViewModel;
                if (clickHandler != null) {
                    clickHandler.onCategoryClick(item);
                }
                break;
            case 2:
                clickHandler = this.mAdapter;
                item = this.mViewModel;
                if (clickHandler != null) {
                    clickHandler.onCategoryClick(item);
                }
                break;
        }
    }

    private TopArticleCategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 to 9 are the tab bindings, and slots 4 and 10 go to the superclass as layouts.
        // setContainedBinding makes each tab send its rebind requests through this binding.
        super(bindingComponent, root, 5, (AbstractTextImageBinding) bindings[5], (AbstractTextImageBinding) bindings[6], (AbstractTextImageBinding) bindings[7], (AbstractTextImageBinding) bindings[8], (AbstractTextImageBinding) bindings[9], (RelativeLayout) bindings[4], (LinearLayout) bindings[10]);
        this.setContainedBinding(this.tabOne);
        this.setContainedBinding(this.tabTwo);
        this.setContainedBinding(this.tabThree);
        this.setContainedBinding(this.tabFour);
        this.setContainedBinding(this.tabFive);
        this.tabContainer.setTag(null);
        // Slot 0 is the root, 1 the title, 2 the recycler and 3 the more layout. Their tags are
        // cleared once located, and invalidateAll schedules the first full bind.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.moreLayout = (RelativeLayout) bindings[3];
        this.moreLayout.setTag(null);
        this.setRootTag(root);
        this.categoryClickListener = new IndexedClickListener(this, 2);
        this.moreClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    public TopArticleCategoryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps eleven slots, using the include table and the id table, then delegates.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
}
