/*
 * Binds a GIF search screen of a title text, a result list, a progress bar, a retry container and
 * two included bindings, fed by a GifSearchPresenter and a GifSearchViewModel. The setters store a
 * holder, set its dirty bit and request a rebind. Changes to the view model's observable booleans
 * arrive through onFieldChange and set lower bits. executeBindings reads the empty, error and
 * loading flags, registers each one for future changes, derives visibilities from them and passes
 * both holders to emptyState. A click on the retry container calls the presenter's
 * onSearchRequested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;

import app.gifsearch.GifSearchPresenter;
import app.gifsearch.GifSearchViewModel;
import app.ui.listener.IndexedClickListener;

public class SearchResultBinding extends TextRecyclerBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final FrameLayout retryContainer;
    @NonNull
    private final AbstractSettingItemBinding searchBoxLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final View.OnClickListener backClickListener;
    /**
     * Bits 1, 2 and 8 follow the observables in slots 0, 1 and 3, bit 4 follows local field 2, bit
     * 16 the presenter, bit 32 the view model and bit 64 a full invalidation. Higher bits are only
     * ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags;

    static {
        // There are seven slots: 0 root, 1 list, 2 retry container, 3 title, 4 progress bar, 5 the
        // search box include inside the root and 6 the retry include inside the retry container.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"search_box_with_back_button"}, new int[]{5}, new int[]{R.layout.search_box_with_back_button});
        sIncludes.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{6}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = null;
    }

    public SearchResultBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can register, matching local field ids
        // 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4,
                (TextView) bindings[3], (RecyclerView) bindings[1], (InputFormBinding) bindings[5]
        );

        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryContainer = (FrameLayout) bindings[2];
        this.retryContainer.setTag(null);
        // Slot 6 is the binding included from tap_to_retry inside the retry container.
        this.searchBoxLayout = (AbstractSettingItemBinding) bindings[6];
        this.setContainedBinding(this.searchBoxLayout);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.listView.setTag(null);
        this.setContainedBinding(this.emptyState);
        this.setRootTag(root);
        // Index 1 is passed through to clickItem, which ignores it. The listener is attached only
        // when bit 64 is set, which means through invalidateAll.
        this.backClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only field id 0 sets the bit and returns true. Any other id leaves the flags unchanged and
     * returns false, and the three handlers below follow the same rule.
     */
    private boolean onChangeSearchBoxState(InputFormBinding observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
    }

    private boolean onChangeRetryVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        }
    }

    private boolean onChangeLoadingState(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onChangeEmptyState(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration. Slot 0 (empty) sets bit 1,
        // which is inside mask 97 that recomputes title visibility. Slot 1 (error) sets bit 2,
        // inside mask 106. Slot 3 (loading) sets bit 8, inside mask 104.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeSearchBoxState((InputFormBinding) object, fieldId);
            case 3:
                return this.onChangeRetryVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
        this.searchBoxLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 takes the presenter and id 135 the view model, the same ids their setters pass to
        // notifyPropertyChanged. An object of the wrong type for either id throws a
        // ClassCastException.
        boolean bound;
        switch (variableId) {
            case 69:
                setDataHolder((GifSearchPresenter) variable);
                bound = true;
                break;
            case 135:
                setStateHolder((GifSearchViewModel) variable);
                bound = true;
                break;
            default:
                bound = false;
        }
        return bound;
    }

    @Override
    public void setDataHolder(@Nullable GifSearchPresenter dataHolder) {
        this.dataHolder = dataHolder;
        synchronized (this) {
            // Bit 16 only reaches the setInputOption call, through mask 80.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setStateHolder(@Nullable GifSearchViewModel stateHolder) {
        this.stateHolder = stateHolder;
        synchronized (this) {
            // Bit 32 is in every mask used by executeBindings, so a new view model rereads all
            // three observables and is passed on to emptyState.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final GifSearchPresenter dataHolder = this.dataHolder;
        final GifSearchViewModel stateHolder = this.stateHolder;
        int goneVisibility = 8;
        int titleVisible;
        int retryVisible;
        int progressVisible;
        ObservableBoolean loadingState;
        boolean errorValue;
        boolean loadingValue;
        // Mask 107 is 64+32+8+2+1: a full invalidation, a new view model, or a change in the
        // empty, error or loading flag. If none of these is set, every visibility value stays 0
        // and is not applied.
        if (((dirtyFlags & 107L) != 0)) {
            long emptyDirtyFlags = dirtyFlags & 97L;
            if (emptyDirtyFlags != 0L) {
                ObservableBoolean emptyFlag;
                if (stateHolder != null) {
                    // read stateHolder.getEmpty()
                    emptyFlag = stateHolder.getEmpty();
                } else {
                    emptyFlag = null;
                }
                // Registering slot 0 with the current observable, or with null, replaces any
                // earlier one, so only the present view model's flag reports changes.
                this.updateRegistration(0, emptyFlag);

                boolean emptyValue;
                if (emptyFlag != null) {
                    emptyValue = emptyFlag.get();
                } else {
                    emptyValue = false;
                }
                if (emptyDirtyFlags != 0L) {
                    if (emptyValue) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                // The title shows only when the result set is empty: true gives 0 (VISIBLE) and
                // false gives 8 (GONE).
                titleVisible = (emptyValue) ? 0 : 8;
            } else {
                titleVisible = 0;
            }
            long errorDirtyFlags = dirtyFlags & 106L;
            if (errorDirtyFlags != 0L) {
                ObservableBoolean errorFlag;
                if (stateHolder != null) {
                    // read stateHolder.getError()
                    errorFlag = stateHolder.getError();
                } else {
                    errorFlag = null;
                }
                this.updateRegistration(1, errorFlag);

                if (errorFlag != null) {
                    errorValue = errorFlag.get();
                } else {
                    errorValue = false;
                }
                if (errorDirtyFlags != 0L) {
                    if (errorValue) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                if (((dirtyFlags & 98L) != 0)) {
                    if (errorValue) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                // In this block the result is 0 whenever error is true, and 8 when mask 98 is set
                // and error is false. The value is applied only under mask 98, so a pass where
                // just bit 8 is set never writes it.
                retryVisible = ((dirtyFlags & 98L) != 0L && !errorValue) ? 8 : 0;
            } else {
                retryVisible = 0;
                errorValue = false;
            }
            long loadingDirtyFlags = dirtyFlags & 104L;
            if (loadingDirtyFlags != 0L) {
                if (stateHolder != null) {
                    // read stateHolder.getLoading()
                    loadingState = stateHolder.getLoading();
                } else {
                    loadingState = null;
                }
                this.updateRegistration(3, loadingState);

                if (loadingState != null) {
                    loadingValue = loadingState.get();
                } else {
                    loadingValue = false;
                }
                if (loadingDirtyFlags != 0L) {
                    if (loadingValue) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // The progress bar shows only while loading: true gives 0 and false gives 8.
                progressVisible = (loadingValue) ? 0 : 8;
            } else {
                loadingState = null;
                loadingValue = false;
                progressVisible = 0;
            }
        } else {
            titleVisible = 0;
            retryVisible = 0;
            errorValue = false;
            loadingState = null;
            loadingValue = false;
            progressVisible = 0;
        }
        // Bit 8192 was set above when the error flag was read and found false. If only bit 2
        // changed, the loading flag was not read earlier, yet the list visibility still depends on
        // it, so it is read and registered here. When error is true the list is hidden anyway, so
        // loading is not needed.
        if (((dirtyFlags & 8192L) != 0)) {
            if (stateHolder != null) {
                // read stateHolder.getLoading()
                loadingState = stateHolder.getLoading();
            }
            this.updateRegistration(3, loadingState);

            if (loadingState != null) {
                loadingValue = loadingState.get();
            }
            if (((dirtyFlags & 104L) != 0)) {
                if (loadingValue) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }
        long listDirtyFlags = dirtyFlags & 106L;
        int listVisible;
        if (listDirtyFlags != 0L) {
            // the list is hidden while loading or after an error
            if (errorValue) {
                // Folding error into loadingValue lets one test cover both, so error true with
                // loading false still yields 8 and hides the list.
                loadingValue = true;
            }
            if (listDirtyFlags != 0L) {
                if (loadingValue) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            listVisible = (!loadingValue) ? 0 : goneVisibility;
        } else {
            listVisible = 0;
        }
        if (((dirtyFlags & 64L) != 0)) {
            // The click listener is attached only on a full invalidation, since it never changes
            // after construction.
            this.retryContainer.setOnClickListener(backClickListener);
        }
        if (((dirtyFlags & 98L) != 0)) {
            this.retryContainer.setVisibility(retryVisible);
        }
        if (((dirtyFlags & 104L) != 0)) {
            this.progressBar.setVisibility(progressVisible);
        }
        if (((dirtyFlags & 97L) != 0)) {
            this.titleText.setVisibility(titleVisible);
        }
        if (((dirtyFlags & 106L) != 0)) {
            this.listView.setVisibility(listVisible);
        }
        if (((dirtyFlags & 80L) != 0)) {
            // The presenter reaches emptyState on bit 16 or 64, and the view model on bit 32 or
            // 64.
            this.emptyState.setInputOption(dataHolder);
        }
        if (((dirtyFlags & 96L) != 0)) {
            this.emptyState.setInputStatus(stateHolder);
        }
        // Runs the included bindings now so the holders just passed in take effect in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.emptyState);
        ViewDataBinding.executeBindingsOn(this.searchBoxLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        boolean pending = false;
        // Both included bindings are asked even after the first reports pending work, and the
        // result is true if either one does.
        if (this.emptyState.hasPendingBindings()) {
            pending = true;
        }
        if (this.searchBoxLayout.hasPendingBindings()) {
            pending = true;
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 64, which every mask in executeBindings includes, so
            // the next pass recomputes all visibilities and reattaches the listener.
            this.mDirtyFlags = 64L;
        }

        this.emptyState.invalidateAll();
        this.searchBoxLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View target) {
        final GifSearchPresenter presenter = dataHolder;
        if (presenter != null) {
            presenter.onSearchRequested();
        }
    }
}
