/*
 * Binds a PlaceholderItem to a RecyclerView by passing the item's adapter to
 * ViewBindingAdapters.setAdapterWithOffset. setChapterItem and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock, and rebinds when bit 1 or bit 2 is set. The item lives in the statusViewModel
 * field inherited from StatusBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.author.item.PlaceholderItem;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;

public class ChapterListItemBinding extends StatusBinding {

    /**
     * Both tables are null, so mapBindings finds the two views only through their tags, not by
     * view id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout chapterContainer;
    @NonNull
    private final RecyclerView chapterRecycler;
    private long mDirtyFlags;

    public ChapterListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private  ChapterListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        // invalidateAll below overwrites this, leaving only bit 2 set.
        this.mDirtyFlags = -1L;
        this.chapterContainer = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.chapterContainer.setTag((Object) null);
        this.chapterRecycler = (RecyclerView) bindings[1];
        this.chapterRecycler.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to super is 0, so no observable is ever registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 135 is accepted. A value of another type makes the cast throw
        // ClassCastException, and other ids return false without storing anything.
        if (135 == variableId) {
            this.setChapterItem((PlaceholderItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setChapterItem(@Nullable PlaceholderItem chapterItem) {
        this.statusViewModel = chapterItem;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PlaceholderItem chapterItem;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        chapterItem = this.statusViewModel;
        ItemRecyclerAdapter adapter = null;
        // Mask 3 covers bit 1 from setChapterItem and bit 2 from invalidateAll. For example, right
        // after construction the flags are 2, and 2 & 3 = 2, so the adapter is bound once.
        long itemFlags = dirtyFlags & 3L;
        if (itemFlags != 0L) {
            // A null item leaves adapter null, and that null is still handed to
            // setAdapterWithOffset.
            if (chapterItem != null) {
                adapter = chapterItem.getItem();
            }

            ViewBindingAdapters.setAdapterWithOffset(this.chapterRecycler, adapter);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to take the bits, so a bit set
        // concurrently is seen either here or in the next pass.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }
}
