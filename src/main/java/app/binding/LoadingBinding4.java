/*
 * Toggles three containers from two observable booleans of a ListViewModel. The frame holding the
 * included loading section follows the loading flag, the frame holding the included tap-to-retry
 * layout follows the error flag, and the root shows whenever either flag is on. Setters and field
 * listeners set low bits in dirtyFlags and request a rebind; executeBindings copies and clears
 * them, re-reads the flags, keeps both observables registered and records in higher bits which
 * branch each flag took. Both included bindings receive the lifecycle owner and invalidation, and
 * they are rebound on every pass.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.campaign.ListViewModel;
import app.model3.TapToRetryItem;
import app.binding.adapters.BasePresenter;

/**
 * Shows a loading section or a tap-to-retry section around content, driven by two observable flags
 * of a ListViewModel; retry clicks go to a BasePresenter.
 */
public class LoadingBinding4 extends ContentLoadingBinding implements IndexedClickListener.ClickHandler {

    /**
     * Five mapped views; views 1 and 2 each contain one included layout, which mapBindings places
     * at indexes 3 and 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(1, new String[] { "loading_section" }, new int[] { 3 }, new int[] { 2131558890 });
        sIncludes.setIncludes(2, new String[] { "tap_to_retry" }, new int[] { 4 }, new int[] { 2131559511 });
    }

    private final LinearLayout root;
    private final FrameLayout contentFrame;
    private final LinearTextBinding4 loadingSection;
    private final FrameLayout retryFrame;
    private final AbstractSettingItemBinding tapToRetry;
    private final View.OnClickListener callback;
    // bit 0: retry flag, bit 1: loading flag, bit 2: content model, bit 3: view model,
    // bit 4: initial bind; the higher bits record which branch each flag took
    private long dirtyFlags = -1L;

    public LoadingBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        // Field id 0 is the whole-value change an ObservableBoolean reports when set; the loading
        // bit is set and true is returned to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeShowTapToRetry(ObservableBoolean showTapToRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the error flag and slot 1 holds the loading flag, matching the
        // updateRegistration calls in executeBindings.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return onChangeShowTapToRetry((ObservableBoolean) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bindings observe with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        loadingSection.setLifecycleOwner(lifecycleOwner);
        tapToRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setContentModel((BasePresenter) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setViewModel((ListViewModel) variable);
        }
        return true;
    }

    public void setContentModel(BasePresenter contentModel) {
        this.contentModel = contentModel;
        synchronized (this) {
            // The presenter is read only when the retry frame is clicked, so this bit selects no
            // branch in executeBindings.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy-and-clear under the lock; bits that listeners set during the pass stay for the
            // next one.
            this.dirtyFlags = 0L;
        }
        ListViewModel viewModel = this.viewModel;
        boolean showRoot = true;
        long retryShownFlag = 256L;
        int gone = 8;
        ObservableBoolean showTapToRetryField = null;
        int rootVisibility = 0;
        TapToRetryItem tapToRetryItem;
        boolean showTapToRetry;
        int retryVisibility;
        boolean isLoading;
        int loadingVisibility;
        // Mask 0x1b covers the retry flag, the loading flag, the view model and the initial pass,
        // so a change to the content model alone skips all of this.
        if ((dirtyFlags & 0x1bL) != 0L) {
            // The state item for the retry layout is read only when the view model changed or on
            // the initial pass.
            tapToRetryItem = (dirtyFlags & 0x18L) != 0L && viewModel != null ? viewModel.stateObservable : null;
            long dirtyRetry = dirtyFlags & 0x19L;
            if (dirtyRetry != 0L) {
                if (viewModel != null) {
                    showTapToRetryField = viewModel.error;
                } else {
                    showTapToRetryField = null;
                }
                // Re-registering slot 0 moves the listener to the error field of the current view
                // model, or to none when the view model is null.
                updateRegistration(0, showTapToRetryField);
                if (showTapToRetryField != null) {
                    showTapToRetry = showTapToRetryField.get();
                } else {
                    showTapToRetry = false;
                }
                if (dirtyRetry != 0L) {
                    if (showTapToRetry) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE: the retry frame shows only while the error
                // flag is true.
                retryVisibility = showTapToRetry ? 0 : 8;
            } else {
                showTapToRetryField = null;
                retryVisibility = 0;
                showTapToRetry = false;
            }
            ObservableBoolean loadingField;
            if (viewModel != null) {
                loadingField = viewModel.visible;
            } else {
                loadingField = null;
            }
            // The loading flag is re-read and re-registered on every pass through this block,
            // unlike the error flag.
            updateRegistration(1, loadingField);
            if (loadingField != null) {
                isLoading = loadingField.get();
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                dirtyFlags |= isLoading ? 64L : 32L;
            }
            if ((dirtyFlags & 0x1bL) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                // The content frame, which holds the loading section, is visible only while
                // loading.
                loadingVisibility = isLoading ? 0 : 8;
            } else {
                loadingVisibility = 0;
            }
        } else {
            tapToRetryItem = null;
            retryVisibility = 0;
            isLoading = false;
            loadingVisibility = 0;
            showTapToRetry = false;
        }
        // the retry flag is only needed for the root when not loading
        if ((dirtyFlags & 0x200L) != 0L) {
            // Example: if only the loading flag changes to false, dirtyRetry is 0 and
            // showTapToRetry defaulted to false above, so the error flag is read here to decide
            // the root.
            if (viewModel != null) {
                showTapToRetryField = viewModel.error;
            }
            updateRegistration(0, showTapToRetryField);
            if (showTapToRetryField != null) {
                showTapToRetry = showTapToRetryField.get();
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= !showTapToRetry ? 128L : retryShownFlag;
            }
        }
        long dirtyRoot = dirtyFlags & 0x1bL;
        if (dirtyRoot != 0L) {
            if (!isLoading) {
                // The root stays visible while loading; otherwise it follows the error flag, so
                // with both flags false the root is gone.
                showRoot = showTapToRetry;
            }
            if (dirtyRoot != 0L) {
                dirtyFlags |= showRoot ? 4096L : 2048L;
            }
            rootVisibility = showRoot ? 0 : gone;
        }
        if ((0x1bL & dirtyFlags) != 0L) {
            root.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            contentFrame.setVisibility(loadingVisibility);
        }
        if ((0x10L & dirtyFlags) != 0L) {
            // The retry click listener is attached only on the initial pass.
            retryFrame.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            retryFrame.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            tapToRetry.setItem(tapToRetryItem);
        }
        // Both included bindings are flushed on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(loadingSection);
        ViewDataBinding.executeBindingsOn(tapToRetry);
    }

    public void setViewModel(ListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either included binding also counts.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (loadingSection.hasPendingBindings()) {
            return true;
        }
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial-pass bit is set, but it falls inside every mask that updates a
            // view, so the next pass redoes all of them.
            dirtyFlags = 0x10L;
        }
        loadingSection.invalidateAll();
        tapToRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int _internalCallbackNumber, View callbackArg_0) {
        BasePresenter presenter = contentModel;
        boolean presenterJavaLangObjectNull = false;
        // A click before a presenter is set does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.retry();
        }
    }

    private LoadingBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, for the error and loading observables.
        super(bindingComponent, root, 2);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.loadingSection = (LinearTextBinding4) bindings[3];
        setContainedBinding(this.loadingSection);
        this.retryFrame = (FrameLayout) bindings[2];
        this.retryFrame.setTag(null);
        this.tapToRetry = (AbstractSettingItemBinding) bindings[4];
        setContainedBinding(this.tapToRetry);
        setRootTag(root);
        // Clicks on the retry frame reach clickItem through this listener, built with id 1.
        callback = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
