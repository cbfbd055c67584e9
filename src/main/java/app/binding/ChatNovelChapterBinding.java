/*
 * Data binding for a chapter row whose root RelativeLayout wraps one included item layout, bound
 * through a RawBuyItemBinding. The chapter view model given to setChapterItem is forwarded to the
 * included binding in executeBindings, and dirtyFlags records what changed since the last pass.
 * Invalidation, pending-binding checks and the lifecycle owner are all passed on to the included
 * binding, so the two rebuild together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.ChapterItemViewModel;

public class ChatNovelChapterBinding extends IncludeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(2);
        sIncludes = includedLayouts;
        // Slot 0, the root, includes one layout whose binding lands at index 1 of the mapped
        // array, which the constructor casts to RawBuyItemBinding.
        includedLayouts.setIncludes(0, new String[]{"recyclerview_item_chat_novel_chapter"}, new int[]{1}, new int[]{2131559093});
    }

    private long dirtyFlags;

    public ChatNovelChapterBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ChatNovelChapterBinding(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 2, (RawBuyItemBinding) objArr[1], (RelativeLayout) objArr[0]);
        this.dirtyFlags = -1;
        // Registers the included binding so its own changes reach onFieldChange with localFieldId
        // 0.
        setContainedBinding(this.includedBinding);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind; it lies inside mask 6 in executeBindings, so the item is
            // pushed to the included binding again.
            this.dirtyFlags = 4;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding registered by setContainedBinding, and 1 is the
        // chapter item registered in setChapterItem.
        if (localFieldId == 0) {
            return onChangeChapterBinding((RawBuyItemBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeChapterData((ChapterItemViewModel) object, fieldId);
    }

    private boolean onChangeChapterBinding(RawBuyItemBinding viewBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeChapterData(ChapterItemViewModel chapterItemViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (135 != variableId) {
            return false;
        }
        setChapterItem((ChapterItemViewModel) obj);
        return true;
    }

    public void setChapterItem(ChapterItemViewModel chapterItemViewModel) {
        // Registers the new item as local field 1, replacing any earlier item's registration, so
        // its property changes set bit 2 through onChangeChapterData.
        updateRegistration(1, chapterItemViewModel);
        this.item = chapterItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChapterItemViewModel chapterItemViewModel = this.item;
        // Mask 6 covers bit 2 (item set or changed) and bit 4 (full rebind); a change only inside
        // the included binding (bit 1) skips the setter and just re-executes that binding below.
        if ((j & 6) != 0) {
            this.includedBinding.setItemViewModel(chapterItemViewModel);
        }
        // Runs the included binding's pending work in this same pass.
        executeBindingsOn(this.includedBinding);
    }
}
