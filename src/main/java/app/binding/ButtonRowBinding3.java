/*
 * Binds a row of two buttons and a RecyclerView to an ArticleRemover item and an
 * ItemSelectionListener presenter. Setters and the observable callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose masks match. The item supplies the list adapter and the
 * ObservableBoolean from getChanged(), which drives the secondary button. The presenter is read
 * only when a button is clicked, through clickItem.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.articlelist.ItemSelectionListener;
import app.addtomylist.ArticleRemover;
import app.binding.adapters.ItemRecyclerAdapter;
import app.adapters.ViewAttributeAdapters;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ButtonRowBinding3 extends ButtonListBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block at the end; mapBindings uses it to put the one view found by its
     * key into slot 4 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0 marks a change in the observed ObservableBoolean, bit 1 a new presenter, bit 2 a new
     * item and bit 3 a full rebind.
     */
    private long mDirtyFlags;
    private final RelativeLayout rowContainer;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback11;

    public ButtonRowBinding3(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding3(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 is the number of observed local fields, matching the single case in onFieldChange.
        super(
                bindingComponent,
                root,
                1,
                (LinearLayout) bindings[4],
                (RawButton) bindings[2],
                (RecyclerView) bindings[1],
                (RawButton) bindings[3]);

        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.rowContainer = (RelativeLayout) bindings[0];
        this.rowContainer.setTag(null);
        this.itemList.setTag(null);
        this.secondaryButton.setTag(null);
        this.setRootTag(root);
        // Indices 1 and 2 are the cases clickItem switches on; executeBindings gives index 1 to
        // the primary button and index 2 to the secondary one.
        this.mCallback12 = new IndexedClickListener(this, 2);
        this.mCallback11 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 0 and returns true, which lets the base class schedule a rebind; any
     * other field id returns false and is ignored.
     */
    private boolean onChangeLoadingState(ObservableBoolean loadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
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
            // Assigns rather than ORs, so other pending bits are dropped, but bit 3 (8) lies
            // inside every mask executeBindings tests (13, 12 and 8), so everything is still
            // redone.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeLoadingState((ObservableBoolean) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean bl = true;
        if (69 == variableId) {
            this.setPresenter((ItemSelectionListener) object);
            bl = true;
        } else if (135 == variableId) {
            this.setItem((ArticleRemover) object);
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    /**
     * Bit 1 is in no mask in executeBindings, so a new presenter changes no views; clickItem reads
     * it at click time instead.
     */
    public void setPresenter(ItemSelectionListener presenter) {
        this.adapterModel = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ArticleRemover item) {
        this.viewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableBoolean loadingState;
        ItemRecyclerAdapter recyclerAdapter;
        long flags;
        boolean isLoading;
        long pendingFlags;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets bits for the next pass.
        synchronized (this) {
            pendingFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        loadingState = null;
        recyclerAdapter = null;
        isLoading = false;
        flags = pendingFlags;
        ArticleRemover articleData = this.viewModel;

        // Mask 13 covers bits 0, 2 and 3. For example, when only the observable changed, flags is
        // 1: this block re-reads the boolean, but 1 & 12 is 0, so the adapter is neither fetched
        // nor reapplied.
        if (((flags & 13L) != 0L)) {
            if (((flags & 12L) != 0L)) {
                recyclerAdapter = null;
                if ((articleData != null)) {
                    recyclerAdapter = articleData.getFeed();
                }
            }
            if ((articleData != null)) {
                loadingState = articleData.getChanged();
            }
            // Moves the observation of local field 0 to the item's current observable, so later
            // changes reach onFieldChange case 0; with no item the value stays false.
            this.updateRegistration(0, loadingState);
            if ((loadingState != null)) {
                isLoading = loadingState.get();
            }
        }

        // Listeners never change after construction, so they are attached only on a full rebind.
        if (((flags & 8L) != 0L)) {
            this.primaryButton.setOnClickListener(this.mCallback11);
            this.secondaryButton.setOnClickListener(this.mCallback12);
        }

        if (((flags & 12L) != 0L)) {
            ViewBindingAdapters.setAdapterWithOffset(this.itemList, recyclerAdapter);
        }

        if (((flags & 13L) != 0L)) {
            // Receives false when the item or its observable is null.
            ButtonBindingAdapter.bindEnabled(this.secondaryButton, isLoading);
        }
    }

    @Override
    public final void clickItem(int i, View view) {
        switch (i) {
            case 1: {
                ItemSelectionListener presenter = this.adapterModel;
                if ((presenter != null)) {
                    presenter.onRefresh();
                }
                return;
            }
            case 2: {
                ItemSelectionListener presenter = this.adapterModel;
                ArticleRemover item = this.viewModel;
                if ((presenter != null)) {
                    presenter.onFilterChanged(item);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    static {
        // Places one view into slot 4, the LinearLayout passed first to the superclass.
        sViewsWithIds.put(2131362151, 4);
    }
}
