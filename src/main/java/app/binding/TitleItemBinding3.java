/*
 * Shows a chapter title in a list row: executeBindings writes the title of the bound
 * ChapterItemViewModel's chapter into titleText through BindingAdapters.bindText. The item is both
 * the binding variable and the object observed in slot 0. setItem and its change callbacks
 * therefore feed dirtyFlags, and any bit that is set leads to a rebind of that single text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.article.list2.ChapterItemViewModel;

public class TitleItemBinding3 extends SimpleRowBinding3 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The views at indices 2, 3 and 4 are found by these resource ids rather than by binding tags.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // bit 0: item, bit 1: item title, bit 2: full rebind
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        viewIds.put(2131364507, 2);
        viewIds.put(2131364505, 3);
        viewIds.put(2131363063, 4);
    }

    public TitleItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: the root at index 0 plus the four passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeItem((ChapterItemViewModel) obj, i2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (135 != variableId) {
            return false;
        }
        setItem((ChapterItemViewModel) variable);
        return true;
    }

    public void setItem(ChapterItemViewModel Item) {
        // Registering the item in slot 0 sends its own change notifications to onChangeItem.
        updateRegistration(0, Item);
        this.mViewModel = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChapterItemViewModel chapterItemViewModel = this.mViewModel;
        String str = null;
        // 7 covers the item, title and full-rebind bits, so any one of them rewrites the text.
        long j2 = j & 7;
        if (j2 != 0 && chapterItemViewModel != null) {
            str = chapterItemViewModel.getChapter().getChapterTitle();
        }
        // With no item, the text is bound to null rather than left unchanged.
        if (j2 != 0) {
            BindingAdapters.bindText(this.titleText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes the first pass after construction bind the title.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    private TitleItemBinding3(DataBindingComponent bindingComponent, View root, Object[] component2) {
        // 1 is the single observable slot, used for the item.
        super(bindingComponent, root, 1, (TextView) component2[1], (ImageView) component2[4], (LinearLayout) component2[3], (TextView) component2[2]);
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) component2[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItem(ChapterItemViewModel chapterItemViewModel, int i) {
        // Field id 0 is a whole-object change and 120 a single property; both lead to the same
        // rebind, since executeBindings tests only mask 7.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i != 120) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }
}
