/*
 * Binds a comment row made of a constraint layout with a guideline and two included layouts, a
 * rating-only block and a reply block. It keeps a comment listener and a comment item view model
 * and pushes both into the two included bindings. From the model it derives a padding applied
 * through the guideline, whether one include is visible, and a background colour read from the
 * model's observable tint. Four observed slots feed dirty bits: the two includes, the tint and the
 * model. executeBindings reads the bits once, applies the matching updates, then runs both
 * included bindings.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.writecomment.CommentItemListener;
import app.article.list2.CommentItemViewModel;

public class CommentHomeBinding extends GuidelineLayoutBinding 
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1 and 2 the includes in slots 0 and 1, 4 tint observable, 8 model, 16 listener, 32
     * full rebind; 64 and 128 are set only on the local copy in executeBindings, for a disabled or
     * an enabled model.
     */
    private long mDirtyFlags;

    static 
    {
        // The root at index 0 includes two layouts, whose bindings fill slots 2 and 3 of the
        // bindings array.
        sIncludes.setIncludes(
                0, 
                new String[] { 
                    "comment_home_rating_only", 
                    "comment_view_reply_new" 
                },
                new int[] { 2, 3 },
                new int[] { 2131558539, 2131558547 }
        );

        sViewsWithIds = null;
    }

    public CommentHomeBinding(DataBindingComponent bindingComponent, @NonNull View view) 
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeSummaryBinding(ReaderPanelBinding2 readerPanelBinding, int fieldId) 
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

    private boolean onChangeLayoutBinding(ChapterBinding chapterBinding, int fieldId) 
    {
        if (fieldId != 0) {
            return false;
        }
        
        synchronized (this) 
        {
            this.mDirtyFlags |= 1L;
        }
        
        return true;
    }

    private boolean onChangeViewModel(CommentItemViewModel commentItemViewModel, int fieldId) 
    {
        if (fieldId != 0) 
        {
            return false;
        }
        
        synchronized (this) 
        {
            this.mDirtyFlags |= 8L;
        }
        
        return true;
    }

    private boolean onChangeCountObservable(ObservableInt observableInt, int fieldId) 
    {
        if (fieldId != 0) 
        {
            return false;
        }
        
        synchronized (this) 
        {
            this.mDirtyFlags |= 4L;
        }
        
        return true;
    }

    /**
     * Slots 0 and 1 are the includes, 2 the tint observable and 3 the model, matching the
     * updateRegistration calls.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
    {
        if (localFieldId != 0) 
        {
            if (localFieldId != 1) 
            {
                if (localFieldId != 2) 
                {
                    if (localFieldId != 3) 
                    {
                        return false;
                    }
                    
                    return onChangeViewModel((CommentItemViewModel) object, fieldId);
                }
                
                return onChangeCountObservable((ObservableInt) object, fieldId);
            }
            
            return onChangeSummaryBinding((ReaderPanelBinding2) object, fieldId);
        }
        
        return onChangeLayoutBinding((ChapterBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) 
    {
        super.setLifecycleOwner(lifecycleOwner);
        this.mHeader.setLifecycleOwner(lifecycleOwner);
        this.mFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Variable 69 is the listener and 135 the model; other ids return false.
        if (69 == variableId) 
        {
            setPresenter((CommentItemListener) value);
        } 
        else 
        {
            if (135 != variableId) 
            {
                return false;
            }

            setViewModel((CommentItemViewModel) value);
        }
        
        return true;
    }

    @Override
    protected void executeBindings() 
    {
        long dirtyFlags;

        synchronized (this) 
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        CommentItemListener commentItemListener = this.mDetailViewModel;
        CommentItemViewModel commentItemViewModel = this.mDetailModel;
        int paddingDp;
        boolean enabled;
        int primaryTint;

        // 44 = 32|8|4: the tint is re-read on a full rebind, a model change or a tint change.
        if ((dirtyFlags & 44L) != 0L) 
        {
            // 40 = 32|8: padding and enabled state are read from the model only when it or
            // everything changed; a null model gives 0 and false.
            long viewModelFlags = dirtyFlags & 40L;

            if (viewModelFlags != 0L) 
            {
               if (commentItemViewModel != null) 
               {
                    paddingDp = commentItemViewModel.paddingDp;
                    enabled = commentItemViewModel.isEnabled();
                } 
                else 
                {
                    paddingDp = 0;
                    enabled = false;
                }

                if (viewModelFlags != 0L) 
                {
                    if (enabled) 
                    {
                        // Records the enabled state in the local flags so the rating check below
                        // runs only for an enabled model.
                        dirtyFlags |= 128L;
                    } 
                    else 
                    {
                        dirtyFlags |= 64L;
                    }
                }
            } 
            else 
            {
                paddingDp = 0;
                enabled = false;
            }

            ObservableInt primaryTintObservable;
            
            if (commentItemViewModel != null) 
            {
                primaryTintObservable = commentItemViewModel.primaryTint;
            } 
            else 
            {
                primaryTintObservable = null;
            }
            
            // Moves slot 2 to the current model's tint, so after a model change the old tint no
            // longer triggers rebinds.
            updateRegistration(2, primaryTintObservable);
            
            primaryTint = primaryTintObservable != null ? primaryTintObservable.get() : 0;
        } 
        else 
        {
            primaryTint = 0;
            paddingDp = 0;
            enabled = false;
        }

        // Example: an enabled model with rating info gives bit 128, ratingShown true and
        // showHeader true; a disabled model gives bit 64, so hasRatingInfo is never called and
        // showHeader is false.
        boolean ratingShown = (128L & dirtyFlags) != 0L && commentItemViewModel != null ? commentItemViewModel.hasRatingInfo() : false;
        long viewModelChanged = dirtyFlags & 40L;
        boolean showHeader = viewModelChanged != 0L && enabled ? ratingShown : false;

        // Padding, visibility and the model handed to the includes change only on a full rebind or
        // a model change; a tint-only change (bit 4) leaves them alone, so the 0 and false
        // defaults are not applied then.
        if (viewModelChanged != 0L) 
        {
            ViewBindingAdapters.setVisibleIfTrue(this.mHeader.getRoot(), showHeader);
            this.mHeader.setState(commentItemViewModel);
            this.mFooter.setSecondItem(commentItemViewModel);

            ListBindingAdapters.applyGuidelinePadding(this.mGuideline, paddingDp, this.mContainer);
        }

        // 48 = 32|16: the listener is handed to both includes on a listener change or a full
        // rebind.
        if ((48L & dirtyFlags) != 0L) 
        {
            this.mHeader.setViewModel(commentItemListener);
            this.mFooter.setFirstItem(commentItemListener);
        }

        if ((dirtyFlags & 44L) != 0L) 
        {
            // Also runs on tint-only changes; with no model the tint and the colour passed on are
            // 0.
            BackgroundBindingAdapter.setBackground(this.mContainer, ColorBindingAdapter.colorToDrawable(primaryTint));
        }

        // Both includes always run, so their own pending work is flushed in this pass.
        ViewDataBinding.executeBindingsOn(this.mHeader);
        ViewDataBinding.executeBindingsOn(this.mFooter);
    }

    public void setPresenter(@Nullable CommentItemListener commentItemListener) 
    {
        this.mDetailViewModel = commentItemListener;
        synchronized (this) 
        {
            this.mDirtyFlags |= 16L;
        }
        
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CommentItemViewModel commentItemViewModel) 
    {
        // Registers slot 3 before storing, so later notifications from this model set bit 8.
        updateRegistration(3, commentItemViewModel);
        this.mDetailModel = commentItemViewModel;

        synchronized (this) 
        {
            this.mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(135);
        super.requestRebind();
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

        // Work pending inside either include also counts as pending here.
        if (!this.mHeader.hasPendingBindings()) 
        {
            if (!this.mFooter.hasPendingBindings()) 
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() 
    {
        synchronized (this) 
        {
            // Bit 32 alone is enough, because every mask in executeBindings includes it.
            this.mDirtyFlags = 32L;
        }
        this.mHeader.invalidateAll();
        this.mFooter.invalidateAll();

        requestRebind();
    }

    private CommentHomeBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) 
    {
        super(
            bindingComponent, 
            view, 
            4, 
            (ReaderPanelBinding2) bindings[2], 
            (ChapterBinding) bindings[3], 
            (ConstraintLayout) bindings[0], 
            (Guideline) bindings[1]
        );
        
        // All bits set during construction; invalidateAll narrows them to 32.
        this.mDirtyFlags = -1L;

        // Both includes are marked as contained, so their rebind requests go through this binding.
        setContainedBinding(this.mHeader);
        setContainedBinding(this.mFooter);
        this.mContainer.setTag(null);
        this.mGuideline.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
