/*
 * Shows or hides the parts of a swipe-to-refresh list screen from three ObservableBoolean flags on
 * a FeedState. The progress bar shows while loading, the retry row while noResults is set, the
 * message while empty is set, and the list only when none of these hold. Setters and flag
 * observers OR bits into dirtyFlags and request a rebind. executeBindings takes those bits and
 * touches only the views whose inputs changed. Tapping the retry row calls reload on the
 * FeedPresenter held in mViewModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed2.FeedPresenter;
import app.list2.FeedState;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ViewBindingAdapters;

public class RefreshStateBinding extends SwipeListBinding3 implements IndexedClickListener.ClickHandler {
    /**
     * Describes the one included layout, the retry row, which the static block at the end fills
     * in.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // bits 0-2: state flags, bit 3: presenter, bit 4: state, bit 5: full rebind
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    /**
     * Built once in the constructor, and attached to retryLayout only on a full rebind (bit 32).
     */
    private final View.OnClickListener retryListener;
    private final FrameLayout retryLayout;
    /**
     * Binding of the included retry layout; it is invalidated, executed and checked for pending
     * work together with this binding.
     */
    private final AbstractSettingItemBinding retryBinding;
    private final ProgressBar progressBar;
    private final TextView messageText;

    public RefreshStateBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped, in the index order the private constructor reads them: root,
        // swipe container, list, progress bar, retry frame, message text and the included retry
        // binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i == 0) {
            return onChangeLoadingFlag((ObservableBoolean) obj, fieldId);
        }
        if (i == 1) {
            return onChangeRefreshingFlag((ObservableBoolean) obj, fieldId);
        }
        if (i != 2) {
            return false;
        }
        return onChangeEmptyFlag((ObservableBoolean) obj, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.retryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 carries the presenter and 135 the state; returning false for any other id
        // tells the caller this layout has no such variable.
        if (69 == variableId) {
            setViewModel((FeedPresenter) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewState((FeedState) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(FeedPresenter SecondaryViewModel) {
        // Only bit 8 is set, and no mask in executeBindings includes it, so this rebind changes no
        // view; the presenter is read only in clickItem.
        this.mViewModel = SecondaryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewState(FeedState PrimaryViewModel) {
        this.mViewState = PrimaryViewModel;
        synchronized (this) {
            // Bit 16 is in every mask used by executeBindings (49, 50, 52, 55), so a new state
            // refreshes all four visibilities and re-registers observers on its flags.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and resetting the bits under the lock means a flag change that arrives while
            // views are updated sets fresh bits for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedState primaryVM = this.mViewState;
        ObservableBoolean errorFlag = null;
        int progressVisibility;
        boolean notLoading;
        boolean isError;
        boolean notError;
        ObservableBoolean emptyFlag;
        boolean isEmpty;
        int retryVisibility;
        int messageVisibility;
        // 55 is the state, full-rebind and three flag bits; 49, 50 and 52 narrow this to loading,
        // noResults and empty, each plus state and full rebind.
        if ((j & 55) != 0) {
            ObservableBoolean loadingFlag;
            if (primaryVM != null) {
                loadingFlag = primaryVM.loading;
            } else {
                loadingFlag = null;
            }
            updateRegistration(0, loadingFlag);
            boolean isLoading = loadingFlag != null ? loadingFlag.get() : false;
            if ((j & 49) != 0) {
                // Bits 64 and above only record which branch was taken, in the local copy; they
                // never reach dirtyFlags.
                j |= isLoading ? 128L : 64L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the progress bar shows only while loading.
            progressVisibility = (j & 49) != 0 && !isLoading ? 8 : 0;
            notLoading = !isLoading;
            if ((j & 55) != 0) {
                // Bit 512 (not loading) triggers the second noResults read below, which decides
                // whether the list may show.
                j |= isLoading ? 256L : 512L;
            }
            if ((j & 50) != 0) {
                if (primaryVM != null) {
                    errorFlag = primaryVM.noResults;
                } else {
                    errorFlag = null;
                }
                updateRegistration(1, errorFlag);
                isError = errorFlag != null ? errorFlag.get() : false;
                if ((j & 50) != 0) {
                    j |= isError ? 131072L : 65536L;
                }
                notError = !isError;
                retryVisibility = isError ? 0 : 8;
            } else {
                errorFlag = null;
                notError = false;
                isError = false;
                retryVisibility = 0;
            }
            if ((j & 52) != 0) {
                if (primaryVM != null) {
                    emptyFlag = primaryVM.empty;
                } else {
                    emptyFlag = null;
                }
                updateRegistration(2, emptyFlag);
                isEmpty = emptyFlag != null ? emptyFlag.get() : false;
                if ((j & 52) != 0) {
                    j |= isEmpty ? 8192L : 4096L;
                }
                messageVisibility = isEmpty ? 0 : 8;
            } else {
                emptyFlag = null;
                isEmpty = false;
                messageVisibility = 0;
            }
        } else {
            emptyFlag = null;
            isEmpty = false;
            notError = false;
            progressVisibility = 0;
            messageVisibility = 0;
            notLoading = false;
            isError = false;
            retryVisibility = 0;
        }
        // When only the loading bit was dirty, the noResults block above is skipped; this read
        // still supplies notError for the list decision.
        if ((j & 512) != 0) {
            if (primaryVM != null) {
                errorFlag = primaryVM.noResults;
            }
            updateRegistration(1, errorFlag);
            if (errorFlag != null) {
                isError = errorFlag.get();
            }
            if ((j & 50) != 0) {
                j |= isError ? 131072L : 65536L;
            }
            notError = !isError;
        }
        boolean notLoadingNoError;
        if ((j & 55) != 0) {
            // The list can show only if nothing is loading and noResults is false; for example
            // loading false and noResults true gives false, and then the empty flag is never read.
            notLoadingNoError = notLoading ? notError : false;
            if ((j & 55) != 0) {
                j |= notLoadingNoError ? 32768L : 16384L;
            }
        } else {
            notLoadingNoError = false;
        }
        boolean showList;
        // Bit 32768 marks the list as a candidate, so empty is read here even on passes where its
        // own bit was not dirty.
        if ((j & 32768) != 0) {
            if (primaryVM != null) {
                emptyFlag = primaryVM.empty;
            }
            updateRegistration(2, emptyFlag);
            if (emptyFlag != null) {
                isEmpty = emptyFlag.get();
            }
            if ((j & 52) != 0) {
                j |= !isEmpty ? 4096L : 8192L;
            }
            showList = !isEmpty;
        } else {
            showList = false;
        }
        int listVisibility;
        if ((j & 55) != 0) {
            // Worked case: loading false, noResults false and empty false give showList true and
            // listVisibility 0; loading true forces listVisibility to 8.
            if (!notLoadingNoError) {
                showList = false;
            }
            if ((j & 55) != 0) {
                j |= showList ? 2048L : 1024L;
            }
            listVisibility = showList ? 0 : 8;
        } else {
            listVisibility = 0;
        }
        if ((j & 49) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((j & 32) != 0) {
            this.retryLayout.setOnClickListener(this.retryListener);
        }
        if ((j & 50) != 0) {
            this.retryLayout.setVisibility(retryVisibility);
            // notError goes to the swipe container through setEnabledIfSet, tying its enabled
            // state to the noResults flag.
            ViewBindingAdapters.setEnabledIfSet(this.container, notError);
        }
        if ((j & 52) != 0) {
            this.messageText.setVisibility(messageVisibility);
        }
        if ((j & 55) != 0) {
            this.list.setVisibility(listVisibility);
        }
        // Runs on every pass, so the included retry layout also applies its own pending changes.
        ViewDataBinding.executeBindingsOn(this.retryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own dirty bits are checked first; only when they are clear does the
            // included retry binding decide.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.retryBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 alone satisfies every mask.
            this.dirtyFlags = 32;
        }
        this.retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View view) {
        // The index is ignored, and a tap before any presenter is set does nothing.
        FeedPresenter feedPresenter = this.mViewModel;
        if (feedPresenter != null) {
            feedPresenter.reload();
        }
    }
    
    private RefreshStateBinding(DataBindingComponent bindingComponent, View root, Object[] component2) {
        // 3 is the number of observable slots, matching onFieldChange indices 0 to 2.
        super(bindingComponent, root, 3, (SwipeRefreshLayout) component2[1], (RecyclerView) component2[2]);
        this.rootLayout = (RelativeLayout) component2[0];
        // The binding tags served only the lookup in mapBindings and are cleared once the views
        // are held in fields.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) component2[3];
        this.progressBar.setTag(null);
        this.retryLayout = (FrameLayout) component2[4];
        this.retryLayout.setTag(null);
        this.retryBinding = (AbstractSettingItemBinding) component2[6];
        setContainedBinding(this.retryBinding);
        this.messageText = (TextView) component2[5];
        this.messageText.setTag(null);
        this.container.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        this.retryListener = new IndexedClickListener(this, 1);
        // Sets bit 32, so the first executeBindings binds every view and attaches the retry
        // listener.
        invalidateAll();
    }

    private boolean onChangeLoadingFlag(ObservableBoolean observableBoolean, int i) {
        // Field id 0 is the whole-object change that ObservableBoolean.set sends; other ids are
        // ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeRefreshingFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeEmptyFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts = includedLayouts2;
        // The retry frame (view 4) includes the tap_to_retry layout, whose binding is stored at
        // index 6.
        includedLayouts2.setIncludes(4, new String[]{"tap_to_retry"}, new int[]{6}, new int[]{2131559511});
        viewIds = null;
    }
}
