/*
 * Binds a DonorChartItem state model and a ButtonViewModel option model onto a row made of a
 * tinted, collapsible start panel, a title and a HorizontalRecyclerView. Setters and observable
 * callbacks OR bits into mDirtyFlags under the instance lock and request a rebind. executeBindings
 * then takes and clears those bits and touches only the views whose mask overlaps them. The bits
 * are 0x1 loading, 0x2 state model, 0x4 tint color, 0x8 option model, 0x10/0x20/0x40 item fields
 * 120/92/98 and 0x80 full bind, while 0x100 and 0x200 are set only inside executeBindings to
 * choose a branch.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

import app.binding.adapters.ViewBindingAdapters;
import donate.callback.ButtonViewModel;
import format.ColorBindingAdapter;
import format.TextBindingAdapter;
import format.ViewAdapter;
import app.state.DonorChartItem;

public class HorizontalListItemBinding extends AbstractPanelBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that the layout needs by id but that carry no binding expression;
     * R.id.listLayout lands in slot 4 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final HorizontalRecyclerView recyclerView;
    private final TextView titleView;
    /**
     * Pending-change bit set, always read and written under the instance lock; masks in
     * executeBindings pick which views to refresh.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.listLayout, 4);
    }

    public HorizontalListItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Five view slots: the four tagged views plus the id-only list layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, HorizontalListItemBinding.sIncludes, HorizontalListItemBinding.sViewsWithIds));
    }

    private HorizontalListItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Three observable slots are reserved: 0 loading, 1 the state model itself, 2 the tint
        // color.
        super(bindingComponent, view, 3, (LinearLayout) bindings[0], (LinearLayout) bindings[4], (RelativeLayout) bindings[1]);
        // Starts with every bit set, but invalidateAll below replaces this with the full-bind bit
        // alone.
        this.mDirtyFlags = -1L;
        this.mStartPanel.setTag(null);
        this.mRootPanel.setTag(null);
        (this.titleView = (TextView) bindings[2]).setTag(null);
        (this.recyclerView = (HorizontalRecyclerView) bindings[3]).setTag(null);
        this.setRootTag(view);
        // Sets the dirty bits to 0x80 and schedules the first executeBindings, so every view gets
        // its initial value.
        this.invalidateAll();
    }

    /**
     * Slot 2 holds the state model's tintColor; fieldId 0 means the whole value changed, and it
     * dirties the tint with 0x4. Returning true tells the framework to rebind.
     */
    private boolean onCountChanged(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 watches the state model itself: a whole-object change sets 0x2, while field ids 120,
     * 92 and 98 dirty only the title (0x10), the progress (0x20) or the item list (0x40), as their
     * masks in executeBindings show.
     */
    private boolean onItemChanged(final DonorChartItem donorChartItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 120) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 92) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 98) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds the model's loading flag, which feeds only the collapsed state through 0x1.
     */
    private boolean onLoadingChanged(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case must match the
        // registration made in executeBindings or setStateModel.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onCountChanged((ObservableInt) object, fieldId);
            }
            case 1: {
                return this.onItemChanged((DonorChartItem) object, fieldId);
            }
            case 0: {
                return this.onLoadingChanged((ObservableBoolean) object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Variable id 69 takes the option model and 135 the state model; any other id returns
        // false to report that this layout does not use it.
        if (69 == variableId) {
            this.setOptionModel((ButtonViewModel) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            this.setStateModel((DonorChartItem) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ButtonViewModel mOptionModel = this.mOptionModel;
        final DonorChartItem mStateModel = this.mStateModel;
        boolean collapsed = false;
        float progress = 0.0f;
        String title;
        int stateModelMissing;
        List items;
        int color;
        // If no external bit (0x01–0x80) is set, every value falls to its default in the else
        // branch.
        if ((0xFFL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xA2L) != 0L && mStateModel != null) {
                progress = mStateModel.getProgress();
            }
            title = (dirtyFlags & 0x92L) != 0L && mStateModel != null ? mStateModel.getTitle() : null;
            // Collapse depends on loading, the state model and full bind (0x83). With no model the
            // 0x200 branch is taken; otherwise 0x100 asks for the loading flag, e.g. a loading
            // toggle gives 0x1, so 0x100 is added and loading is read.
            long collapseFlags = dirtyFlags & 0x83L;
            if (collapseFlags != 0L) {
                if (mStateModel == null) {
                    stateModelMissing = 1;
                } else {
                    stateModelMissing = 0;
                }
                if (collapseFlags != 0L) {
                    // 0x100 marks that the loading state has to be read
                    if (stateModelMissing != 0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                stateModelMissing = 0;
            }
            items = (dirtyFlags & 0xCAL) != 0L && mStateModel != null ? mStateModel.getItems() : null;
            // The tint depends on the model, the color observable and full bind (0x86);
            // re-registering slot 2 moves the listener to the current model's tintColor, and a
            // null model gives color 0.
            if ((dirtyFlags & 0x86L) != 0L) {
                ObservableInt colorState;
                if (mStateModel != null) {
                    colorState = mStateModel.tintColor;
                } else {
                    colorState = null;
                }
                this.updateRegistration(2, colorState);
                if (colorState != null) {
                    color = colorState.get();
                } else {
                    color = 0;
                }
            } else {
                color = 0;
            }
        } else {
            title = null;
            items = null;
            color = 0;
            progress = 0.0f;
            stateModelMissing = 0;
        }
        boolean loading;
        if ((0x100L & dirtyFlags) != 0L) {
            ObservableBoolean loadingState;
            if (mStateModel != null) {
                loadingState = mStateModel.loading;
            } else {
                loadingState = null;
            }
            // Registration of slot 0 happens only on the 0x100 path, so the loading listener is
            // attached only when a model exists.
            this.updateRegistration(0, loadingState);
            if (loadingState != null) {
                loading = loadingState.get();
            } else {
                loading = false;
            }
        } else {
            loading = false;
        }
        long collapseFlags = dirtyFlags & 0x83L;
        if (collapseFlags != 0L) {
            // A missing model always collapses the panel; otherwise it collapses while loading is
            // true.
            collapsed = stateModelMissing != 0 ? true : loading;
        }
        if ((0x86L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setBackgroundTint(this.mStartPanel, ColorBindingAdapter.toColorStateList(color));
        }
        if (collapseFlags != 0L) {
            ViewBindingAdapters.setCollapsed(this.mStartPanel, collapsed);
        }
        if ((0x80L & dirtyFlags) != 0L) {
            // Applied only on a full bind: the root panel is always shown.
            ViewBindingAdapters.setGoneIfTrue(this.mRootPanel, Boolean.FALSE);
        }
        if ((dirtyFlags & 0x92L) != 0L) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xA2L) != 0L) {
            ViewAdapter.setHeightFraction(this.recyclerView, progress);
        }
        if ((dirtyFlags & 0xCAL) != 0L) {
            // Mask 0xCA includes the option model bit 0x8, so replacing the option model re-sends
            // the item list together with the new model.
            ViewBindingAdapters.setItems(this.recyclerView, items, mOptionModel);
        }
    }

    @Override
    public void setOptionModel(final ButtonViewModel mOptionModel) {
        // The option model is not an observable registration; only this setter dirties 0x8.
        this.mOptionModel = mOptionModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        super.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setStateModel(final DonorChartItem mStateModel) {
        // The slot-1 registration is made before the field is assigned, so changes on the new item
        // reach onItemChanged and the old item stops notifying.
        super.updateRegistration(1, mStateModel);
        super.mStateModel = mStateModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the full-bind bit, which every mask in executeBindings includes.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
}
