/*
 * Binds a layout whose left frame, when clicked, reports TagAction.NO_ACTION to the bound
 * TagActionListener. The constructor collects the layout's views into an array and passes four of
 * them to the base binding. It then calls invalidateAll, which sets dirty bit 0x2 and schedules
 * executeBindings, and that first pass attaches a single IndexedClickListener to leftFrame.
 * Setting the view model only marks bit 0x1, because no view displays it; the listener reads the
 * model when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import app.ui.listener.IndexedClickListener;

public class ActionImageBinding extends FrameImagesBaseBinding implements IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps fixed view resource ids to their slots in the array built by mapBindings; slots 2
        // to 4 are then passed to the base constructor by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362416, 2);
        sViewsWithIds.put(2131363139, 3);
        sViewsWithIds.put(2131363138, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;
    // state variables
    private long mDirtyFlags = ~0L;

    public ActionImageBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // 5 is the size of the bindings array, one slot per view, indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionImageBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1],
            (FrameLayout) bindings[2],
            (ImageView) bindings[4],
            (ImageView) bindings[3]
        );
        // Clearing the tag removes the binding marker mapBindings used to find the view.
        this.leftFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 alone selects the listener setup, and a pending 0x1 is
            // dropped because executeBindings never reads it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the same id setViewModel sends to notifyPropertyChanged; any other id returns
        // false, leaving the binding unchanged.
        if (69 == variableId) {
            setViewModel((TagActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TagActionListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh flag for the next rebind instead of being wiped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftFrame.setOnClickListener(clickListener);
        }
    }

    private void messageAction(TagActionListener viewModel) {
        viewModel.onTagAction(TagAction.NO_ACTION);
    }

    // Only one click listener exists, so the id is not checked
    @Override
    public final void clickItem(int itemPos, View something) {
        // Reads the field once into a local, so the null check and the call see the same model.
        TagActionListener viewModel = this.mViewModel;

        if (viewModel != null) {
            messageAction(viewModel);
        }
    }
}
