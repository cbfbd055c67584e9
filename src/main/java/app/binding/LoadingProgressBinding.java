/*
 * Binds a CoverSettingItem to a layout: its subtitle ObservableInt becomes the root container's
 * background color, and its label ObservableInt becomes the text color of the label view. Setters
 * and observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then reads and applies only the values the set
 * bits touch. The two observables are registered inside executeBindings, so their change callbacks
 * only start once a binding pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import app.model3.CoverSettingItem;

public class LoadingProgressBinding extends ProgressTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    /**
     * Maps the R.id.loading view to slot 2 of the array filled by mapBindings, which is then cast
     * to the ProgressBar.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
    }

    private final RelativeLayout progressContainer;
    /**
     * Bits: 0x1 subtitle observable changed, 0x2 label observable changed, 0x4 item replaced, 0x8
     * full invalidation; starting at -1 marks everything dirty before the constructor runs.
     */
    private long mDirtyFlags = -1L;

    public LoadingProgressBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the root RelativeLayout, 1 the TextView, 2 the
        // ProgressBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching local field ids 0 and 1 used in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]
                );
        this.progressContainer = (RelativeLayout) bindings[0];
        // Tags are cleared, presumably because they served only to locate these views during
        // mapBindings.
        this.progressContainer.setTag(null);
        this.mLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any per-field bits, since 0x8 alone already
            // satisfies both the 0xd and 0xe masks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id 135 is accepted; any other id returns false so the caller knows it
        // was not set.
        if (135 == variableId) {
            setProgressState((CoverSettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressState(@Nullable CoverSettingItem ProgressState) {
        this.mProgressState = ProgressState;
        synchronized(this) {
            // 0x4 is in both masks, so a new item rereads subtitle and label, e.g. flags 0x4 & 0xd
            // = 0x4, nonzero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTextColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        // Only a whole-object change on BR._all marks it dirty; other field ids are ignored and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int progressProgressGETVALUE = 0;
        int progressStateLabelGetValue = 0;
        synchronized(this) {
            // Copy and clear under the lock so changes arriving during this pass set fresh bits
            // and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoverSettingItem progressState = mProgressState;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1|0x4|0x8, so a label-only change (0x2) skips rereading the subtitle.
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableInt progressProgress = null;
                    if (progressState != null) {
                        // read progressState.subtitle
                        progressProgress = progressState.getSetSubtitle();
                    }

                    // Registering null when the item or its subtitle is null drops the old
                    // listener; the value then stays 0.
                    updateRegistration(0, progressProgress);


                    if (progressProgress != null) {
                        // read progressState.subtitle.get()
                        progressProgressGETVALUE = progressProgress.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableInt progressStateLabel = null;
                    if (progressState != null) {
                        // read progressState.label
                        progressStateLabel = progressState.getLabel();
                    }

                    // Same as slot 0: a null label unregisters and leaves the text color at 0.
                    updateRegistration(1, progressStateLabel);


                    if (progressStateLabel != null) {
                        // read progressState.label.get()
                        progressStateLabelGetValue = progressStateLabel.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The subtitle int goes through androidx.databinding.adapters.Converters.b and the result is applied as the container
            // background via androidx.databinding.adapters.ViewBindingAdapter.b.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.progressContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(progressProgressGETVALUE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With a null item or label this applies color 0.
            this.mLabelView.setTextColor(progressStateLabelGetValue);
        }
    }
}
