/*
 * Binds a news feed row that wraps one included content layout. Its two variables, a presenter and
 * a screen state, are forwarded into the nested NewsFeedItemBinding4. Setters mark a bit in
 * mDirtyFlags and request a rebind. executeBindings then clears the flags under the lock and
 * pushes only the changed values into the nested binding before running it. The nested binding
 * also gets the lifecycle owner and is invalidated and checked for pending work together with this
 * one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.newsfeed.adapter.ScreenState;
import app.ui.newsfeed.NewsFeedPresenter;
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem;

public class NewsFeedItemBinding3 extends SimpleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // View slot 1 includes one layout, and that layout's binding lands in slot 2 of the mapped
        // array, which the constructor reads as newsFeedContent.
        sIncludes.setIncludes(1, new String[]{"newsfeed_content"}, new int[]{2}, new int[]{2131558966});
        sViewsWithIds = null;
    }

    // views
    private final RelativeLayout container;
    private final ConstraintLayout contentContainer;
    private final NewsFeedItemBinding4 newsFeedContent;

    /**
     * Bits: 0x1 view model, 0x2 screen state, 0x4 full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings reports work before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NewsFeedItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares 0 local field ids, so no observable is registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        newsFeedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setViewModel((NewsFeedPresenter) variable);
        } else if (135 == variableId) {
            setItemModel((ScreenState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NewsFeedPresenter model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setItemModel(ScreenState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final NewsFeedPresenter model = this.mModel;
        final ScreenState state = this.mState;

        // Example: after setViewModel alone the flags are 0x1, so dirtyHeader is 0x1 and dirtyItem
        // is 0. After invalidateAll the flags are 0x4, both masks match, and both values are
        // pushed.
        final long dirtyHeader = dirtyFlags & 0x5L;
        final long dirtyItem = dirtyFlags & 0x6L;

        // A null state yields a null item, and that null is still forwarded to the nested binding
        // when the item mask matches.
        NewsFeedAdapterItem item = dirtyItem != 0L && state != null ? state.getAdapterItem() : null;

        if (dirtyHeader != 0L) {
            newsFeedContent.setHeaderModel(model);
        }

        if (dirtyItem != 0L) {
            newsFeedContent.setItem(item);
        }

        // Runs the nested binding on every pass so the values just set on it are applied now.
        ViewDataBinding.executeBindingsOn(newsFeedContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return newsFeedContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        newsFeedContent.invalidateAll();
        requestRebind();
    }

   /**
    * Slots 0 and 1 are this layout's own views, and their mapping tags are cleared. invalidateAll
    * runs last so the first bind pushes both variables.
    */
   private NewsFeedItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        container = (RelativeLayout) bindings[0];
        this.container.setTag(null);

        contentContainer = (ConstraintLayout) bindings[1];
        this.contentContainer.setTag(null);

        newsFeedContent = (NewsFeedItemBinding4) bindings[2];

        setContainedBinding(newsFeedContent);
        setRootTag(root);
        invalidateAll();
    }
}
