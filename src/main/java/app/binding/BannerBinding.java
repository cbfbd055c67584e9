/*
 * Binds a banner section view model and a listener onto one BannerView. Setters and observable
 * callbacks only OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, reads the view model's
 * hasError and banners observables, and pushes pause state, listener and items to the view.
 * updateRegistration ties local field 0 to hasError and field 1 to banners, so a change in either
 * comes back through onFieldChange.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerItem;
import app.banner.BannerSectionViewModel;
import app.banner.BannerView2;
import app.binding.adapters.ListBindingAdapters;

import com.dorvoza.readawrite.ui.banner.BannerView;

import java.util.List;

public class BannerBinding extends ChartBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final BannerView bannerView;

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array whose slot 0 holds the root view, cast to BannerView
        // in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: 0 for the hasError observable and 1 for the banners
        // observable.
        super(bindingComponent, root, 2);
        bannerView = (BannerView) bindings[0];
        bannerView.setTag(null);
        setRootTag(root);
        // Starts with only the 0x10 bit set, which every mask in executeBindings includes, so the
        // first pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onPauseChanged((ObservableBoolean) object, fieldId);
        case 1 :
            return onItemsChanged((ObservableField<List<BannerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onPauseChanged(ObservableBoolean PauseBoolean, int fieldId) {
        // Only fieldId 0, the observable as a whole, marks the pause bit; any other id is ignored
        // and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(ObservableField<List<BannerItem>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are matched exactly; any other id returns false, telling the caller this layout
        // has no such variable.
        if (69 == variableId) {
            setListener((BannerView2) variable);
        } else if (135 == variableId) {
            setViewModel((BannerSectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(BannerView2 Listener) {
        this.itemModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(BannerSectionViewModel ViewModel) {
        this.stateModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked block means a change that lands while
            // binding runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        List<BannerItem> items = null;
        boolean viewModelBoolean = false;
        BannerView2 itemModel = this.itemModel;
        BannerSectionViewModel stateModel = this.stateModel;
        ObservableBoolean stateModelHasError = null;
        ObservableField<List<BannerItem>> stateModelItems = null;

        // 0x1b is 0x10|0x8|0x2|0x1: pause, items, a new view model or a full refresh means at
        // least one observable must be re-read.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (stateModel != null) {
                    stateModelHasError = stateModel.hasError;
                }
                // Registering even a null observable detaches the listener from a previous view
                // model's observable, so its stale changes no longer reach onFieldChange.
                updateRegistration(0, stateModelHasError);

                if (stateModelHasError != null) {
                    viewModelBoolean = stateModelHasError.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (stateModel != null) {
                    stateModelItems = stateModel.banners;
                }
                updateRegistration(1, stateModelItems);

                if (stateModelItems != null) {
                    items = stateModelItems.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model or no hasError observable, pause is set to false.
            this.bannerView.setPause(viewModelBoolean);
        }
        // 0x14 is 0x10|0x4, so the listener is re-set only on full refresh or a new listener; a
        // view model change alone leaves it untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            this.bannerView.setListener(itemModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: a new view model sets 0x8, so both 0x19 and 0x1a match and pause and items
            // are re-applied; a change in banners alone sets 0x2 and only this call runs, with
            // stateModel passed along too.
            ImageBindingAdapter.setBannerItems(this.bannerView, items, stateModel);
        }
    }
    // dirty flags: 0x1 pause state, 0x2 items, 0x4 listener, 0x8 view model, 0x10 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
