/*
 * Binds a swipe-to-refresh list screen to a SelectNewCategoryViewModel, using a retry frame, a
 * loading frame and an included retry item. An observable enabled flag on the model's search-state
 * item controls both the retry frame and the refresh layout. A LiveData from the view model
 * controls the loading frame. Both sources only set dirty bits. executeBindings applies the parts
 * whose bits are set and then flushes the include. Tapping the retry frame calls loadCategory on
 * the view model.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ViewBindingAdapter;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;
import app.createnovel.selectcategory.SelectNewCategoryViewModel;

public class ListRetryBinding2 extends SwipeListBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // Seven views. Index 2 hosts the included retry layout at 4. The two id-mapped views, 5
        // and 6, are recycler views handed to the superclass.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(2, new String[]{"full_tap_to_retry_item"}, new int[]{4}, new int[]{2131558845});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363862, 5);
        viewIdMap.put(2131362294, 6);
    }

    private final ConstraintLayout rootLayout;
    private final FrameLayout retryContainer;
    private final RelativeInfoBinding retryLayout;
    private final FrameLayout loadingContainer;
    private final View.OnClickListener retryClickListener;
    // 1: retry item state, 2: retry LiveData, 4: view model, 8: initial bind
    private long dirtyFlags;

    public ListRetryBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private ListRetryBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Two observable slots: 0 for the item's enabled field and 1 for the LiveData. objArr[1],
        // [5] and [6] are passed to the superclass.
        super(bindingComponent, view, 2, (RecyclerView) objArr[6], (SwipeRefreshLayout) objArr[1], (RecyclerView) objArr[5]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[2];
        this.retryContainer = frameLayout;
        frameLayout.setTag(null);
        Object obj = objArr[4];
        RelativeInfoBinding retryItemBinding = (RelativeInfoBinding) obj;
        this.retryLayout = retryItemBinding;
        setContainedBinding(retryItemBinding);
        FrameLayout frameLayout2 = (FrameLayout) objArr[3];
        this.loadingContainer = frameLayout2;
        frameLayout2.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        this.retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeRetryLiveData(LiveData<Boolean> liveData, int i) {
        // Only property id 0 marks the LiveData bit. Other ids are reported as unhandled. The next
        // handler does the same for bit 1.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoadingState(ObservableField<Boolean> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the enabled ObservableField and slot 1 the LiveData. Any other slot returns
        // false.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeRetryLiveData((LiveData) obj, i2);
        }
        return onChangeLoadingState((ObservableField) obj, i2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // A LiveData registered in slot 1 is observed only after a lifecycle owner is set, so the
        // include gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 135 is the view model's variable id. Any other id is rejected.
        if (135 != i) {
            return false;
        }
        setViewModel((SelectNewCategoryViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(SelectNewCategoryViewModel selectNewCategoryViewModel) {
        this.viewModel = selectNewCategoryViewModel;
        synchronized (this) {
            // Bit 4, together with the initial bit 8, is what makes masks 13, 12 and 14 fire.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectNewCategoryViewModel selectNewCategoryViewModel = this.viewModel;
        // z is recomputed only when mask 13 is set, and then it is the negation of the enabled
        // flag.
        boolean z = false;
        Boolean retryVisible = null;
        TapToRetryItem tapToRetryItem;
        Boolean loadingVisible;
        if ((dirtyFlags & 15) != 0) {
            Boolean bool;
            // 13 = enabled flag (1) + view model (4) + initial (8).
            if ((dirtyFlags & 13) != 0) {
                if (selectNewCategoryViewModel != null) {
                    tapToRetryItem = selectNewCategoryViewModel.getSearchState();
                } else {
                    tapToRetryItem = null;
                }
                // The field belongs to the item, not the view model. A null item registers null in
                // slot 0 and leaves the value null.
                ObservableField<Boolean> tapToRetry = tapToRetryItem != null ? tapToRetryItem.getEnabled() : null;
                updateRegistration(0, tapToRetry);
                bool = tapToRetry != null ? tapToRetry.get() : null;
                // safeUnbox turns null into false. Example: enabled true gives z false, while a
                // null item or value gives z true.
                z = !safeUnbox(bool);
            } else {
                tapToRetryItem = null;
                bool = null;
            }
            // 14 = LiveData (2) + view model (4) + initial (8). Only then is the LiveData read
            // again and re-registered.
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> retryLiveData = selectNewCategoryViewModel != null ? selectNewCategoryViewModel.getVisibility() : null;
                updateLiveDataRegistration(1, retryLiveData);
                if (retryLiveData != null) {
                    retryVisible = retryLiveData.getValue();
                }
            }
            // The LiveData value goes to the loading frame and the enabled value to the retry
            // frame. If mask 13 is clear, bool is null, but retryVisible is used only under that
            // mask.
            loadingVisible = retryVisible;
            retryVisible = bool;
        } else {
            tapToRetryItem = null;
            loadingVisible = null;
        }
        if ((dirtyFlags & 13) != 0) {
            // The retry frame gets the raw enabled value and the refresh layout gets its negation,
            // so the two are opposite whenever the value is non-null.
            ViewBindingAdapters.setVisibleIfTrue(this.retryContainer, retryVisible);
            ViewBindingAdapters.setEnabledIfSet(this.refreshLayout, z);
        }
        if ((dirtyFlags & 8) != 0) {
            this.retryContainer.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 12) != 0) {
            // 12 = view model (4) + initial (8). The include gets the item and the view model as
            // its two models, and is not updated when only the enabled flag changes.
            this.retryLayout.setHeaderModel(tapToRetryItem);
            this.retryLayout.setDetailModel(selectNewCategoryViewModel);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.loadingContainer, loadingVisible);
        }
        // Flushed on every pass so the include's own pending changes are applied.
        executeBindingsOn(this.retryLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone meets masks 15, 13, 14, 12 and 8, so the next pass binds everything and
            // attaches the click listener once.
            this.dirtyFlags = 8;
        }
        this.retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        // Only one listener exists, so the index is ignored. With no view model the tap does
        // nothing.
        SelectNewCategoryViewModel selectNewCategoryViewModel = this.viewModel;
        if (selectNewCategoryViewModel != null) {
            selectNewCategoryViewModel.loadCategory();
        }
    }
}
