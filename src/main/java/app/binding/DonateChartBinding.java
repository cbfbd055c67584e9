/*
 * Binds a top-donor screen to a TopDonorViewModel. Two included chart bindings get the view
 * model's two donor sections, and an included retry binding gets its error banner. Three
 * observable booleans decide whether the scroll content, the progress bar and the retry frame are
 * shown. Setters and change callbacks set bits in dirtyFlags. executeBindings later takes a
 * snapshot of those bits, clears them, updates only the views whose bits are set, and then flushes
 * the three child bindings. Tapping the retry frame calls refresh on the view model.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;
import topdonor.TopDonorSection;
import topdonor.TopDonorViewModel;

public class DonateChartBinding extends SimpleItemBinding3 implements IndexedClickListener.ClickHandler {

    /**
     * Three include slots: index 2 hosts child binding 6 and index 3 hosts child binding 7, both
     * the same chart layout. Index 5 hosts the retry layout at 8. That makes nine bound views, the
     * count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(2, new String[]{"top_donate_top_donor_chart"}, new int[]{6}, new int[]{2131559526});
        includedLayouts.setIncludes(3, new String[]{"top_donate_top_donor_chart"}, new int[]{7}, new int[]{2131559526});
        includedLayouts.setIncludes(5, new String[]{"tap_to_retry"}, new int[]{8}, new int[]{2131559511});
        // No id map, so mapBindings finds views only through binding tags and the include table.
        viewIdMap = null;
    }

    private final RelativeLayout rootLayout;
    private final NestedScrollView scrollContainer;
    private final ConstraintLayout contentLayout;
    private final AbstractRecyclerTextBinding topDonorChartFirst;
    private final ConstraintLayout chartContainer;
    private final AbstractRecyclerTextBinding topDonorChartSecond;
    private final ProgressBar loadingProgress;
    private final FrameLayout retryContainer;
    private final AbstractSettingItemBinding tapToRetry;
    private final View.OnClickListener retryClickListener;
    // 1: content visible, 2: loading, 4: error visible, 8: view model, 16: initial bind
    private long dirtyFlags;

    public DonateChartBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    private DonateChartBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 3 is the number of observable slots, 0 to 2, shared by onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, view, 3);
        // All bits are set until invalidateAll at the end of the constructor replaces them with
        // the initial-bind bit.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[1];
        this.scrollContainer = nestedScrollView;
        nestedScrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[2];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        AbstractRecyclerTextBinding abstractRecyclerTextBinding = (AbstractRecyclerTextBinding) objArr[6];
        this.topDonorChartFirst = abstractRecyclerTextBinding;
        // Registers the included binding as a child of this one. The second chart and the retry
        // include are registered the same way.
        setContainedBinding(abstractRecyclerTextBinding);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[3];
        this.chartContainer = constraintLayout2;
        constraintLayout2.setTag(null);
        AbstractRecyclerTextBinding abstractRecyclerTextBinding2 = (AbstractRecyclerTextBinding) objArr[7];
        this.topDonorChartSecond = abstractRecyclerTextBinding2;
        setContainedBinding(abstractRecyclerTextBinding2);
        ProgressBar progressBar = (ProgressBar) objArr[4];
        this.loadingProgress = progressBar;
        progressBar.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[5];
        this.retryContainer = frameLayout;
        frameLayout.setTag(null);
        Object obj = objArr[8];
        AbstractSettingItemBinding abstractSettingItemBinding = (AbstractSettingItemBinding) obj;
        this.tapToRetry = abstractSettingItemBinding;
        setContainedBinding(abstractSettingItemBinding);
        setRootTag(view);
        // Only one clickable target exists, so clickItem ignores the index 1 passed here.
        this.retryClickListener = new IndexedClickListener(this, 1);
        // Must run last because it calls invalidateAll on the child bindings assigned above.
        invalidateAll();
    }

    private boolean onChangeViewModelVisible(ObservableBoolean observableBoolean, int i) {
        // Only property id 0, the change of the whole boolean, marks bit 1. Other ids return
        // false, so no rebind is scheduled. The two handlers below follow the same rule.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelEmpty(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the content flag, slot 1 the loading flag and slot 2 the error flag, matching
        // the updateRegistration calls in executeBindings.
        if (i == 0) {
            return onChangeViewModelVisible((ObservableBoolean) obj, i2);
        }
        if (i == 1) {
            return onChangeViewModelLoading((ObservableBoolean) obj, i2);
        }
        if (i != 2) {
            return false;
        }
        return onChangeViewModelEmpty((ObservableBoolean) obj, i2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Child bindings get the same owner, so anything lifecycle-aware they bind follows this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.topDonorChartFirst.setLifecycleOwner(lifecycleOwner);
        this.topDonorChartSecond.setLifecycleOwner(lifecycleOwner);
        this.tapToRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 135 is the view model's variable id. Any other id returns false, meaning the variable
        // does not belong to this layout.
        if (135 != i) {
            return false;
        }
        setViewModel((TopDonorViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(TopDonorViewModel topDonorViewModel) {
        this.viewModel = topDonorViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Notifies listeners of the variable, then schedules executeBindings instead of binding at
        // once.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing under the lock means bits raised during binding stay
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopDonorViewModel topDonorViewModel = this.viewModel;
        TapToRetryItem tapToRetryItem;
        TopDonorSection topDonorSection;
        TopDonorSection topDonorSection2;
        boolean z2;
        boolean z3;
        boolean z4;
        // 31 covers all five bits. With none set, every local keeps its default and the views
        // below are left as they are.
        if ((dirtyFlags & 31) != 0) {
            // 24 = view model (8) + initial bind (16). The sections and the banner are plain
            // getters, so they are read again only in these cases.
            if ((dirtyFlags & 24) != 0 && topDonorViewModel != null) {
                topDonorSection2 = topDonorViewModel.getTopDonorSection();
                topDonorSection = topDonorViewModel.getDonorSection();
                tapToRetryItem = topDonorViewModel.getErrorBanner();
            } else {
                topDonorSection2 = null;
                topDonorSection = null;
                tapToRetryItem = null;
            }
            // 25 = content flag (1) + view model (8) + initial (16). updateRegistration moves slot
            // 0 to the new ObservableBoolean, so only the current model's flag can mark bit 1.
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean contentVisible = topDonorViewModel != null ? topDonorViewModel.getContentVisible() : null;
                updateRegistration(0, contentVisible);
                z2 = contentVisible != null ? contentVisible.get() : false;
            } else {
                z2 = false;
            }
            if ((dirtyFlags & 26) != 0) {
                ObservableBoolean loadingVisible = topDonorViewModel != null ? topDonorViewModel.getLoadingVisible() : null;
                updateRegistration(1, loadingVisible);
                // Inverted on purpose: z3 acts as a "gone" flag below. Example: no view model
                // gives a null field, get-default false, so z3 is true and the progress bar is
                // passed to setGoneIfTrue with true.
                z3 = !(loadingVisible != null ? loadingVisible.get() : false);
            } else {
                z3 = false;
            }
            // 28 = error flag (4) + view model (8) + initial (16).
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean errorVisible = topDonorViewModel != null ? topDonorViewModel.getErrorVisible() : null;
                updateRegistration(2, errorVisible);
                z4 = errorVisible != null ? errorVisible.get() : false;
            } else {
                z4 = false;
            }
        } else {
            tapToRetryItem = null;
            topDonorSection2 = null;
            topDonorSection = null;
            z3 = false;
            z2 = false;
            z4 = false;
        }
        if ((dirtyFlags & 25) != 0) {
            // With a null view model z2 is false, so the scroll container receives false.
            ViewBindingAdapters.setVisibleIfTrue(this.scrollContainer, z2);
        }
        if ((dirtyFlags & 24) != 0) {
            // A null view model passes null sections and a null banner to the children.
            this.topDonorChartFirst.setViewModel(topDonorSection2);
            this.topDonorChartSecond.setViewModel(topDonorSection);
            this.tapToRetry.setItem(tapToRetryItem);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.loadingProgress, z3);
        }
        // The listener never changes, so it is attached only on the initial bind.
        if ((dirtyFlags & 16) != 0) {
            this.retryContainer.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 28) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.retryContainer, z4);
        }
        // Children are flushed on every pass, even one where this binding had no bits, so their
        // own pending changes are applied as well.
        executeBindingsOn(this.topDonorChartFirst);
        executeBindingsOn(this.topDonorChartSecond);
        executeBindingsOn(this.tapToRetry);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits or any of the three children still has unapplied
        // changes.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.topDonorChartFirst.hasPendingBindings()) {
            return true;
        }
        if (this.topDonorChartSecond.hasPendingBindings()) {
            return true;
        }
        if (this.tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed. 16 alone meets every mask in executeBindings (31, 25,
            // 24, 26, 16, 28), so the next pass rereads, re-registers and reattaches everything.
            this.dirtyFlags = 16;
        }
        this.topDonorChartFirst.invalidateAll();
        this.topDonorChartSecond.invalidateAll();
        this.tapToRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        // The view model is read at tap time. With none set, the tap does nothing.
        TopDonorViewModel topDonorViewModel = this.viewModel;
        if (topDonorViewModel != null) {
            topDonorViewModel.refresh();
        }
    }
}
