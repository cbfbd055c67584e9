/*
 * Wraps an included content layout inside a constraint layout and forwards two variables, a
 * presenter and an adapter item, to the included binding. Each setter stores its value, marks a
 * dirty bit and requests a rebind. executeBindings hands only the changed values to the child and
 * then runs the child's bindings in the same pass. Pending state, invalidation and the lifecycle
 * owner are all passed on to the child so that both bindings stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.newsfeed.NewsFeedPresenter;

import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem;

public class NewsFeedItemBinding2 extends NewsFeedItemBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = 
        new ViewDataBinding.IncludedLayouts(3);
    static {
        String[] newsFeedContentBindingInclude0 = {"newsfeed_content"};
        int[] newsFeedContentBindingInclude1 = {2};
        int[] newsFeedContentBindingInclude2 = {2131558966};
        // The layout named in the first array is included into the view at slot 1, and its binding
        // is placed in slot 2 of the mapped bindings array.
        INCLUDES.setIncludes(1, newsFeedContentBindingInclude0, newsFeedContentBindingInclude1, newsFeedContentBindingInclude2);
    }
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // 0x1 content view model, 0x2 item, 0x4 full rebind
    private long dirtyFlags;

    private final ConstraintLayout rootLayout;
    private final NewsFeedItemBinding4 newsFeedContentBinding;

    public NewsFeedItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private NewsFeedItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsFeedContentBinding = (NewsFeedItemBinding4) bindings[2];
        // Links the child to this binding as its container, so the two are handled as one unit.
        setContainedBinding(this.newsFeedContentBinding);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.newsFeedContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setContentViewModel((NewsFeedPresenter) variable);
        }
        else if (135 == variableId) {
            setItem((NewsFeedAdapterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContentViewModel(NewsFeedPresenter ContentViewModel) {
        this.presenter = ContentViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setItem(NewsFeedAdapterItem Item) {
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsFeedPresenter contentViewModel = this.presenter;
        NewsFeedAdapterItem item = this.item;
        // 0x5 is the view model bit 0x1 plus the full-rebind bit 0x4. After only setItem the flags
        // are 0x2, so the child gets the new item but is not sent the presenter again.
        if ((dirtyFlags & 0x5L) != 0) {
                this.newsFeedContentBinding.setHeaderModel(contentViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.newsFeedContentBinding.setItem(item);
        }
        // This runs every time, so any changes pending in the child, including ones it raised
        // itself, are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.newsFeedContentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as well, since this binding executes it.
        if (newsFeedContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the child too makes a full rebind redraw the included views, not just send
        // the variables again.
        newsFeedContentBinding.invalidateAll();
        requestRebind();
    }
}
