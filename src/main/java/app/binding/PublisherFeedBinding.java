/*
 * Binds a refreshable feed screen to two models. A ContentNotFoundState list model supplies the
 * empty-state message, icon, sizes, visibility flags, a retry item and the root background, and a
 * RetryListener header model is used for retries. Observables reached through the list model are
 * registered under local indices 0 to 6. Their changes, like the two setters, set bits in
 * mDirtyFlags. executeBindings snapshots those bits, reads only the values they touch, and derives
 * feed, frame and refresh-layout state from combinations of those values. A tap on feedContainer
 * goes through retryClickListener to clickItem, which calls the header model's onRetry3.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvoza.readawrite.R;

import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.binding.adapters.BasePresenter;
import app.binding.adapters.EmptyStateViewModel;
import app.binding.adapters.ViewBindingAdapter;
import app.content.ContentNotFoundState;
import app.content.RetryListener;
import app.ui.listener.IndexedClickListener;
import app.model3.TapToRetryItem;

public class PublisherFeedBinding extends RefreshListBinding3 implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Included bindings: emptyStateView from empty_layout and fullRetryView from
     * full_tap_to_retry_item. Both follow this binding's lifecycle owner, invalidation and pending
     * state.
     */
    private final IconTextBinding3 emptyStateView;
    private final RelativeInfoBinding fullRetryView;
    /**
     * Created once in the constructor and attached to feedContainer only on a full invalidate.
     */
    private final View.OnClickListener retryClickListener;
    private final ConstraintLayout rootLayout;
    private final FrameLayout feedContainer;
    private final RelativeLayout headerLayout;
    private final FrameLayout footerContainer;
    /**
     * Bits 0x1 to 0x40 track local fields 0 to 6, 0x80 a new header model and 0x100 a full
     * invalidate. Bits 0x200 to 0x10000 are added only to the local copy in executeBindings, to
     * record which way a boolean went.
     */
    private long mDirtyFlags = -1;

    static {
        // 9 binding slots in all. The view at slot 2 includes full_tap_to_retry_item, bound at
        // slot 6, and the view at slot 4 includes empty_layout, bound at slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"full_tap_to_retry_item"}, new int[]{6}, new int[]{R.layout.full_tap_to_retry_item});
        sIncludes.setIncludes(4, new String[]{"empty_layout"}, new int[]{7}, new int[]{R.layout.empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feed_list, 8);
    }

    public PublisherFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PublisherFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local observed fields, matching cases 0 to 6 of onFieldChange.
        super(bindingComponent, root, 7, (FrameLayout) bindings[5], (SwipeRefreshLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[8]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        feedContainer = (FrameLayout) bindings[2];
        feedContainer.setTag(null);
        fullRetryView = (RelativeInfoBinding) bindings[6];
        setContainedBinding(fullRetryView);
        headerLayout = (RelativeLayout) bindings[3];
        headerLayout.setTag(null);
        footerContainer = (FrameLayout) bindings[4];
        footerContainer.setTag(null);
        emptyStateView = (IconTextBinding3) bindings[7];
        setContainedBinding(emptyStateView);
        frameContainer.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        // Created after the views are assigned and before invalidateAll, so the first full bind
        // can attach it to feedContainer.
        retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onChangeEmptyStateMessage((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeHeaderModelShowRetry((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHeaderModelVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeEmptyStateEnabled((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeListViewModelEmptyState((EmptyStateViewModel) object, fieldId);
            case 5:
                return onChangeListModelShowEmpty((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeListViewModel((ContentNotFoundState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyStateMessage(ObservableField<String> message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderModelShowRetry(ObservableBoolean showRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderModelVisible(ObservableBoolean visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyStateEnabled(ObservableField<Boolean> emptyStateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The EmptyStateViewModel itself is observed under index 4, so its own notifications set 0x10
     * and refetch the message, icon, sizes and visibility it supplies.
     */
    private boolean onChangeListViewModelEmptyState(EmptyStateViewModel emptyStateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListModelShowEmpty(ObservableBoolean showEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fired by the list model registered in setListModel. It sets the same bit 0x40 as assigning a
     * new list model, so every value derived from that model is recomputed.
     */
    private boolean onChangeListViewModel(ContentNotFoundState listViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps both included bindings on the same lifecycle as this one.
        fullRetryView.setLifecycleOwner(lifecycleOwner);
        emptyStateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 sets the header model and 135 the list model; any other id returns false.
        boolean variableSet = true;
        if (69 == variableId) {
            setHeaderModel((RetryListener) variable);
        } else if (135 == variableId) {
            setListModel((ContentNotFoundState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderModel(@Nullable RetryListener HeaderModel) {
        // The header model is not registered for changes. Only its reference is passed to
        // fullRetryView and used on clicks, so bit 0x80 reruns just the setDetailModel step.
        this.headerViewModel = HeaderModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setListModel(@Nullable ContentNotFoundState ListModel) {
        // Registering under index 6 before assigning moves the observer from any previous list
        // model to this one; a null model is simply unregistered.
        updateRegistration(6, ListModel);
        this.listViewModel = ListModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and cleared under the lock, so changes that arrive during binding
        // set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RetryListener headerModel = this.headerViewModel;
        boolean headerModelVisibleGetValue = false;
        ObservableBoolean headerModelShowRetry = null;
        String emptyStateMessageGetValue = null;
        int listModelRootBackground = 0;
        Drawable emptyStateViewModelIcon = null;
        ObservableBoolean headerModelVisible = null;
        ContentNotFoundState listModel = this.listViewModel;
        float emptyStateAlphaEnd = 0;
        float emptyStateAlphaStart = 0;
        ObservableField<String> emptyStateMessage = null;
        EmptyStateViewModel emptyStateViewModel = null;
        boolean headerModelShowRetryGetValue = false;
        boolean emptyStateEnabledGetValue = false;
        TapToRetryItem listModelTapToRetryItem = null;
        ObservableField<Boolean> emptyStateEnabled = null;
        Boolean emptyStateEnabledGetValue1 = null;
        ObservableBoolean listModelShowEmpty = null;
        boolean listModelShowEmptyGetValue = false;
        boolean listModelShowEmptyGetValue1 = false;
        boolean headerModelShowRetryGetValue2 = false;
        boolean headerModelShowRetryGetValue4 = false;
        boolean headerModelShowRetryGetValue3 = false;
        boolean headerModelShowRetryGetValue1 = false;
        // 0x17f covers every bit except 0x80, since a new header model alone needs no value from
        // the list model.
        if ((dirtyFlags & 0x17fL) != 0) {
            // The EmptyStateViewModel is fetched when any value it supplies may be stale: bits
            // 0x1, 0x4, 0x10, 0x40 or 0x100. The nested masks then narrow the work to the message,
            // to the icon and sizes, or to visibility.
            if ((dirtyFlags & 0x155L) != 0) {
                if (listModel != null) {
                    emptyStateViewModel = listModel.getContentNotFoundViewModel();
                }
                updateRegistration(4, emptyStateViewModel);
                if ((dirtyFlags & 0x151L) != 0) {
                    if (emptyStateViewModel != null) {
                        emptyStateMessage = emptyStateViewModel.getMessage();
                    }
                    updateRegistration(0, emptyStateMessage);
                    if (emptyStateMessage != null) {
                        emptyStateMessageGetValue = emptyStateMessage.get();
                    }
                }
                if ((dirtyFlags & 0x150L) != 0) {
                    if (emptyStateViewModel != null) {
                        // Width feeds emptyStateView's end alpha and height its start alpha. All
                        // three values stay 0 or null when there is no EmptyStateViewModel.
                        emptyStateAlphaEnd = emptyStateViewModel.getWidth();
                        emptyStateViewModelIcon = emptyStateViewModel.getIcon();
                        emptyStateAlphaStart = emptyStateViewModel.getHeight();
                    }
                }
                if ((dirtyFlags & 0x154L) != 0) {
                    if (emptyStateViewModel != null) {
                        headerModelVisible = emptyStateViewModel.visible;
                    }
                    updateRegistration(2, headerModelVisible);
                    if (headerModelVisible != null) {
                        headerModelVisibleGetValue = headerModelVisible.get();
                    }
                }
            }
            if ((dirtyFlags & 0x140L) != 0) {
                if (listModel != null) {
                    // Resolved with the root view's Context; stays 0 when there is no list model.
                    listModelRootBackground = listModel.resolveLayoutId(getRoot().getContext());
                }
            }
            // 0x14a = 0x100 | 0x40 | 0x8 | 0x2. The retry item's enabled flag is re-read when it
            // changes, when the list model changes, or when showRetry changes, because
            // feedContainer depends on both.
            if ((dirtyFlags & 0x14aL) != 0) {
                if (listModel != null) {
                    listModelTapToRetryItem = listModel.getLoadingState();
                }
                if (listModelTapToRetryItem != null) {
                    emptyStateEnabled = listModelTapToRetryItem.getEnabled();
                }
                updateRegistration(3, emptyStateEnabled);
                if (emptyStateEnabled != null) {
                    emptyStateEnabledGetValue1 = emptyStateEnabled.get();
                }
                emptyStateEnabledGetValue = ViewDataBinding.safeUnbox(emptyStateEnabledGetValue1);
                if ((dirtyFlags & 0x14aL) != 0) {
                    // Bits 0x4000 (enabled) and 0x2000 (not enabled) go only into the local copy
                    // and decide below whether showRetry must be read.
                    if (emptyStateEnabledGetValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // 0x162 adds bit 0x20 for showEmpty and bit 0x2 for showRetry, the two inputs of
            // frameContainer's visibility.
            if ((dirtyFlags & 0x162L) != 0) {
                if (listModel != null) {
                    listModelShowEmpty = listModel.getShowEmpty();
                }
                updateRegistration(5, listModelShowEmpty);
                if (listModelShowEmpty != null) {
                    listModelShowEmptyGetValue1 = listModelShowEmpty.get();
                }
                listModelShowEmptyGetValue = listModelShowEmptyGetValue1;
                if ((dirtyFlags & 0x162L) != 0) {
                    if (listModelShowEmptyGetValue1) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // showRetry is fetched only when enabled or showEmpty was true (bit 0x4000 or 0x1000); if
        // both are false, every value derived from it is false anyway. For example, enabled false
        // and showEmpty false skip this block entirely on that pass.
        if ((dirtyFlags & 0x5000L) != 0) {
            if (listModel != null) {
                headerModelShowRetry = listModel.getShowRetry();
            }
            updateRegistration(1, headerModelShowRetry);
            if (headerModelShowRetry != null) {
                headerModelShowRetryGetValue1 = headerModelShowRetry.get();
            }
            headerModelShowRetryGetValue = headerModelShowRetryGetValue1;
        }
        // frameContainer is visible only when showEmpty and showRetry are both true. Bits 0x10000
        // and 0x8000 record that result in the local copy.
        if ((dirtyFlags & 0x162L) != 0) {
            if (listModelShowEmptyGetValue) {
                headerModelShowRetryGetValue2 = headerModelShowRetryGetValue;
            }
            if ((dirtyFlags & 0x162L) != 0) {
                if (headerModelShowRetryGetValue2) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            headerModelShowRetryGetValue3 = headerModelShowRetryGetValue2;
        }
        // headerModelShowRetryGetValue4 becomes enabled && showRetry and shows feedContainer. Its
        // negation then overwrites headerModelShowRetryGetValue2 to enable the refresh layout. The
        // frame result was copied into GetValue3 above first, so the two blocks must keep this
        // order. Example: enabled true and showRetry true give feedContainer VISIBLE and refresh
        // disabled.
        if ((dirtyFlags & 0x14aL) != 0) {
            if (emptyStateEnabledGetValue) {
                headerModelShowRetryGetValue4 = headerModelShowRetryGetValue;
            }
            if ((dirtyFlags & 0x14aL) != 0) {
                if (headerModelShowRetryGetValue4) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            headerModelShowRetryGetValue2 = !headerModelShowRetryGetValue4;
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Both background and retry item come from the list model, so they update together on
            // bit 0x40.
            // The list model names a colour or drawable resource (not a colour value): the root draws that resource.
            BackgroundBindingAdapter.setBackground(rootLayout, app.binding.adapters.ResourceUtils.getDrawable(rootLayout.getContext(), listModelRootBackground));
            // fullRetryView gets the list model's retry item, or null when there is no list model.
            fullRetryView.setHeaderModel(listModelTapToRetryItem);
        }
        if ((dirtyFlags & 0x14aL) != 0) {
            int feedContainerVisibility = headerModelShowRetryGetValue4 ? View.VISIBLE : View.GONE;
            feedContainer.setVisibility(feedContainerVisibility);
            ViewBindingAdapters.setEnabledIfSet(refreshLayout, headerModelShowRetryGetValue2);
        }
        // Bit 0x100 comes only from invalidateAll, so the listener is attached once per full
        // invalidate; taps then reach clickItem.
        if ((dirtyFlags & 0x100L) != 0) {
            feedContainer.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // 0x180 means a full invalidate or a new header model.
            fullRetryView.setDetailModel(headerModel);
        }
        if ((dirtyFlags & 0x154L) != 0) {
            // headerLayout follows the EmptyStateViewModel's visible field, which is false when
            // that model is absent.
            ViewBindingAdapters.setVisibleIfTrue(headerLayout, headerModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            emptyStateView.setIcon(emptyStateViewModelIcon);
            emptyStateView.setEndAlpha(emptyStateAlphaEnd);
            emptyStateView.setStartAlpha(emptyStateAlphaStart);
        }
        if ((dirtyFlags & 0x151L) != 0) {
            emptyStateView.setLabel(emptyStateMessageGetValue);
        }
        if ((dirtyFlags & 0x162L) != 0) {
            int frameContainerVisibility = headerModelShowRetryGetValue3 ? View.VISIBLE : View.GONE;
            frameContainer.setVisibility(frameContainerVisibility);
        }
        // Included bindings are executed on every pass, whatever bits were dirty.
        executeBindingsOn(fullRetryView);
        executeBindingsOn(emptyStateView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fullRetryView.hasPendingBindings()) {
            return true;
        }
        if (emptyStateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every list-model mask and of 0x180, so the next pass recomputes all
            // views and reattaches the click listener. Branch bits need not be set here because
            // executeBindings derives them again.
            mDirtyFlags = 0x100L;
        }
        fullRetryView.invalidateAll();
        emptyStateView.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View child) {
        RetryListener headerViewModel = this.headerViewModel;
        if (headerViewModel != null) {
            headerViewModel.onRetry3();
        }
    }
}
