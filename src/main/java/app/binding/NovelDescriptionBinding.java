/*
 * Wraps an included detail layout and forwards a ChatNovelReaderCallbacks presenter and a
 * ChatNovelReaderViewModel item into its ItemDetailBaseBinding. The setters set bits 0x1 and 0x2
 * in mDirtyFlags and request a rebind. executeBindings hands the changed values to the child and
 * then runs the child's own bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * each extended to the child, so both bindings stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

public class NovelDescriptionBinding extends NovelDescriptionBaseBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The root at binding index 0 includes one layout, which is placed at index 1 of the
        // two-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"chat_novel_reader_description_content"},
            new int[] {1},
            new int[] {2131558514});
    }
    private static final SparseIntArray sViewsWithIds = null;
    
    private final RelativeLayout mboundView0;
    
    private final ItemDetailBaseBinding mboundView01;
    
    private long mDirtyFlags = -1L;
    
    public NovelDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private NovelDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView01 = (ItemDetailBaseBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is set only here. It is in both masks, so a full invalidation pushes
                // both variables to the child.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }
    
    public void setPresenter(ChatNovelReaderCallbacks Presenter) {
        this.mFooterPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setItem(ChatNovelReaderViewModel Item) {
        this.mItemPresenter = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setItem((ChatNovelReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatNovelReaderCallbacks footerPresenter = mFooterPresenter;
        ChatNovelReaderViewModel itemPresenter = mItemPresenter;

        if ((dirtyFlags & 0x5L) != 0) {

            // Mask 0x5 means the presenter changed or everything was invalidated; the presenter
            // goes to the child's setDetail.
            this.mboundView01.setDetail(footerPresenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setItem(itemPresenter);
        }
        // Runs after both setters, so the child binds with the values just given, even when
        // neither of them changed.
        executeBindingsOn(mboundView01);
    }
}
