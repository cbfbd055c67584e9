/*
 * Binds a screen to an ArticleRetryViewModel and a CategoryPickerCallbacks presenter. The screen
 * holds a RecyclerView, an included loading indicator, an included tap-to-retry item, a clickable
 * retry area and an action button. Setting either variable, or a change in one of four observed
 * ObservableBooleans, sets a bit in dirtyFlags and requests a rebind. executeBindings clears the
 * bits, re-reads and re-registers only the values whose bits are set, then updates visibility and
 * the button's enabled state. Clicks on the retry area and the button go through
 * IndexedClickListener to clickItem, which calls the presenter, and both child bindings share the
 * lifecycle owner, invalidation, pending state and each binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapter;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.ui.listener.IndexedClickListener;
import managecategory.CategoryPickerCallbacks;
import managefeature.ArticleRetryViewModel;

public class LoadingRetryBinding3 extends PagedListBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    // Included layouts and views with ids, keyed by their binding index
    static {
        // Binding index 0 includes loading_indicator as index 4 and index 3 includes tap_to_retry
        // as index 5; recycler_item and container, found by id, take indices 6 and 7, for eight
        // slots in all.
        INCLUDES.setIncludes(0, new String[]{"loading_indicator"}, new int[]{4}, new int[]{R.layout.loading_indicator});
        INCLUDES.setIncludes(3, new String[]{"tap_to_retry"}, new int[]{5}, new int[]{R.layout.tap_to_retry});
        VIEW_ID_MAP.put(R.id.recycler_item, 6);
        VIEW_ID_MAP.put(R.id.container, 7);
    }

    private final View.OnClickListener loadClickListener;

    private final RelativeLayout retryLayout;
    private final AbstractSettingItemBinding retryView;
    private final View.OnClickListener retryClickListener;
    private final ConstraintLayout rootLayout;
    /**
     * Bits 1, 4, 8 and 16 mark changes of the ObservableBooleans in slots 0, 2, 3 and 4, and bit 2
     * the loading indicator in slot 1. Bit 32 marks a new presenter, 64 a new list state and 128 a
     * full rebind. Bits 256 and 512 are set only inside executeBindings, to record whether the
     * retry flag was false or true.
     */
    private long dirtyFlags;

    private LoadingRetryBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five observed slots are declared; the superclass gets the LinearLayout at index 1, the
        // FrameLayout at 7, the loading binding at 4, the RecyclerView at 6 and the button at 2.
        super(bindingComponent, view, 5, (LinearLayout) bindings[1], (FrameLayout) bindings[7], (LoadingProgressBinding2) bindings[4], (RecyclerView) bindings[6], (RawButton) bindings[2]);
        this.dirtyFlags = -1;
        this.root.setTag(null);
        // setContainedBinding links the included binding to this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryLayout = (RelativeLayout) bindings[3];
        this.retryLayout.setTag(null);
        this.retryView = (AbstractSettingItemBinding) bindings[5];
        setContainedBinding(this.retryView);
        this.actionButton.setTag(null);
        setRootTag(view);
        // Ids 2 and 1 tell clickItem which view was clicked: 2 for the retry layout, 1 for the
        // action button.
        this.retryClickListener = new IndexedClickListener(this, 2);
        this.loadClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public LoadingRetryBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_ID_MAP));
    }

    private boolean onChangeLoadingIndicator(LoadingProgressBinding2 indicatorBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeFirstFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFourthFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeThirdFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSecondFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is retry
        // visibility, 2 content visibility, 3 progress visibility and 4 the drag flag, while slot
        // 1 is the loading indicator binding.
        if (localFieldId == 0) {
            return onChangeFirstFlag((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeLoadingIndicator((LoadingProgressBinding2) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeSecondFlag((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeThirdFlag((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onChangeFourthFlag((ObservableBoolean) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.retryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 85 sets the presenter and id 135 the list state; any other id returns false.
        if (85 == variableId) {
            setListPresenter((CategoryPickerCallbacks) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setListState((ArticleRetryViewModel) variable);
        }
        return true;
    }

    @Override // app.binding.PagedListBinding
    public void setListPresenter(CategoryPickerCallbacks BasePresenter) {
        this.listPresenter = BasePresenter;
        synchronized (this) {
            // Bit 32 lies outside every mask tested in executeBindings, so a new presenter alone
            // changes no view; clickItem reads the field at click time.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override // app.binding.PagedListBinding
    public void setListState(ArticleRetryViewModel ProoferListState) {
        this.listState = ProoferListState;
        synchronized (this) {
            // Bit 64 lies in every value mask, so a new list state re-reads and re-registers all
            // observed fields.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleRetryViewModel proofreaderliststate = this.listState;
        boolean retryVisible;
        boolean isVisible;
        boolean isLoadingVisible;
        Boolean retryFlag;
        // 221 is the union of bits 1, 4, 8, 16, 64 and 128; if none of them is set, every value
        // below keeps its default.
        if ((221 & flags) != 0) {
            // 209 covers bits 1, 16, 64 and 128: the retry flag is re-read when it, the drag flag
            // or the list state changes, because the button state depends on both flags.
            if ((209 & flags) != 0) {
                ObservableBoolean first = proofreaderliststate != null ? proofreaderliststate.getRetryVisible2() : null;
                updateRegistration(0, first);
                retryVisible = first != null ? first.get() : false;
                if ((209 & flags) != 0) {
                    // Recording the result as bit 512 or 256 lets the drag check below run only
                    // when the retry flag is true; for example flags 16 with the flag true becomes
                    // 16 | 512, and the drag value is read.
                    flags |= retryVisible ? 512 : 256;
                }
            } else {
                retryVisible = false;
            }
            // 196 covers bits 4, 64 and 128, so content visibility follows its own field, a new
            // list state or a full rebind.
            if ((196 & flags) != 0) {
                ObservableBoolean content = proofreaderliststate != null ? proofreaderliststate.getContentVisible() : null;
                updateRegistration(2, content);
                isVisible = content != null ? content.get() : false;
            } else {
                isVisible = false;
            }
            // 200 covers bits 8, 64 and 128 for the progress field.
            if ((200 & flags) != 0) {
                ObservableBoolean progress = proofreaderliststate != null ? proofreaderliststate.getProgressVisible2() : null;
                updateRegistration(3, progress);
                isLoadingVisible = progress != null ? progress.get() : false;
            } else {
                isLoadingVisible = false;
            }
            // The retry flag is read only for a new list state or a full rebind, and it is not
            // registered, so later changes to it appear only after one of those.
            retryFlag = ((flags & 192) == 0 || proofreaderliststate == null) ? null : proofreaderliststate.getRetryFlag();
        } else {
            retryFlag = null;
            retryVisible = false;
            isVisible = false;
            isLoadingVisible = false;
        }
        // When bit 512 is clear, the drag value is neither read nor re-registered, and
        // actionEnabled stays false.
        boolean actionEnabled = false;
        if ((512 & flags) != 0) {
            ObservableBoolean enabled = proofreaderliststate != null ? proofreaderliststate.getDragEnabled() : null;
            updateRegistration(4, enabled);
            if (enabled != null) {
                actionEnabled = enabled.get();
            }
        }
        boolean buttonEnabled = false;
        if ((209 & flags) != 0) {
            // The button is enabled only when both the retry flag and the drag flag are true; a
            // null list state yields false for both.
            buttonEnabled = retryVisible ? actionEnabled : false;
        }
        if ((flags & 192) != 0) {
            // The root view and the tap-to-retry item are updated only for a new list state or a
            // full rebind.
            ViewBindingAdapter.setVisible(this.root, retryFlag);
            this.retryView.setItem(proofreaderliststate);
        }
        if ((200 & flags) != 0) {
            ViewBindingAdapter.setVisible(this.header.getRoot(), isLoadingVisible);
        }
        // Listeners are attached only on a full rebind, since they are fixed at construction.
        if ((flags & 128) != 0) {
            this.retryLayout.setOnClickListener(this.retryClickListener);
            this.actionButton.setOnClickListener(this.loadClickListener);
        }
        if ((196 & flags) != 0) {
            ViewBindingAdapter.setVisible(this.retryLayout, isVisible);
        }
        if ((flags & 209) != 0) {
            ButtonBindingAdapter.bindEnabled(this.actionButton, buttonEnabled);
        }
        // Running the included bindings last flushes their pending changes in this pass, including
        // the item set above.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.retryView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either included binding also counts, so callers see the state of the
            // whole tree.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.retryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 128 is needed because every mask includes it; the children are invalidated
            // too so that they rebind fully.
            this.dirtyFlags = 128;
        }
        this.header.invalidateAll();
        this.retryView.invalidateAll();
        requestRebind();
    }

    @Override // app.ui.listener.IndexedClickListener.Listener
    public final void clickItem(int id, View view) {
        // Id 1 comes from the action button and calls onDetach; id 2 comes from the retry layout
        // and calls onRetryClick. A null presenter makes either click do nothing.
        if (id != 1) {
            if (id == 2 && this.listPresenter != null) {
                this.listPresenter.onRetryClick();
            }
        } else if (this.listPresenter != null) {
            this.listPresenter.onDetach();
        }
    }
}
