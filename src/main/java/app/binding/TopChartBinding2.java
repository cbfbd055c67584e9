/*
 * Binds a chart layout to a TopChartFragmentViewModel: setItem marks bit 4, invalidateAll sets bit
 * 8, and changes in the two observed slots mark bits 1 and 2. executeBindings re-reads the title
 * only when the model was replaced or everything was invalidated. It attaches the three click
 * listeners and the title style only on a full invalidate. Each listener carries an id that
 * clickItem switches on to call a different model method, and each call is skipped when no model
 * is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ImageBindingAdapter;

import com.dorvoza.readawrite.ui.store.topchart.TopChartFragmentViewModel;

public class TopChartBinding2 extends TopChartBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIdMap;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener headerClickListener;

    private final View.OnClickListener retryClickListener;

    private final View.OnClickListener footerClickListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362076, 7);
        viewIdMap.put(2131362506, 8);
        viewIdMap.put(2131362075, 9);
        viewIdMap.put(2131363244, 10);
        viewIdMap.put(2131363871, 11);
        // Twelve slots: 0 is the root, which hosts a loading_indicator include in slot 5; 1 to 4
        // are views bound below, with slot 4 hosting a tap_to_retry include in slot 6; 7 to 11 are
        // the views from viewIdMap.
        includeBindings = new ViewDataBinding.IncludedLayouts(12);
        includeBindings.setIncludes(0, new String[]{"loading_indicator"}, new int[]{5}, new int[]{2131558889});
        includeBindings.setIncludes(4, new String[]{"tap_to_retry"}, new int[]{6}, new int[]{2131559511});
    }

    public TopChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includeBindings, viewIdMap));
    }

    private TopChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2, (Barrier) bindings[9], (Barrier) bindings[7], (TextView) bindings[8], (FrameLayout) bindings[10], (LoadingProgressBinding2) bindings[5], (ImageView) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[11], (AbstractSettingItemBinding) bindings[6], (FrameLayout) bindings[4], (TextView) bindings[1]);
        // Every bit is set until invalidateAll replaces the flags with 8.
        this.mDirtyFlags = -1;
        setContainedBinding(this.badgeInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the layout's view tag now that the view is held in a field.
        this.coverImage.setTag(null);
        this.iconImage.setTag(null);
        setContainedBinding(this.moreInclude);
        this.emptyFrame.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The ids select the case in clickItem: 2 calls setLoadingState, 3 calls loadMoreOrRetry
        // and 1 calls setFailedState.
        this.headerClickListener = new IndexedClickListener(this, 2);
        this.footerClickListener = new IndexedClickListener(this, 3);
        this.retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so 8 on its own passes both masks, 8 and 12.
            this.mDirtyFlags = 8;
        }
        this.badgeInclude.invalidateAll();
        this.moreInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.badgeInclude.setLifecycleOwner(lifecycleOwner);
        this.moreInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (135 != variableId) {
            return false;
        }
        setItem((TopChartFragmentViewModel) variable);
        return true;
    }

    @Override
    public void setItem(TopChartFragmentViewModel chartHandler) {
        this.chartHandler = chartHandler;
        synchronized (this) {
            // Bit 4 passes mask 12, so the next pass reloads the title but leaves the listeners
            // and style alone.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 marks bit 1 and slot 1 marks bit 2; neither bit is in any mask of
        // executeBindings, so these changes only trigger a pass that runs the includes.
        switch (localFieldId) {
            case 0:
                return onChangeRetryState((AbstractSettingItemBinding) object, fieldId);
            case 1:
                return onChangeLoadingState((LoadingProgressBinding2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRetryState(AbstractSettingItemBinding tapToRetry, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoadingState(LoadingProgressBinding2 loadingIndicator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        // Snapshot and clear under the lock, so a change during this pass is kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TopChartFragmentViewModel chartHandler = this.chartHandler;
        // 12 is 8|4. For example, after setItem the pass sees dirtyFlags 4: 4 & 12 is nonzero, so
        // the title is read and set, while 4 & 8 is zero, so the listeners are not reattached;
        // with a null model the title is set to null.
        long j = dirtyFlags & 12;
        title = null;
        if (j != 0 && chartHandler != null) {
            title = chartHandler.getTitle();
        }
        if ((dirtyFlags & 8) != 0) {
            // The cover image gets id 2, the icon image id 1 and the empty frame id 3.
            this.coverImage.setOnClickListener(this.headerClickListener);
            this.iconImage.setOnClickListener(this.retryClickListener);
            this.emptyFrame.setOnClickListener(this.footerClickListener);
            // Style argument 1 is applied once per full invalidate.
            ImageBindingAdapter.applyTextStyle(this.titleText, 1);
        }
        if (j != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The includes run after this binding's own updates.
        ViewDataBinding.executeBindingsOn(this.badgeInclude);
        ViewDataBinding.executeBindingsOn(this.moreInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes' pending work also counts, because it is not mirrored into this binding's
        // bits.
        if (this.badgeInclude.hasPendingBindings() || this.moreInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int index, View view) {
        TopChartFragmentViewModel chartHandler;
        // Unknown ids fall to default and do nothing; each case rereads chartHandler, so a null
        // model skips the call.
        switch (index) {
            case 1:
                chartHandler = this.chartHandler;
                if (chartHandler != null) {
                    chartHandler.setFailedState();
                    return;
                }
                return;
            case 2:
                chartHandler = this.chartHandler;
                if (chartHandler != null) {
                    chartHandler.setLoadingState();
                    return;
                }
                return;
            case 3:
                chartHandler = this.chartHandler;
                if (chartHandler != null) {
                    chartHandler.loadMoreOrRetry();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
