/*
 * Binds a list screen to a SelectableListViewModel and sends retry taps to a ChatNovelSocialView.
 * The screen has swipe refresh, a progress bar, an empty-state layout, a tap-to-retry area and a
 * delete-button toolbar. Setters and the nine slot callbacks set bits in mDirtyFlags under the
 * lock and request a rebind. executeBindings takes a snapshot of the bits, clears them and reads
 * only the changed observables from the list view model and its header EmptyStateViewModel. It
 * re-registers those observables in slots 1 to 8 and writes text, icons, enabled state and
 * visibilities. The three included bindings share this binding's lifecycle owner, invalidation,
 * pending check and binding pass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.articlelist4.SelectableListViewModel;
import app.binding.adapters.EmptyStateViewModel;
import app.binding.adapters.ViewBindingAdapters;
import app.readinghistory.ChatNovelSocialView;
import app.ui.listener.IndexedClickListener;

/**
 * Dirty bits: each slot n sets 1 << n. Slot 1 is the header message, 2 selection, 3 refreshing, 4
 * header visible, 5 the empty-state flag, 6 all-selected, 7 the header state and 8 the title text.
 * Then 512 is the social view, 1024 the list view model and 2048 a full invalidation.
 */
public class StatusLayoutBinding extends BaseRefreshBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    private final LinearLayout deleteButtonLayout;
    private final IconTextBinding3 emptyLayout;
    private long mDirtyFlags;
    private final ProgressBar progressBar;
    private final RelativeLayout statusRoot;
    private final FrameLayout retryContainer;
    private final AbstractSettingItemBinding tapToRetry;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
        this.tapToRetry.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                if (localFieldId != 6) {
                                    if (localFieldId != 7) {
                                        if (localFieldId != 8) {
                                            return false;
                                        }
                                        return onChangeMessage((ObservableField<String>) object, fieldId);
                                    }
                                    return onChangeItemState((EmptyStateViewModel) object, fieldId);
                                }
                                return onChangeIsVisible((ObservableBoolean) object, fieldId);
                            }
                            return onChangeIsChecked((ObservableBoolean) object, fieldId);
                        }
                        return onChangeIsLoading((ObservableBoolean) object, fieldId);
                    }
                    return onChangeIsEnabled((ObservableBoolean) object, fieldId);
                }
                return onChangeHasError((ObservableBoolean) object, fieldId);
            }
            return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return onChangeModel((ButtonBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // 69 and 135 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (69 == variableId) {
            setSocialViewModel((ChatNovelSocialView) object);
            return true;
        } else if (135 != variableId) {
            return false;
        } else {
            setDetailViewModel((SelectableListViewModel) object);
            return true;
        }
    }

    @Override
    public void setSocialViewModel(ChatNovelSocialView chatNovelSocialView) {
        this.socialViewModel = chatNovelSocialView;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setDetailViewModel(SelectableListViewModel selectableListViewModel) {
        this.detailViewModel = selectableListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives mid-pass sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelectableListViewModel selectableListViewModel = this.detailViewModel;
        float iconSize = 0.0f;
        float startAlpha = 0.0f;
        String selectedCountText = null;
        String message = null;
        Drawable icon = null;
        boolean deleteEnabled = false;
        boolean allSelected = false;
        boolean isEmpty = false;
        boolean listVisible = false;
        int progressVisibility = 0;
        int retryVisibility = 0;
        int refreshVisibility = 0;
        // 0xdfe excludes only bits 1 and 512. Neither is in any write mask, so a pass triggered by
        // those alone touches no view here and only runs the children.
        if ((0xdfeL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0xc04L) != 0) {
                // The toolbar is enabled only while the selection flag is true; a missing flag
                // leaves it disabled.
                ObservableBoolean deleteEnabledField = selectableListViewModel != null ? selectableListViewModel.getHasSelection() : null;
                updateRegistration(2, deleteEnabledField);
                if (deleteEnabledField != null) {
                    deleteEnabled = deleteEnabledField.get();
                }
            }
            long loadingFlags = dirtyFlags & 0xc08L;
            if (loadingFlags != 0) {
                ObservableBoolean loadingField = selectableListViewModel != null ? selectableListViewModel.isRefreshing : null;
                updateRegistration(3, loadingField);
                boolean loading = loadingField != null && loadingField.get();
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 8192L : 4096L;
                }
                // With refreshing true the bar gets 0 (View.VISIBLE); with false or no observable
                // it gets 8 (View.GONE).
                progressVisibility = loading ? 0 : 8;
            }
            long errorFlags = dirtyFlags & 0xc20L;
            if (errorFlags != 0) {
                ObservableBoolean errorField = selectableListViewModel != null ? selectableListViewModel.showEmptyState : null;
                updateRegistration(5, errorField);
                // error is true only when showEmptyState exists and is false. In that case
                // retryVisibility is 0 and refreshVisibility is 8, so the retry area replaces the
                // refresh layout. When the flag is true or missing, the opposite applies.
                boolean error = errorField != null && !errorField.get();
                if (errorFlags != 0) {
                    dirtyFlags |= error ? 163840L : 81920L;
                }
                refreshVisibility = error ? 8 : 0;
                retryVisibility = error ? 0 : 8;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableBoolean allSelectedField = selectableListViewModel != null ? selectableListViewModel.getAllSelectedFlag() : null;
                updateRegistration(6, allSelectedField);
                if (allSelectedField != null) {
                    allSelected = allSelectedField.get();
                }
            }
            // 0xc92 = 2048 | 1024 | 128 | 16 | 2. The header is re-read when it, its message or
            // its visible flag changes, because slots 1 and 4 are reached through it. Registering
            // slot 7 first keeps those slots pointed at the current header.
            if ((dirtyFlags & 0xc92L) != 0) {
                EmptyStateViewModel emptyState = selectableListViewModel != null ? selectableListViewModel.getHeaderState() : null;
                updateRegistration(7, emptyState);
                if ((dirtyFlags & 0xc82L) != 0) {
                    ObservableField<String> messageField = emptyState != null ? emptyState.getMessage() : null;
                    updateRegistration(1, messageField);
                    if (messageField != null) {
                        message = messageField.get();
                    }
                }
                // Icon, width and height come from plain getters that are not observed, so they
                // update only when the header or list model is replaced or everything is
                // invalidated.
                if ((dirtyFlags & 0xc80L) != 0 && emptyState != null) {
                    iconSize = emptyState.getWidth();
                    icon = emptyState.getIcon();
                    startAlpha = emptyState.getHeight();
                }
                if ((dirtyFlags & 0xc90L) != 0) {
                    ObservableBoolean emptyField = emptyState != null ? emptyState.visible : null;
                    updateRegistration(4, emptyField);
                    if (emptyField != null) {
                        isEmpty = emptyField.get();
                    }
                    // The list is toggled opposite to the empty layout. A missing visible flag
                    // leaves isEmpty false, so the list shows and the empty layout hides.
                    listVisible = !isEmpty;
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                // This text becomes the toolbar title below under the same mask 0xd00.
                ObservableField<String> countField = selectableListViewModel != null ? selectableListViewModel.getTitleLiveData() : null;
                updateRegistration(8, countField);
                if (countField != null) {
                    selectedCountText = countField.get();
                }
            }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.toolbar.setTitleValue(selectedCountText);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.toolbar.setEnabled(deleteEnabled);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.toolbar.setVisible(allSelected);
        }
        if ((0xc80L & dirtyFlags) != 0) {
            // The header state's icon, width and height go to these setters exactly as read.
            this.emptyLayout.setIcon(icon);
            this.emptyLayout.setEndAlpha(iconSize);
            this.emptyLayout.setStartAlpha(startAlpha);
        }
        if ((0xc82L & dirtyFlags) != 0) {
            this.emptyLayout.setLabel(message);
        }
        if ((0xc90L & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.emptyLayout.getRoot(), isEmpty);
            ViewBindingAdapters.setVisibleOrInvisible(this.recyclerView, listVisible);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        // Bit 2048 is set only by invalidateAll, so the retry click listener is attached once
        // rather than on every pass.
        if ((dirtyFlags & 0x800L) != 0) {
            this.retryContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.retryContainer.setVisibility(retryVisibility);
            this.refreshLayout.setVisibility(refreshVisibility);
        }
        // The children bind in this same pass, after the values written to them above.
        executeBindingsOn(this.emptyLayout);
        executeBindingsOn(this.tapToRetry);
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (this.tapToRetry.hasPendingBindings()) {
            return true;
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        this.emptyLayout.invalidateAll();
        this.tapToRetry.invalidateAll();
        this.toolbar.invalidateAll();
        requestRebind();
    }

    private boolean onChangeIsChecked(ObservableBoolean observableBoolean, int fieldId) {
        // Every onChange method below ignores property ids other than 0, the whole-value
        // notification.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeIsEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeIsVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeModel(ButtonBinding buttonBinding, int fieldId) {
        // Slot 0 holds the toolbar binding; bit 1 appears in no write mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemState(EmptyStateViewModel emptyStateViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeMessage(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeHasError(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIsLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        ChatNovelSocialView chatNovelSocialView = this.socialViewModel;
        if (chatNovelSocialView != null) {
            chatNovelSocialView.onRetryClick();
        }
    }

    static {
        // Nine slots: root slot 0 includes empty_layout at 6, slot 2 includes tap_to_retry at 7,
        // and slot 4 includes delete_button_layout at 8. No view is looked up by id, so
        // sViewsWithIds is null.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"empty_layout"}, new int[]{6}, new int[]{2131558672});
        sIncludes.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{7}, new int[]{2131559511});
        sIncludes.setIncludes(4, new String[]{"delete_button_layout"}, new int[]{8}, new int[]{2131558556});
        sViewsWithIds = null;
    }

    public StatusLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private StatusLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 9 is the observed-slot count matching onFieldChange. Slot 8 is the toolbar binding, 3
        // the refresh layout and 5 the recycler view.
        super(bindingComponent, view, 9, (ButtonBinding) objArr[8], (SwipeRefreshLayout) objArr[3], (RecyclerView) objArr[5]);
        this.mDirtyFlags = -1;
        // Each included binding is registered as a child so rebinds and the lifecycle owner reach
        // it.
        setContainedBinding(this.toolbar);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.statusRoot = relativeLayout;
        relativeLayout.setTag((Object) null);
        IconTextBinding3 iconTextBinding3 = (IconTextBinding3) objArr[6];
        this.emptyLayout = iconTextBinding3;
        setContainedBinding(this.emptyLayout);
        ProgressBar progressBar2 = (ProgressBar) objArr[1];
        this.progressBar = progressBar2;
        progressBar2.setTag((Object) null);
        this.retryContainer = (FrameLayout) objArr[2];
        this.retryContainer.setTag((Object) null);
        AbstractSettingItemBinding abstractSettingItemBinding = (AbstractSettingItemBinding) objArr[7];
        this.tapToRetry = abstractSettingItemBinding;
        setContainedBinding(this.tapToRetry);
        LinearLayout linearLayout = (LinearLayout) objArr[4];
        this.deleteButtonLayout = linearLayout;
        linearLayout.setTag((Object) null);
        this.refreshLayout.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        setRootTag(view);
        // The handler is registered with id 1; clickItem does not read the id.
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 2048 and requests the first full pass.
        invalidateAll();
    }
}
