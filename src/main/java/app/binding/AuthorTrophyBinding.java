/*
 * Binds a layout with a SwipeRefreshLayout and a RecyclerView to an AuthorTrophyCollection (the
 * refresh state) and a SortTrophyCallbacks (the adapter state). Four observables from the refresh
 * state are registered in local slots 0 to 3. Their changes come back through onFieldChange and
 * set dirty bits, and executeBindings then recomputes only the values whose bits are set, driving
 * the progress bar, retry container, list and trophy views. Clicks on four views reach clickItem
 * through IndexedClickListener ids and are forwarded to the adapter state read at click time. An
 * included tap_to_retry layout is kept in step through invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.model3.ImageItem;
import app.model3.TapToRetryItem;
import sorttrophy.SortTrophyCallbacks;
import app.publisher.trophy.AuthorTrophyCollection;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.trophy.TrophyChild;
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy;

public class AuthorTrophyBinding extends RefreshListBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 10, the retry container, holds one included tap_to_retry layout whose binding lands
        // in slot 11. The total of 12 slots matches the count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(10, new String[]{"tap_to_retry"},
                new int[]{11}, new int[]{R.layout.tap_to_retry});
        VIEWS_WITH_IDS = null;
    }
    /**
     * Bit meanings: 0x1 header-visible flag, 0x2 empty-visible flag, 0x4 thumbnail data, 0x8
     * selected trophy, 0x10 adapter state, 0x20 refresh state, 0x40 full invalidation. Bits 0x80
     * to 0x4000 are only ever set on the local copy inside executeBindings. The initial all-ones
     * value is overwritten with 0x40 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout content;
    private final ImageView avatarImage;
    private final FrameLayout retryContainer;
    private final AbstractSettingItemBinding retryLayout;
    private final ImageView badgeImage;
    private final ProgressBar progressBar;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;

    public AuthorTrophyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Only field id 0 marks the trophy dirty; any other id returns false.
     */
    private boolean onChangeTrophyObservable(ObservableField<AuthorTrophy> trophyObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            default: return false;
        }
    }

    private boolean onChangeDetailObservable(ObservableField<ImageItem> detailObservable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            default: return false;
        }
    }

    private boolean onChangeLoadingFlag(ObservableBoolean loadingFlag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default: return false;
        }
    }

    private boolean onChangeEmptyFlag(ObservableBoolean emptyFlag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default: return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so the casts
        // match what was registered there: slots 0 and 1 hold an ObservableBoolean, and slots 2
        // and 3 hold an ObservableField.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDetailObservable((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeTrophyObservable((ObservableField<AuthorTrophy>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included retry layout observes with the same lifecycle owner.
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 85 and 135 are the only variables; any other id returns false.
        if (85 == variableId) {
            setAdapterState((SortTrophyCallbacks) variable);
        }
        else if (135 == variableId) {
            setRefreshState((AuthorTrophyCollection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapterState(SortTrophyCallbacks AdapterState) {
        this.mAdapterState = AdapterState;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings, so this rebind changes no view;
            // clickItem picks up the new value directly.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setRefreshState(AuthorTrophyCollection RefreshState) {
        this.mRefreshState = RefreshState;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive while views are
        // being set raise bits for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthorTrophyCollection refreshState = this.mRefreshState;
        int progressBarVisibility;
        boolean notLoading;
        ObservableBoolean showRetryFlag;
        boolean showRetry;
        boolean hideRetry;
        String trophyName;
        boolean hasTrophyChild;
        ImageItem trophyImageItem;
        int retryContainerVisibility;
        String thumbUrl;
        TapToRetryItem errorState;

        // 0x6f covers every bit that feeds a computed value: the four observables, the refresh
        // state and full invalidation.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x63L) != 0) {
                ObservableBoolean loadingFlag = null;
                if (refreshState != null) {
                    loadingFlag = refreshState.getHeaderVisible();
                }
                // Registers this binding on the header-visible observable in slot 0 and replaces
                // any earlier one; with null, the slot is simply cleared. A later change to the
                // observable reaches onFieldChange with localFieldId 0.
                updateRegistration(0, loadingFlag);

                // A missing collection or flag counts as not loading.
                final boolean loading = loadingFlag != null && loadingFlag.get();
                if ((dirtyFlags & 0x61L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // GONE only when a 0x61 bit is dirty and nothing is loading. When only 0x2 is
                // dirty, the result is VISIBLE but unused, because the progress bar is set only
                // under 0x61.
                progressBarVisibility = ((dirtyFlags & 0x61L) != 0 && !loading) ? View.GONE : View.VISIBLE;
                notLoading = !loading;
                if ((dirtyFlags & 0x63L) != 0) {
                    // When not loading, bit 0x1000 is raised on the local copy; it makes the block
                    // after this branch read the empty flag even when 0x2 is clean.
                    if (!loading) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                progressBarVisibility = View.VISIBLE;
                notLoading = false;
            }
            long retryDirty = dirtyFlags & 0x62L;
            if (retryDirty != 0) {
                showRetryFlag = null;
                if (refreshState != null) {
                    showRetryFlag = refreshState.getEmptyVisible();
                }
                updateRegistration(1, showRetryFlag);

                showRetry = showRetryFlag != null && showRetryFlag.get();
                if (retryDirty != 0) {
                    if (showRetry) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                hideRetry = !showRetry;
                retryContainerVisibility = showRetry ? View.VISIBLE : View.GONE;
            } else {
                hideRetry = false;
                showRetryFlag = null;
                showRetry = false;
                retryContainerVisibility = View.VISIBLE;
            }
            // The thumbnail URL and the selection state are plain getters, re-read only when the
            // refresh state is replaced or on full invalidation (0x60). A change behind them shows
            // only after setRefreshState or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0 && refreshState != null) {
                thumbUrl = refreshState.getThumbnailUrl();
                errorState = refreshState.getSelectionState();
            } else {
                thumbUrl = null;
                errorState = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<ImageItem> refreshStateTrophyImage = null;
                if (refreshState != null) {
                    refreshStateTrophyImage = refreshState.getThumbnailData();
                }
                updateRegistration(2, refreshStateTrophyImage);

                // A null observable or value leaves the image item null, and that null is passed
                // on to setImage.
                trophyImageItem = refreshStateTrophyImage != null ? refreshStateTrophyImage.get() : null;
            } else {
                trophyImageItem = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<AuthorTrophy> refreshStateTrophyObservable = null;
                if (refreshState != null) {
                    refreshStateTrophyObservable = refreshState.getSelectedAuthorTrophy();
                }
                updateRegistration(3, refreshStateTrophyObservable);

                AuthorTrophy authorTrophy = refreshStateTrophyObservable != null ? refreshStateTrophyObservable.get() : null;
                TrophyChild trophyChild;
                if (authorTrophy != null) {
                    // The name is null both for a missing trophy and for a trophy without a child,
                    // and hasTrophyChild is false in both cases.
                    trophyName = authorTrophy.getTrophyChild() != null ? authorTrophy.getTrophyChild().getName() : null;
                    trophyChild = authorTrophy.getTrophyChild();
                } else {
                    trophyChild = null;
                    trophyName = null;
                }
                hasTrophyChild = trophyChild != null;
            } else {
                hasTrophyChild = false;
                trophyName = null;
            }
        } else {
            hideRetry = false;
            progressBarVisibility = View.VISIBLE;
            showRetryFlag = null;
            hasTrophyChild = false;
            trophyName = null;
            retryContainerVisibility = View.VISIBLE;
            thumbUrl = null;
            notLoading = false;
            showRetry = false;
            trophyImageItem = null;
            errorState = null;
        }
        // Worked case: only 0x1 is dirty and loading is false. The retry branch is skipped, so
        // hideRetry starts false. Then 0x1000 is set, this block reads the empty flag (say false),
        // and hideRetry becomes true. Without this block the list below would stay hidden.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (refreshState != null) {
                showRetryFlag = refreshState.getEmptyVisible();
            }
            updateRegistration(1, showRetryFlag);
            if (showRetryFlag != null) {
                showRetry = showRetryFlag.get();
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (showRetry) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            hideRetry = !showRetry;
        }
        long listDirty = dirtyFlags & 0x63L;
        int recyclerVisibility;
        // The list shows only when nothing is loading and no retry is offered. Loading true gives
        // GONE, and loading false with the empty flag true also gives GONE.
        if (listDirty != 0) {
            // the list shows only when neither loading nor offering a retry
            boolean showList = notLoading ? hideRetry : false;
            if (listDirty != 0) {
                dirtyFlags |= showList ? 0x100L : 0x80L;
            }
            recyclerVisibility = showList ? View.VISIBLE : View.GONE;
        } else {
            recyclerVisibility = View.VISIBLE;
        }

        // The listeners are final, so they and the avatar color filter are applied only on full
        // invalidation.
        if ((0x40L & dirtyFlags) != 0) {
            this.iconLeft.setOnClickListener(clickListener1);
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage , true);
            this.avatarImage.setOnClickListener(clickListener2);
            this.retryContainer.setOnClickListener(clickListener3);
            this.headerPanel.setOnClickListener(clickListener4);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.iconRight, hasTrophyChild);
            // iconRight's visibility follows hasTrophyChild, and the trophy child's name goes into
            // emptyText.
            BindingAdapters.setText(this.emptyText, trophyName);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ImageBindingAdapter.setImage(this.iconRight, trophyImageItem, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.retryContainer.setVisibility(retryContainerVisibility);
            // The refresh layout receives hideRetry, which is true only when the empty flag is
            // false.
            ViewBindingAdapters.setEnabledIfSet(this.refreshLayout, hideRetry);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The included retry layout and the badge image are updated only under 0x60, that is,
            // when the refresh state itself changes or on full invalidation.
            this.retryLayout.setItem(errorState);
            ViewBindingAdapters.loadImageWithCallback(this.badgeImage, thumbUrl, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // The included layout runs its own pending bindings on every pass, whatever bits this
        // binding holds.
        ViewDataBinding.executeBindingsOn(this.retryLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x40 is set, but 0x40 lies in every mask of executeBindings, so the next pass
            // recomputes and applies everything; the included layout is invalidated alongside.
            dirtyFlags = 0x40L;
        }
        this.retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        switch(sourceId) {
            // The ids come from the constructor: 3 is iconLeft, 1 is avatarImage, 4 is
            // retryContainer and 2 is headerPanel. Case 3 passes headerPanel rather than the
            // clicked view, and case 4 calls onSave. Each case does nothing when no adapter state
            // is set.
            case 3: {
                SortTrophyCallbacks adapterState = this.mAdapterState;
                // adapterState != null
                boolean adapterstateJavaLangObjectNull = (adapterState) != (null);
                if (adapterstateJavaLangObjectNull) {
                    adapterState.onViewClicked(this.headerPanel);
                }
                break;
            }
            case 1: {
                SortTrophyCallbacks adapterState2 = this.mAdapterState;
                // adapterState != null
                boolean adapterstateJavaLangObjectNull2 = (adapterState2) != (null);
                if (adapterstateJavaLangObjectNull2) {
                    adapterState2.onViewClicked(view);
                }
                break;
            }
            case 4: {
                SortTrophyCallbacks adapterState3 = this.mAdapterState;
                // adapterState != null
                boolean adapterstateJavaLangObjectNull3 = (adapterState3) != (null);
                if (adapterstateJavaLangObjectNull3) {
                    adapterState3.onSave();
                }
                break;
            }
            case 2: {
                SortTrophyCallbacks adapterState4 = this.mAdapterState;
                // adapterState != null
                boolean adapterstateJavaLangObjectNull4 = (adapterState4) != (null);
                if (adapterstateJavaLangObjectNull4) {
                    adapterState4.onViewClicked((view));
                }
                break;
            }
        }
    }
    private AuthorTrophyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four updateRegistration slots; the
        // casts fix which bindings slot backs each widget in the superclass.
        super(bindingComponent, root, 4
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (SwipeRefreshLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            );
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.content = (LinearLayout) bindings[0];
        this.content.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.retryContainer = (FrameLayout) bindings[10];
        this.retryContainer.setTag(null);
        // Slot 11 is the tap_to_retry binding from INCLUDES; setContainedBinding makes it a child
        // of this binding.
        this.retryLayout = (AbstractSettingItemBinding) bindings[11];
        setContainedBinding(this.retryLayout);
        this.badgeImage = (ImageView) bindings[2];
        this.badgeImage.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        this.headerPanel.setTag(null);

        setRootTag(root);
        clickListener1 = new IndexedClickListener(this, 3);
        clickListener2 = new IndexedClickListener(this, 1);
        clickListener3 = new IndexedClickListener(this, 4);
        clickListener4 = new IndexedClickListener(this, 2);
        invalidateAll();
    }
}
