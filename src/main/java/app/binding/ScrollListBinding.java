/*
 * Binds a container with two buttons and a custom-scrollbar RecyclerView to a
 * ReaderLifecycleListener list model. Setting the model only marks a dirty bit and requests a
 * rebind. executeBindings attaches the two click listeners on a full rebind. clickItem later reads
 * whichever model is current, calling onShow for the first button or onDestroy for the second.
 * Nothing is observed, so the views change only through those listeners.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.ChatMessageItem;
import app.reader.chapter.ReaderLifecycleListener;

import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ScrollListBinding extends ScrollableListBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RawButton firstButton;
    /**
     * Bit 0 marks a new list model and bit 2 a full rebind.
     */
    private long mDirtyFlags;
    private final LinearLayout listContainer;
    private final RawButton secondButton;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback31;

    static {
        // Places the view found by this key into slot 3, the RecyclerView passed to the
        // superclass.
        sViewsWithIds.put(2131363873, 3);
    }

    public ScrollListBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScrollListBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Passes 0 observed local fields, in line with onFieldChange always returning false.
        super(
                bindingComponent,
                root,
                0,
                (CustomScrollbarRecyclerView) bindings[3]);

        this.mDirtyFlags = -1L;
        this.listContainer = (LinearLayout) bindings[0];
        this.listContainer.setTag(null);
        this.firstButton = (RawButton) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (RawButton) bindings[2];
        this.secondButton.setTag(null);
        this.setRootTag(root);
        // Indices 1 and 2 select the onShow and onDestroy cases in clickItem.
        this.mCallback30 = new IndexedClickListener(this, 1);
        this.mCallback31 = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2, which is the only bit executeBindings tests.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean bl = true;
        // Accepts variable ids 85 and 135 and returns false for any other id.
        if (85 == variableId) {
            this.setListModel((ReaderLifecycleListener) object);
            bl = true;
        } else if (135 == variableId) {
            this.setRecyclerPresenter((ChatMessageItem) object);
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public void setListModel(ReaderLifecycleListener listModel) {
        // Bit 0 is tested nowhere in executeBindings, so a new model updates no views; clickItem
        // uses it on the next click.
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setRecyclerPresenter(ChatMessageItem recyclerPresenter) {
        this.viewModel = recyclerPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after setListModel alone, flags is 1 and 1 & 4 is 0, so the listeners are not
        // set again.
        if (((dirtyFlags & 4L) != 0L)) {
            this.firstButton.setOnClickListener(this.mCallback30);
            this.secondButton.setOnClickListener(this.mCallback31);
        }
    }

    @Override
    public final void clickItem(int i, View view) {
        // With no list model set, either click does nothing.
        switch (i) {
            case 1: {
                ReaderLifecycleListener listModel = this.listModel;
                if ((listModel != null)) {
                    listModel.onShow();
                }
                return;
            }
            case 2: {
                ReaderLifecycleListener listModel = this.listModel;
                if ((listModel != null)) {
                    listModel.onDestroy();
                }
                return;
            }
            default: {
                return;
            }
        }
    }
}
