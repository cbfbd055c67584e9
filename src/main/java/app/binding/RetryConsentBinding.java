/*
 * Binds a list screen that switches among a RecyclerView, a progress bar and a container holding
 * an included tap-to-retry layout, driven by the isLoading, isEmpty and isError ObservableBooleans
 * of a RecyclerViewModel. Setters and observable callbacks OR bits into dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, reads only the observables the bits
 * require, registers listeners on them and updates only the views the bits cover. Lifecycle owner,
 * invalidation, pending checks and execution are forwarded to two included bindings, and taps on
 * the container call the presenter's retry.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ConsentTextProvider;
import app.adapters.ViewAdapters;
import app.model3.TapToRetryItem;
import app.binding.adapters.BasePresenter;
import app.ui.recycler.viewmodel.RecyclerViewModel;

public class RetryConsentBinding extends RecyclerContainerBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ProgressBar progressBar;
    private final View.OnClickListener retryClickListener;
    private final AbstractSettingItemBinding tapToRetry;
    private final RelativeLayout rootLayout;
    private final FrameLayout consentContainer;
    // Bits 1-8: observed fields, 16: presenter, 32: view model, 64: full rebind; higher bits mark branches taken.
    private long dirtyFlags;

    public RetryConsentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root and views 1 to 4 come from binding tags, slots 5 and 6 are the
        // included tap_to_retry and require_consent_layout bindings declared in the static block,
        // and viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private RetryConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, matching onFieldChange cases 0 to 3.
        super(
                bindingComponent,
                root,
                4,
                (RecyclerView) bindings[1],
                (PresenterBinding) bindings[6],
                (FrameLayout) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.consentContainer = (FrameLayout) bindings[3];
        this.consentContainer.setTag(null);
        this.tapToRetry = (AbstractSettingItemBinding) bindings[5];
        // Registering the included binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.tapToRetry);
        this.recyclerView.setTag(null);
        setContainedBinding(this.emptyView);
        this.contentLayout.setTag(null);
        setRootTag(root);
        this.retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot ORs in its own bit (1, 2, 4 or 8) and returns true, so the framework schedules
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTapToRetry((PresenterBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to both included bindings so they share this binding's lifecycle owner.
        this.tapToRetry.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setPresenter((BasePresenter) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setViewModel((RecyclerViewModel) variable);
        }
        return true;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 16 falls outside every mask executeBindings tests, so a presenter change updates
            // no view; clickItem reads the presenter when the container is tapped.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every mask from 96 to 103, so a new view model refreshes every bound
            // view, like bit 64 but without reattaching the click listener.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableBoolean loadingFlag;
        ObservableBoolean errorFlag;
        TapToRetryItem tapItem;
        ConsentTextProvider consent;
        boolean isLoading;
        boolean isEmpty;
        boolean isErr;
        int loadingVisibility;
        int errorVisibility;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecyclerViewModel viewModel = this.viewModel;
        // 103 is 64|32|4|2|1, so any full rebind, view-model change or observable change enters
        // this block; 96 covers the view model alone, and 97, 98 and 100 add the loading, empty
        // and error bits.
        if ((dirtyFlags & 103) != 0) {
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                tapItem = viewModel.tapToRetryItem;
                consent = viewModel.consentText;
            } else {
                tapItem = null;
                consent = null;
            }
            if ((dirtyFlags & 97) != 0) {
                loadingFlag = null;
                if (viewModel != null) {
                    loadingFlag = viewModel.isLoading;
                }
                // Registering at slot 0 replaces any earlier observable there, so a later
                // isLoading change sets bit 1 through onFieldChange; a missing view model or
                // observable reads as false.
                updateRegistration(0, loadingFlag);
                isLoading = (loadingFlag != null) ? loadingFlag.get() : false;
            } else {
                loadingFlag = null;
                isLoading = false;
            }
            ObservableBoolean emptyFlag = null;
            if (viewModel != null) emptyFlag = viewModel.isEmpty;
            updateRegistration(1, emptyFlag);
            isEmpty = (emptyFlag != null) ? emptyFlag.get() : false;
            // 512 or 1024 records the empty branch chosen for the progress bar, and 8192 or 16384
            // records whether isEmpty || isError still needs isError.
            if ((dirtyFlags & 98) != 0) dirtyFlags |= isEmpty ? 1024 : 512;
            if ((dirtyFlags & 103) != 0) dirtyFlags |= isEmpty ? 16384 : 8192;
            // Example: a non-empty list with bit 2 or a view-model bit set gives GONE for the
            // progress bar, while an empty list gives VISIBLE.
            loadingVisibility = ((dirtyFlags & 98) != 0 && !isEmpty) ? View.GONE : View.VISIBLE;
            // isError is read here only when its own bit or a view-model bit is set; otherwise
            // errorVisibility stays VISIBLE, and the container is not touched because the same
            // mask guards its setter.
            if ((dirtyFlags & 100) != 0) {
                errorFlag = null;
                if (viewModel != null) errorFlag = viewModel.isError;
                updateRegistration(2, errorFlag);
                isErr = (errorFlag != null) ? errorFlag.get() : false;
                if ((dirtyFlags & 100) != 0) dirtyFlags |= isErr ? 4096 : 2048;
                errorVisibility = isErr ? View.VISIBLE : View.GONE;
            } else {
                isErr = false;
                errorVisibility = View.VISIBLE;
                errorFlag = null;
            }
        } else {
            isEmpty = false;
            tapItem = null;
            consent = null;
            errorFlag = null;
            loadingFlag = null;
            isLoading = false;
            isErr = false;
            loadingVisibility = View.VISIBLE;
            errorVisibility = View.VISIBLE;
        }
        // Bit 8192 means isEmpty was false, so the OR still depends on isError; it is read and
        // registered here even when bit 4 and the view-model bits are clear.
        if ((dirtyFlags & 8192) != 0) {
            if (viewModel != null) errorFlag = viewModel.isError;
            updateRegistration(2, errorFlag);
            if (errorFlag != null) isErr = errorFlag.get();
            if ((dirtyFlags & 100) != 0) dirtyFlags |= isErr ? 4096 : 2048;
        }
        boolean isError;
        if ((dirtyFlags & 103) != 0) {
            // Worked case: with isEmpty false and isErr false, isError is false and 32768 is set,
            // which forces isLoading to be read below even when only bit 2 started this pass.
            isError = isEmpty || isErr;
            if ((dirtyFlags & 103) != 0) dirtyFlags |= isError ? 65536 : 32768;
        } else isError = false;
        // The content choice depends on isLoading only when isError is false, mirroring the short
        // circuit of isError || isLoading.
        if ((dirtyFlags & 32768) != 0) {
            if (viewModel != null) loadingFlag = viewModel.isLoading;
            updateRegistration(0, loadingFlag);
            if (loadingFlag != null) isLoading = loadingFlag.get();
        }
        int contentVisibility;
        if ((dirtyFlags & 103) != 0) {
            // Example: isLoading true with no error sets GONE for the RecyclerView; an error or an
            // empty list hides it as well.
            boolean hideContent = isError || isLoading;
            if ((dirtyFlags & 103) != 0) dirtyFlags |= hideContent ? 256 : 128;
            contentVisibility = hideContent ? View.GONE : View.VISIBLE;
        } else contentVisibility = View.VISIBLE;
        if ((dirtyFlags & 98) != 0) this.progressBar.setVisibility(loadingVisibility);
        // Bit 64 is set only by invalidateAll, so the retry listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 64) != 0) this.consentContainer.setOnClickListener(this.retryClickListener);
        if ((dirtyFlags & 100) != 0) this.consentContainer.setVisibility(errorVisibility);
        if ((dirtyFlags & 96) != 0) {
            // Both included bindings receive values only when a view-model change or a full rebind
            // is pending, and with a null view model they receive null.
            this.tapToRetry.setItem(tapItem);
            this.emptyView.bindPresenter(consent);
        }
        if ((dirtyFlags & 103) != 0) this.recyclerView.setVisibility(contentVisibility);
        if ((dirtyFlags & 97) != 0) ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, isLoading);
        // Runs the included bindings' own pending work after their values were set above.
        executeBindingsOn(this.tapToRetry);
        executeBindingsOn(this.emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        // Pending work in either included binding also counts, because executeBindings runs it.
        if (this.tapToRetry.hasPendingBindings()) return true;
        return this.emptyView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone passes every mask, so all views, the listener and every observable
            // registration are refreshed, and the included bindings are invalidated too.
            this.dirtyFlags = 64;
        }
        this.tapToRetry.invalidateAll();
        this.emptyView.invalidateAll();
        requestRebind();
    }

    private boolean onChangeIsLoading(ObservableBoolean observable, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEmpty(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsError(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTapToRetry(PresenterBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int position, View view) {
        // The presenter is read once into a local so the check and the call use one reference;
        // with no presenter the tap does nothing.
        BasePresenter p = this.presenter;
        if (p != null) {
            p.retry();
        }
    }

    static {
        // Index 3, the container, hosts tap_to_retry as binding 5, and index 4 hosts
        // require_consent_layout as binding 6.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(
                3,
                new String[]{"tap_to_retry"},
                new int[]{5},
                new int[]{R.layout.tap_to_retry});
        includes.setIncludes(
                4,
                new String[]{"require_consent_layout"},
                new int[]{6},
                new int[]{R.layout.require_consent_layout});
        viewsWithIds = null;
    }
}
