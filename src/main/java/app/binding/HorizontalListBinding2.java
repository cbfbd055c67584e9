/*
 * Binds a header TagItemViewModel and a TagViewListener to a root layout that holds a horizontal
 * list between start and end layouts. Setters and observable callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later updates just the views whose masks overlap those
 * bits. The model's end-visibility int and selected boolean are registered in slots 0 and 1, so
 * their changes return through onFieldChange.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

import app.binding.adapters.ViewBindingAdapter;
import app.coin.ui.TagItemViewModel;
import app.coin.ui.TagViewListener;
import format.BackgroundBindingAdapter;

public class HorizontalListBinding2 extends BaseHorizontalListBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Bit layout: 1 end-visibility observable, 2 selected observable, 4 listener, 8 header model,
     * 16 full invalidation. Bits 32 and 64 are set only inside executeBindings, to record whether
     * the selected value was false or true.
     */
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    public HorizontalListBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 marks bit 2; any other id returns false and leaves the flags alone.
     */
    private boolean onOpenChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Routes by registration slot: 0 holds the ObservableInt and 1 the ObservableBoolean, matching
     * the updateRegistration calls in executeBindings. Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onOpenChanged((ObservableBoolean) obj, fieldId);
        }
        return onCountChanged((ObservableInt) obj, fieldId);
    }

    /**
     * Variable id 69 sets the listener and 135 the header model. Other ids return false, so the
     * caller knows this binding does not hold that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (69 == variableId) {
            setItem((TagViewListener) obj);
        } else if (135 != variableId) {
            return false;
        } else {
            setOptions((TagItemViewModel) obj);
        }
        return true;
    }

    /**
     * Marks bit 4, which feeds only the list mask 28, so a new listener re-applies the items but
     * leaves visibility and the background alone.
     */
    public void setItem(@Nullable TagViewListener tagViewListener) {
        this.listModel = tagViewListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        float backgroundValue;
        List list;
        ObservableInt endVisibility;
        int visibility;
        ObservableBoolean startShown;
        boolean showStart;
        boolean startVisible;
        // Copying and clearing the flags inside the lock means a change arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TagViewListener viewListener = this.listModel;
        TagItemViewModel itemViewModel = this.headerModel;
        // 28 is 4|8|16. Mask 25 below is 1|8|16, 26 is 2|8|16, and 24 is 8|16.
        long itemsFlags = 28 & flags;
        if ((flags & 31) != 0) {
            if (itemsFlags == 0 || itemViewModel == null) {
                list = null;
            } else {
                list = itemViewModel.getChildren();
            }
            // A null model or null observable gives the end layout 0, which is View.VISIBLE.
            if ((flags & 25) != 0) {
                if (itemViewModel != null) {
                    endVisibility = itemViewModel.getVisibility();
                } else {
                    endVisibility = null;
                }
                updateRegistration(0, endVisibility);
                if (endVisibility != null) {
                    visibility = endVisibility.get();
                } else {
                    visibility = 0;
                }
            } else {
                visibility = 0;
            }
            // The selected value is recorded as bit 64 when true or bit 32 when false, and the
            // start-visibility step below reads it.
            long showStartFlags = flags & 26;
            if (showStartFlags != 0) {
                if (itemViewModel != null) {
                    startShown = itemViewModel.getSelected();
                } else {
                    startShown = null;
                }
                updateRegistration(1, startShown);
                if (startShown != null) {
                    showStart = startShown.get();
                } else {
                    showStart = false;
                }
                if (showStartFlags != 0) {
                    if (showStart) {
                        flags |= 64;
                    } else {
                        flags |= 32;
                    }
                }
            } else {
                showStart = false;
            }
            if ((flags & 24) == 0 || itemViewModel == null) {
                backgroundValue = 0.0f;
            } else {
                backgroundValue = itemViewModel.getPadding();
            }
        } else {
            list = null;
            visibility = 0;
            showStart = false;
            backgroundValue = 0.0f;
        }
        // bit 64 is only set above when the start flag is true
        if ((flags & 64) != 0) {
            // With bit 64 set, startVisible ends up equal to getShowDivider(), because startHidden
            // negates that value and startVisible negates it again.
            boolean startHidden = itemViewModel != null ? !itemViewModel.getShowDivider() : false;
            if (itemViewModel == null) {
                startVisible = true;
            } else {
                startVisible = !startHidden;
            }
        } else {
            startVisible = false;
        }
        long startFlags = flags & 26;
        // Worked case: selected true with showDivider true gives true; selected true with
        // showDivider false gives false; selected false never sets bit 64, so the result is false.
        boolean startLayoutVisible = startFlags != 0 && showStart ? startVisible : false;
        if ((flags & 24) != 0) {
            BackgroundBindingAdapter.setBackgroundValue(this.rootLayout, backgroundValue);
        }
        if (itemsFlags != 0) {
            ViewBindingAdapters.setItemsWithPaging(this.horizontalList, list, viewListener, itemViewModel);
        }
        // Only invalidateAll sets bit 16, so the click listener is attached on a full rebind, not
        // on every model change.
        if ((16 & flags) != 0) {
            this.startLayout.setOnClickListener(this.clickListener);
        }
        if (startFlags != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.startLayout, startLayoutVisible);
        }
        if ((flags & 25) != 0) {
            this.endLayout.setVisibility(visibility);
        }
    }

    /**
     * Marks bit 8, which lies in the list, visibility, selected and padding masks. A new header
     * model (flags = 8) therefore re-reads all four.
     */
    public void setOptions(@Nullable TagItemViewModel tagItemViewModel) {
        this.headerModel = tagItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets exactly 16 rather than OR-ing. Because 16 is in every mask, the next pass rebinds
     * everything and attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * sourceId is ignored. The current header model goes to onItemChosen, and nothing happens
     * while no listener is set.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        TagViewListener tagViewListener = this.listModel;
        TagItemViewModel tagItemViewModel = this.headerModel;
        if (tagViewListener != null) {
            tagViewListener.onItemChosen(tagItemViewModel);
        }
    }

    /**
     * mapBindings found four views: index 0 is the root layout and 2 the horizontal list, while 1
     * and 3 go to the superclass as the side layouts. Slot count 2 matches the two registered
     * observables.
     */
    private HorizontalListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (HorizontalRecyclerView) bindings[2], (RelativeLayout) bindings[3], (RelativeLayout) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.horizontalList.setTag(null);
        this.startLayout.setTag(null);
        this.endLayout.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the initial -1 with 16 and schedules the first full bind.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
