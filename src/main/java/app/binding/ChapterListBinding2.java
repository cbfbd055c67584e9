/*
 * Wraps an included chapter row layout in a relative layout and hands one chapter item view model
 * down to that included binding. Setting the model registers it as observed field 1 and sets its
 * dirty bit. executeBindings passes the model on when its bit or the full-rebind bit is set, then
 * always runs the included binding's pending work. The lifecycle owner, invalidation and
 * pending-work checks are forwarded to the included binding too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.ChapterItemViewModel;

public class ChapterListBinding2 extends RelativeRowBinding2 
{
    /**
     * One include entry: the root at index 0 contains the layout recyclerview_item_chapter, whose
     * binding lands in bindings slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 included binding reported a change, 2 model set or changed, 4 full rebind.
     */
    private long mDirtyFlags;

    static 
    {
        sIncludes.setIncludes(0, new String[]{"recyclerview_item_chapter"}, new int[]{1}, new int[]{2131559089});
        sViewsWithIds = null;
    }

    public ChapterListBinding2(DataBindingComponent bindingComponent, @NonNull View view) 
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeChapterBinding(RawBuyBinding chapterBinding, int fieldId) 
    {
        if (fieldId != 0) 
        {
            return false;
        }

        synchronized (this) 
        {
            this.mDirtyFlags |= 1L;
        }
        
        return true;
    }

    private boolean onChangeChapterViewModel(ChapterItemViewModel chapterItemViewModel, int fieldId) 
    {
        if (fieldId != 0) 
        {
            return false;
        }
        
        synchronized (this) 
        {
            this.mDirtyFlags |= 2L;
        }
        
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding and 1 the model registered in setChapterViewModel.
        if (localFieldId != 0) {
            if (localFieldId != 1) 
            {
                return false;
            }
            return onChangeChapterViewModel((ChapterItemViewModel) object, fieldId);
        }
        return onChangeChapterBinding((RawBuyBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) 
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so observable data inside the included layout follows the same lifecycle.
        this.mHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (135 != variableId) 
        {
            return false;
        }

        setChapterViewModel((ChapterItemViewModel) value);
        return true;
    }

    public void setChapterViewModel(@Nullable ChapterItemViewModel chapterItemViewModel) 
    {
        // Registers before storing so notifications from the new model set bit 2 through
        // onChangeChapterViewModel; a null model only removes the registration.
        updateRegistration(1, chapterItemViewModel);
        this.mModel = chapterItemViewModel;
        
        synchronized (this) 
        {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() 
    {
        long dirtyFlags;
        ChapterItemViewModel chapterItemViewModel;

        synchronized (this) 
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        chapterItemViewModel = this.mModel;
        
        // 6 = 2|4, so only a model change or a full rebind passes the model on; bit 1 alone skips
        // this because the include only needs its own bindings run.
        long modelDirtyFlags = 6 & dirtyFlags;
        if (modelDirtyFlags != 0) 
        {
            this.mHeader.setViewModel(chapterItemViewModel);
        }
        
        // Runs every time so the include's own dirty bits are flushed in the same pass as this
        // binding.
        ViewDataBinding.executeBindingsOn(this.mHeader);
    }

    @Override
    public boolean hasPendingBindings() 
    {
        synchronized (this) 
        {
            if (this.mDirtyFlags != 0L) 
            {
                return true;
            }
        }

        // Also reports work pending inside the include, so a caller checking this binding sees
        // changes there.
        if (!this.mHeader.hasPendingBindings()) 
        {
            return false;
        }

        return true;
    }

    @Override
    public void invalidateAll() 
    {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        // The include is invalidated too, so a full rebind here also rebinds every view inside it.
        this.mHeader.invalidateAll();
        requestRebind();
    }

    private ChapterListBinding2(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) 
    {
        // Slot 1 holds the included binding and slot 0 the root, matching the include setup above;
        // 2 is the observed field count.
        super(bindingComponent, view, 2, (RawBuyBinding) bindings[1], (RelativeLayout) bindings[0]);
        
        this.mDirtyFlags = -1L;
        // Marks the include as contained, so its rebind requests are routed through this binding.
        setContainedBinding(this.mHeader);
        this.mRoot.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
}
