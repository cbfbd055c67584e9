/*
 * Drives a list screen from a BlockListViewModel. The view model's loading flow, its block-item
 * flow and two tap-to-retry error states decide which of listRoot, emptyPanel, errorPanel, the
 * recycler list and the empty text are visible. setListAdapter and four observable registrations
 * set bits in one shared dirty word. executeBindings consumes that word, reads only the values
 * whose bits are set, and derives further bits that cut the empty-text test short. The two
 * included retry-item bindings receive their models here and are bound, invalidated and given the
 * lifecycle owner together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.block.BlockListViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;

import java.util.List;

public class ListScreenBinding extends ProgressRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 and 5, the two FrameLayout panels, each host an include of the
        // full_tap_to_retry_item layout, whose bindings land in slots 6 and 7. The 10 is the size
        // of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4
                , new String[] {"full_tap_to_retry_item"}
                , new int[] {6}
                , new int[] {2131558845});
        sIncludes.setIncludes(5
                , new String[] {"full_tap_to_retry_item"}
                , new int[] {7}
                , new int[] {2131558845});
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 are views found only by id. The constructor passes them to the superclass
        // as the ProgressBar and a TextView.
        sViewsWithIds.put(2131364180, 8);
        sViewsWithIds.put(2131364210, 9);
    }

    private final RelativeLayout rootLayout;

    private final FrameLayout emptyPanel;

    private final RelativeInfoBinding firstRetryItem;

    private final FrameLayout errorPanel;

    private final RelativeInfoBinding secondRetryItem;

    /**
     * Bits: 0x1 is slot 0 (the pm enabled field), 0x2 is slot 1 (the loading flow), 0x4 is slot 2
     * (the block items), 0x8 is slot 3 (the comment enabled field), 0x10 is a new view model and
     * 0x20 is a full rebind. Bits 0x40 to 0x800 are set only on the local copy inside
     * executeBindings, to record derived branches.
     */
    private long dirtyFlags = -1;

    public ListScreenBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 0, which executeBindings registers to the pm error state's enabled field. Only
     * fieldId 0, the whole value, sets bit 0x1.
     */
    private boolean onLoadingChanged(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1 << 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the block-items flow. Bit 0x4 falls inside mask 0x3f, so the emptiness test
     * is redone.
     */
    private boolean onItemsChanged(StateFlow<List<ListItem2>> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1 << 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the loading flow. Bit 0x2 is in mask 0x32, which rereads loading and updates
     * listRoot.
     */
    private boolean onEmptyChanged(StateFlow<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1 << 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the comment error state's enabled field. Bit 0x8 is in mask 0x38.
     */
    private boolean onRetryChanged(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1 << 3;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object observable,
                                    int fieldId) {
        // The index is the registration slot used in executeBindings, not the order of the handler
        // methods. Unknown slots report no change.
        switch (index) {
            case 0:
                return onLoadingChanged((ObservableField<Boolean>) observable, fieldId);
            case 1:
                return onEmptyChanged((StateFlow<Boolean>) observable, fieldId);
            case 2:
                return onItemsChanged((StateFlow<List<ListItem2>>) observable, fieldId);
            case 3:
                return onRetryChanged((ObservableField<Boolean>) observable, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that both included retry-item bindings observe under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstRetryItem.setLifecycleOwner(lifecycleOwner);
        this.secondRetryItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 135 is the generated id of the bound variable
        if (135 == variableId) {
            setListAdapter((BlockListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListAdapter(BlockListViewModel listAdapter) {
        this.listAdapter = listAdapter;
        synchronized (this) {
            // Bit 0x10 is in every read mask (0x32, 0x38, 0x31, 0x30), so a new view model rereads
            // every value and moves each registration to the new observables.
            dirtyFlags |= 1 << 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BlockListViewModel listAdapter = this.listAdapter;
        StateFlow<Boolean> loading = null;
        Boolean loadingValue = null;
        TapToRetryItem commentErrorState = null;
        ObservableField<Boolean> commentEnabled = null;
        Boolean commentEnabledValue = null;
        TapToRetryItem pmErrorState = null;
        ObservableField<Boolean> pmEnabled = null;
        Boolean pmEnabledValue = null;
        boolean pmDisabled = false;
        boolean itemsEmpty = false;
        // Mask 0x3f means any source bit. Each inner block rereads its source only when that
        // source's own bit, 0x10 or 0x20 is set, and re-registers the slot so that an old or null
        // observable replaces the previous one.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (listAdapter != null) {
                    loading = listAdapter.getLoadingFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loading);
                if (loading != null) {
                    loadingValue = loading.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (listAdapter != null) {
                    commentErrorState = listAdapter.getCommentErrorState();
                }
                if (commentErrorState != null) {
                    commentEnabled = commentErrorState.getEnabled();
                }
                updateRegistration(3, commentEnabled);
                if (commentEnabled != null) {
                    commentEnabledValue = commentEnabled.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (listAdapter != null) {
                    pmErrorState = listAdapter.getPmErrorState();
                }
                if (pmErrorState != null) {
                    pmEnabled = pmErrorState.getEnabled();
                }
                updateRegistration(0, pmEnabled);
                if (pmEnabled != null) {
                    pmEnabledValue = pmEnabled.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing pm error state counts as
                // disabled and pmDisabled becomes true.
                pmDisabled = !safeUnbox(pmEnabledValue);
            }
            StateFlow<List<ListItem2>> blockItems = null;
            if (listAdapter != null) {
                blockItems = listAdapter.getBlockItems();
            }
            // The block items are read on any dirty bit, because the empty test depends on them
            // even when only loading or an error flag changed.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, blockItems);
            List<ListItem2> items = null;
            if (blockItems != null) {
                items = blockItems.getValue();
            }
            // A null list counts as size 0, so a missing flow or value is treated as empty.
            itemsEmpty = (items != null ? items.size() : 0) == 0;
            if ((dirtyFlags & 0x3fL) != 0) {
                if (itemsEmpty) {
                    // 0x80 records that the list is empty and 0x40 that it is not. The next step
                    // tests 0x80 to decide whether loading needs to be read at all.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // The empty text is shown only when the list is empty, nothing is loading
        // and neither error state is enabled; each further value is read only when needed.
        boolean emptyAndIdle;
        if ((dirtyFlags & 0x80L) != 0) {
            if (listAdapter != null) {
                loading = listAdapter.getLoadingFlow();
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loading);
            if (loading != null) {
                loadingValue = loading.getValue();
            }
            // A null loading value unboxes to false, so an empty list with no loading flow counts
            // as idle.
            emptyAndIdle = !safeUnbox(loadingValue);
        } else {
            emptyAndIdle = false;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            if (!itemsEmpty) {
                emptyAndIdle = false;
            }
            if ((dirtyFlags & 0x3fL) != 0) {
                // 0x200 marks the list as empty and idle, and it gates the read of the comment
                // enabled field below. 0x100 marks the opposite.
                if (emptyAndIdle) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            emptyAndIdle = false;
        }
        boolean noCommentError;
        if ((dirtyFlags & 0x200L) != 0) {
            if (listAdapter != null) {
                commentErrorState = listAdapter.getCommentErrorState();
            }
            if (commentErrorState != null) {
                commentEnabled = commentErrorState.getEnabled();
            }
            updateRegistration(3, commentEnabled);
            if (commentEnabled != null) {
                commentEnabledValue = commentEnabled.get();
            }
            // For an empty, idle list this is true only when the comment error state is missing or
            // disabled. In every other case it stays false.
            noCommentError = !safeUnbox(commentEnabledValue);
        } else {
            noCommentError = false;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            if (!emptyAndIdle) {
                noCommentError = false;
            }
            if ((dirtyFlags & 0x3fL) != 0) {
                // 0x800 lets the next block reread the pm enabled field only when the list is
                // empty, idle and free of a comment error.
                if (noCommentError) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            noCommentError = false;
        }
        boolean showEmptyText = false;
        if ((dirtyFlags & 0x800L) != 0) {
            if (listAdapter != null) {
                pmErrorState = listAdapter.getPmErrorState();
            }
            if (pmErrorState != null) {
                pmEnabled = pmErrorState.getEnabled();
            }
            updateRegistration(0, pmEnabled);
            if (pmEnabled != null) {
                pmEnabledValue = pmEnabled.get();
            }
            pmDisabled = !safeUnbox(pmEnabledValue);
        }
        // Example: items is an empty list, loading is false, comment enabled is false and pm
        // enabled is false. Bits 0x80, then 0x200, then 0x800 are set, pmDisabled is true, so
        // showEmptyText is true. If loading were true, emptyAndIdle would be false, bits 0x100 and
        // 0x400 would be set and showEmptyText would stay false.
        if ((dirtyFlags & 0x3fL) != 0 && noCommentError) {
            showEmptyText = pmDisabled;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // listRoot's visibility follows the loading value.
            ViewBindingAdapters.setVisibleIfTrue(this.listRoot, loadingValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // emptyPanel follows the comment enabled flag and errorPanel follows the pm one, while
            // the recycler list follows pmDisabled.
            ViewBindingAdapters.setVisibleIfTrue(this.emptyPanel, commentEnabledValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both included items get their error state as header model, and only the first also
            // gets the view model as detail model. These run only on 0x30, because only the
            // enabled fields, not the error state objects, are observed.
            this.firstRetryItem.setHeaderModel(commentErrorState);
            this.firstRetryItem.setDetailModel(listAdapter);
            this.secondRetryItem.setHeaderModel(pmErrorState);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.errorPanel, pmEnabledValue);
            ViewBindingAdapters.setVisibleIfTrue(this.recyclerList, pmDisabled);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.emptyText, showEmptyText);
        }
        // The included bindings run after their models are set, so they render in the same pass.
        executeBindingsOn(this.firstRetryItem);
        executeBindingsOn(this.secondRetryItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work for this one.
        if (this.firstRetryItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondRetryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes every read mask. The included bindings are invalidated separately
            // because they keep their own flags.
            dirtyFlags = 0x20L;
        }
        this.firstRetryItem.invalidateAll();
        this.secondRetryItem.invalidateAll();
        requestRebind();
    }

    private ListScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of observable slots (0 to 3) that executeBindings registers.
        super(component, root, 4
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[1]
                , (ProgressBar) bindings[8]
                , (TextView) bindings[9]
        );
        this.listRoot.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyPanel = (FrameLayout) bindings[4];
        this.emptyPanel.setTag(null);
        this.firstRetryItem = (RelativeInfoBinding) bindings[6];
        // Makes this binding the container of the included one, so that the included binding's
        // rebinds are driven through this binding.
        setContainedBinding(this.firstRetryItem);
        this.errorPanel = (FrameLayout) bindings[5];
        this.errorPanel.setTag(null);
        this.secondRetryItem = (RelativeInfoBinding) bindings[7];
        setContainedBinding(this.secondRetryItem);
        this.emptyText.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(root);
        // Runs only after both included bindings are assigned, because invalidateAll calls
        // invalidateAll on each of them.
        invalidateAll();
    }

}
