/*
 * Binds a two-panel layout in which two instances of the same included item layout sit in left and
 * right containers, with a divider between them. setDonorChartPresenter supplies a PairItem whose
 * left and right ObservableField values become each panel's state model. setDonorChartViewModel
 * supplies a single ButtonViewModel shared by both panels. executeBindings observes each field and
 * its current value, so later changes set dirty bits through onFieldChange and schedule another
 * pass. The divider is hidden whenever the right value is absent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import app.state.DonorChartItem;
import app.items.PairItem;
import donate.callback.ButtonViewModel;

public class DonorChartBinding extends GuidedLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2, 4 and 32 track the right value, the left value, the right field and the left
     * field. Bit 64 tracks the view model, bit 128 the pair and bit 256 a full invalidation.
     */
    private long mDirtyFlags;

    static {
        // There are seven bound views. The containers at indices 1 and 3 each host the item
        // include, placed at 4 and 5, and the guideline is found by id at 6.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includes;
        includes.setIncludes(1, new String[] {"recycleview_item_donor_chart"}, new int[] {4}, new int[] {R.layout.recycleview_item_donor_chart});
        includes.setIncludes(3, new String[] {"recycleview_item_donor_chart"}, new int[] {5}, new int[] {R.layout.recycleview_item_donor_chart});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.guideline, 6);
    }

    public DonorChartBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private boolean onChangeDonorChartItemState(AbstractPanelBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDonorChartSummary(AbstractPanelBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDonorChartListObservable(ObservableField<DonorChartItem> itemField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDonorChartItem(DonorChartItem donorChartItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDonorChartListObservableA(ObservableField<DonorChartItem> itemField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves local field 0, the right panel's current value, and sets bit 1.
     */
    private boolean onChangeDonorChartViewModel(DonorChartItem donorChartItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id matches an updateRegistration slot in executeBindings: 0 is the
        // right value, 1 the left value, 2 the right field and 5 the left field. Each handler sets
        // its bit only for field id 0 and returns false for any other field id.
        switch (localFieldId) {
            case 0:
                return onChangeDonorChartViewModel((DonorChartItem) object, fieldId);
            case 1:
                return onChangeDonorChartItem((DonorChartItem) object, fieldId);
            case 2:
                return onChangeDonorChartListObservableA((ObservableField) object, fieldId);
            case 3:
                return onChangeDonorChartItemState((AbstractPanelBinding2) object, fieldId);
            case 4:
                return onChangeDonorChartSummary((AbstractPanelBinding2) object, fieldId);
            case 5:
                return onChangeDonorChartListObservable((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftPanel.setLifecycleOwner(lifecycleOwner);
        this.rightPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Id 69 takes a ButtonViewModel and id 135 a PairItem. Any other id returns false, and a
        // value of the wrong type fails on the cast.
        if (69 == variableId) {
            setDonorChartViewModel((ButtonViewModel) value);
        } else if (135 != variableId) {
            return false;
        } else {
            setDonorChartPresenter((PairItem) value);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        DonorChartItem leftItem;
        ObservableField<DonorChartItem> rightItemField;
        ObservableField<DonorChartItem> leftItemField;
        DonorChartItem leftItemValue;
        DonorChartItem rightItem;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ButtonViewModel buttonViewModel = this.viewModel;
        PairItem pairItem = this.feedModel;
        int dividerVisibility = 0;
        // Mask 423 is the union of the right-side mask 389 (bits 256, 128, 4 and 1) and the
        // left-side mask 418 (bits 256, 128, 32 and 2). Bit 64 is handled separately by the view
        // model branch.
        if ((423 & dirtyFlags) != 0) {
            if ((389 & dirtyFlags) != 0) {
                if (pairItem != null) {
                    rightItemField = pairItem.getRightItem();
                } else {
                    rightItemField = null;
                }
                // Registering on every pass moves the observer to the current field, so a later
                // set() on it marks bit 4. Passing null drops the observer from slot 2.
                updateRegistration(2, rightItemField);
                if (rightItemField != null) {
                    rightItem = rightItemField.get();
                } else {
                    rightItem = null;
                }
                // The value object is observed as well, so its own notifications mark bit 1.
                updateRegistration(0, rightItem);
                boolean rightItemMissing = rightItem == null;
                if ((dirtyFlags & 389) != 0) {
                    dirtyFlags |= rightItemMissing ? 1024L : 512L;
                }
                // Example: a null pair, or a right field holding null, gives rightItem null and
                // visibility 8 (View.GONE). Otherwise the visibility stays 0 (View.VISIBLE).
                if (rightItemMissing) {
                    dividerVisibility = 8;
                }
            } else {
                rightItem = null;
            }
            if ((dirtyFlags & 418) != 0) {
                if (pairItem != null) {
                    leftItemField = pairItem.getLeftItem();
                } else {
                    leftItemField = null;
                }
                updateRegistration(5, leftItemField);
                if (leftItemField != null) {
                    leftItemValue = leftItemField.get();
                } else {
                    leftItemValue = null;
                }
                updateRegistration(1, leftItemValue);
                leftItem = leftItemValue;
            } else {
                leftItem = null;
            }
        } else {
            leftItem = null;
            rightItem = null;
        }
        // Mask 320 is bits 256 and 64, so both panels get the shared view model on a full pass or
        // after setDonorChartViewModel.
        long viewModelFlags = dirtyFlags & 320;
        if (viewModelFlags != 0) {
            this.leftPanel.setOptionModel(buttonViewModel);
            this.rightPanel.setOptionModel(buttonViewModel);
        }
        // The left panel is rebound only when the pair, the left field or the left value changed.
        // With a null pair it receives null.
        if ((dirtyFlags & 418) != 0) {
            this.leftPanel.setStateModel(leftItem);
        }
        if ((dirtyFlags & 389) != 0) {
            this.rightPanel.setStateModel(rightItem);
            this.divider.setVisibility(dividerVisibility);
        }
        // Both includes flush their own pending changes on every pass.
        ViewDataBinding.executeBindingsOn(this.leftPanel);
        ViewDataBinding.executeBindingsOn(this.rightPanel);
    }

    public void setDonorChartViewModel(ButtonViewModel buttonViewModel) {
        this.viewModel = buttonViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        // Bit 64 reaches only the view model branch, so the pair's fields are neither re-read nor
        // re-registered on this change.
        super.requestRebind();
    }

    public void setDonorChartPresenter(PairItem pairItem) {
        this.feedModel = pairItem;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftPanel.hasPendingBindings()) {
            return true;
        }
        if (this.rightPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 lies in every mask used by executeBindings, so the next pass re-reads the
            // pair, re-registers every observer and rebinds both panels.
            this.mDirtyFlags = 256L;
        }
        this.leftPanel.invalidateAll();
        this.rightPanel.invalidateAll();
        requestRebind();
    }

    private DonorChartBinding(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The six local field slots passed here match the cases handled in onFieldChange.
        super(bindingComponent, view, 6, (ConstraintLayout) boundViews[0], (AbstractPanelBinding2) boundViews[4], (FrameLayout) boundViews[1], (AbstractPanelBinding2) boundViews[5], (FrameLayout) boundViews[3], (Guideline) boundViews[6], (View) boundViews[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setContainedBinding(this.leftPanel);
        this.leftContainer.setTag(null);
        setContainedBinding(this.rightPanel);
        this.rightContainer.setTag(null);
        this.divider.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
