/*
 * Binds a header row whose title comes from a DateHeaderItem. Its body layout is shown when the
 * item's expanded observable is true or, failing that, when the bound Boolean flag is true. Bit 1
 * marks the expanded observable (slot 0), bit 2 the flag, bit 4 the item and bit 8 a full
 * invalidation. Bits 16 and 32 are set only inside executeBindings, to record which branch of the
 * expanded value was taken.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.article.list2.DateHeaderItem;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;

public class TagHeaderBinding extends ChatNovelBaseBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUT = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView titleText;

    private long dirtyFlags = -1L;
    /**
     * The item is held privately here, while the flag lives in the inherited mEnabled.
     */
    private DateHeaderItem presenter;

    public TagHeaderBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, INCLUDE_LAYOUT, VIEW_IDS));
    }

    private TagHeaderBinding(DataBindingComponent component, View view, Object[] os) {
        // One observable slot; the superclass stores os[1] as the body layout.
        super(component, view, 1, (RelativeLayout) os[1]);
        this.bodyLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) os[2];
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Slot 0 holds the expanded observable; only property id 0 sets bit 1.
     */
    private boolean onDisplayFlagChanged(ObservableBoolean displayFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        switch (fieldId) {
            default:
                return false;
            case 0:
                return onDisplayFlagChanged((ObservableBoolean) object, fieldId2);
        }
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        switch (fieldId) {
            default:
                return false;
            case 59:
                setSelectedFlag((Boolean) variable);
                return true;
            case 135:
                setViewModel((DateHeaderItem) variable);
                return true;
        }
    }

    /**
     * A null flag is allowed; executeBindings unboxes it as false.
     */
    public void setSelectedFlag(@Nullable Boolean selectedFlag) {
        this.mEnabled = selectedFlag;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DateHeaderItem viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass set bits for the
            // next pass.
            dirtyFlags = 0;
        }
        Boolean bool = this.mEnabled;
        DateHeaderItem viewModel = this.presenter;
        String title = null;
        ObservableBoolean displayObs = null;
        boolean displayBool0 = false;
        // 15 covers bits 1, 2, 4 and 8, so any change, even to the flag alone, re-reads and
        // re-registers the expanded observable.
        long dirty = flags & 15;
        boolean displayFlag = false;
        if (dirty != 0) {
            // retrieve member from a view model
            if (viewModel != null) {
                displayObs = viewModel.getExpanded();
            }
            // trigger change listener
            updateRegistration(0, displayObs);
            if (displayObs != null) {
                displayFlag = displayObs.get();
            }

            // update change flags
            if (dirty != 0) {
                // Bit 32 means expanded and bit 16 not expanded; only bit 16 leads to reading the
                // flag below.
                if (displayFlag) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }

            // 12 = 4|8: the title comes from a plain getter and is re-read only for a new item or
            // a full rebind.
            if ((flags & 12) != 0 && viewModel != null) {
                title = viewModel.getDateTitle();
            }
        }

        // the selected flag is only consulted when the display flag is false
        if ((16 & flags) != 0) {
            // safeUnbox turns a null flag into false.
            displayBool0 = safeUnbox(bool);
        }
        boolean force = false;
        // check condition
        if ((15 & flags) != 0) {
            // Worked case: expanded false and flag true give bit 16, displayBool0 true and force
            // true, while expanded true skips the flag and forces true.
            if (displayFlag) {
                force = true;
            } else {
                force = displayBool0;
            }
        }
        if ((15 & flags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.bodyLayout, force);
        }
        if ((flags & 12) != 0) {
            BindingAdapters.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8, which satisfies both masks 15 and 12, so every step runs.
            dirtyFlags = 8;
        }
        requestRebind();
    }
}
