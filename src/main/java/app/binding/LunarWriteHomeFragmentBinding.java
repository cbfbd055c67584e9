/*
 * Binds one horizontal home section: a view model supplies a title flow, an action text,
 * observable loading, empty, content-visible and loaded flags, two adapters and layout settings,
 * and executeBindings turns them into visibility, text and adapter updates on the section's views
 * and two included layouts. Setters and observable callbacks only raise bits in mDirtyFlags;
 * executeBindings snapshots them, registers each observable it reads in a numbered slot so later
 * changes return through onFieldChange, derives extra bits for chained conditions and finally runs
 * the included bindings. Taps reach clickItem through four listener indexes and go to the
 * presenter with the view model's item type.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ContainerSizeItem;
import app.binding.adapters.HomeRecyclerViewHorizontalTagAndItemsViewModel;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.store.home.BaseHomeViewModel;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.TextBindings;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import app.model3.ListItem2;
import app.model3.TapToRetryItem;

import java.util.List;

public class LunarWriteHomeFragmentBinding extends ChatNovelListBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearTextBinding4 loadingSection;
    private final ConstraintLayout mainLayout;

    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;

    private long mDirtyFlags = -1L;

    static {
        // Eleven binding slots: slot 8 is an included loading_section layout placed in the
        // container at slot 6, slot 9 a tap_to_retry layout inside slot 7, and slot 10 is found by
        // view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(6, new String[]{"loading_section"}, new int[]{8}, new int[]{2131558890});
        sIncludes.setIncludes(7, new String[]{"tap_to_retry"}, new int[]{9}, new int[]{2131559511});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362077, 10);
    }

    public LunarWriteHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LunarWriteHomeFragmentBinding(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Seven observed slots, 0 to 6, hold the observables that executeBindings registers while
        // reading the view model.
        super(bindingComponent, root, 7
                , (Barrier) bindings[10], (FrameLayout) bindings[6], (HorizontalRecyclerView) bindings[4], (HorizontalRecyclerView) bindings[5], (AbstractSettingItemBinding) bindings[9], (FrameLayout) bindings[7], (FrameLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.emptyContainer.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.loadingSection = (LinearTextBinding4) bindings[8];
        // Both included bindings are registered as children of this one, and hasPendingBindings,
        // invalidateAll and setLifecycleOwner forward to them as well.
        setContainedBinding(this.loadingSection);
        this.bottomRecyclerView.setTag(null);
        this.topRecyclerView.setTag(null);
        setContainedBinding(this.headerBanner);
        this.loadingContainer.setTag(null);
        this.bannerContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new IndexedClickListener(this, 1);
        clickListener2 = new IndexedClickListener(this, 2);
        clickListener3 = new IndexedClickListener(this, 3);
        clickListener4 = new IndexedClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings is what runs
        // their bindings.
        if (loadingSection.hasPendingBindings()) {
            return true;
        }
        if (headerBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-rebind bit and belongs to every mask in executeBindings, so the
            // first pass refreshes all views and attaches the listeners.
            mDirtyFlags = 512L;
        }
        loadingSection.invalidateAll();
        headerBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ids 85 and 135 are accepted; others return false.
        if (85 == variableId) {
            setPresenter((BaseHomeViewModel) variable);
        } else if (135 == variableId) {
            setItemViewModel((HomeRecyclerViewHorizontalTagAndItemsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same lifecycle owner so their own observers follow the
        // same lifecycle.
        this.loadingSection.setLifecycleOwner(lifecycleOwner);
        this.headerBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches an updateRegistration call in executeBindings: 0 isLoading, 2
        // isContentVisible, 3 isEmpty, 4 isLoaded, 5 the title flow and 6 the action text. A
        // change raises bit 1 << slot, e.g. an isEmpty change in slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoadingSection((AbstractSettingItemBinding) object, fieldId);
            case 2 :
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeIsRetrying((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMessage((MutableStateFlow<String>) object, fieldId);
            case 6 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingSection(AbstractSettingItemBinding LoadingSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // As in every handler here, only field id 0, the whole-value change an observable reports,
        // marks the slot dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnabled(ObservableBoolean IsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmpty(ObservableBoolean IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRetrying(ObservableBoolean IsRetrying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(MutableStateFlow<String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copied and cleared under the lock so callbacks fired during the pass schedule
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null view model is allowed: every read then falls back to false, 0 or null, and each
        // visibility derived below ends up hidden.
        HomeRecyclerViewHorizontalTagAndItemsViewModel itemViewModel = this.listPresenter;
        boolean actionTextVisible;
        boolean horizontalScrollEnabled;
        boolean seeAllVisible;
        boolean loading;
        boolean notLoading;
        boolean contentVisible;
        boolean adapterHasItems;
        TapToRetryItem tapToRetryItem;
        int titleColor;
        boolean empty;
        ContainerSizeItem containerSize;
        String title;
        RecyclerView.OnScrollListener layoutConfig;
        String actionLabel;
        ItemRecyclerAdapter adapter;
        ObservableBoolean emptyObservable;
        // 0x37d is the union of the bits feeding this block: the slot bits 0x1 and 0x4 to 0x40,
        // the new-view-model bit 0x100 and the full-rebind bit 0x200; 0x2 and the presenter bit
        // 0x80 are left out.
        if ((0x37dL & dirtyFlags) != 0L) {
            // Plain getters are re-read only when the view model is replaced or everything is
            // invalidated, since nothing observes them.
            if ((dirtyFlags & 0x300L) != 0L && itemViewModel != null) {
                actionTextVisible = itemViewModel.isActionTextVisible();
                horizontalScrollEnabled = itemViewModel.isHorizontalScrollEnabled();
                tapToRetryItem = itemViewModel.getTapToRetryItem();
                titleColor = itemViewModel.getTitleColor();
                seeAllVisible = itemViewModel.isSeeAllVisible();
                containerSize = itemViewModel.getContainerSize();
                layoutConfig = itemViewModel.getLayoutConfig();
            } else {
                actionTextVisible = false;
                horizontalScrollEnabled = false;
                tapToRetryItem = null;
                titleColor = 0;
                seeAllVisible = false;
                containerSize = null;
                layoutConfig = null;
            }
            // 0x319 pulls in isEmpty (0x8) and isLoaded (0x10) besides isLoading (0x1), because
            // the top list's visibility below depends on all three.
            long loadingMask = dirtyFlags & 0x319L;
            if (loadingMask != 0L) {
                ObservableBoolean loadingObservable;
                if (itemViewModel != null) {
                    loadingObservable = itemViewModel.isLoading();
                } else {
                    loadingObservable = null;
                }
                // Registering the current observable replaces whatever slot 0 watched before, so a
                // new view model's flag is followed from now on.
                updateRegistration(0, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                notLoading = !loading;
                // 0x8000 marks the not-loading case, which later decides whether isEmpty must be
                // read for the top list.
                if (loadingMask != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                loading = false;
                notLoading = false;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableBoolean contentObservable;
                if (itemViewModel != null) {
                    contentObservable = itemViewModel.isContentVisible();
                } else {
                    contentObservable = null;
                }
                updateRegistration(2, contentObservable);
                if (contentObservable != null) {
                    contentVisible = contentObservable.get();
                } else {
                    contentVisible = false;
                }
            } else {
                contentVisible = false;
            }
            long emptyMask = dirtyFlags & 0x318L;
            if (emptyMask != 0L) {
                if (itemViewModel != null) {
                    emptyObservable = itemViewModel.isEmpty();
                } else {
                    emptyObservable = null;
                }
                // Slot 3 holds isEmpty; when it is true, bit 0x800 later triggers reading isLoaded
                // for the retry container.
                updateRegistration(3, emptyObservable);
                if (emptyObservable != null) {
                    empty = emptyObservable.get();
                } else {
                    empty = false;
                }
                if (emptyMask != 0L) {
                    if (empty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                emptyObservable = null;
                empty = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                MutableStateFlow<String> titleFlow;
                if (itemViewModel != null) {
                    titleFlow = itemViewModel.getTitle();
                } else {
                    titleFlow = null;
                }
                // The title is a MutableStateFlow, so it is registered through the Kotlin helper
                // rather than updateRegistration and its current value is read directly.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, titleFlow);
                if (titleFlow != null) {
                    title = titleFlow.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField<String> actionTextField;
                if (itemViewModel != null) {
                    actionTextField = itemViewModel.getActionText();
                } else {
                    actionTextField = null;
                }
                updateRegistration(6, actionTextField);
                if (actionTextField != null) {
                    actionLabel = actionTextField.get();
                } else {
                    actionLabel = null;
                }
            } else {
                actionLabel = null;
            }
            long adapterMask = dirtyFlags & 0x310L;
            if (adapterMask != 0L) {
                if (itemViewModel != null) {
                    adapter = itemViewModel.getAdapter();
                } else {
                    adapter = null;
                }
                List<ListItem2> adapterItems;
                if (adapter != null) {
                    adapterItems = adapter.getItems();
                } else {
                    adapterItems = null;
                }
                boolean adapterEmpty;
                // A missing item list counts as not empty, so adapterHasItems is true when the
                // adapter returns null items.
                if (adapterItems != null) {
                    adapterEmpty = adapterItems.isEmpty();
                } else {
                    adapterEmpty = false;
                }
                adapterHasItems = !adapterEmpty;
                if (adapterMask != 0L) {
                    if (!adapterEmpty) {
                        // 0x2000 means the bottom adapter has items, the only case in which
                        // isLoaded is read for its visibility.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                adapterHasItems = false;
                adapter = null;
            }
        } else {
            actionTextVisible = false;
            horizontalScrollEnabled = false;
            adapter = null;
            contentVisible = false;
            loading = false;
            notLoading = false;
            titleColor = 0;
            containerSize = null;
            layoutConfig = null;
            tapToRetryItem = null;
            emptyObservable = null;
            empty = false;
            seeAllVisible = false;
            title = null;
            actionLabel = null;
            adapterHasItems = false;
        }
        // true only while not loading and not empty
        boolean readyForList;
        // When only isLoading changed, the empty mask was missed and emptyObservable is still
        // null, so isEmpty is fetched and registered again here.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (itemViewModel != null) {
                emptyObservable = itemViewModel.isEmpty();
            }
            updateRegistration(3, emptyObservable);
            if (emptyObservable != null) {
                empty = emptyObservable.get();
            }
            if ((dirtyFlags & 0x318L) != 0L) {
                if (empty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            readyForList = !empty;
        } else {
            readyForList = false;
        }
        ObservableBoolean loadedObservable;
        boolean loaded;
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (itemViewModel != null) {
                loadedObservable = itemViewModel.isLoaded();
            } else {
                loadedObservable = null;
            }
            updateRegistration(4, loadedObservable);
            if (loadedObservable != null) {
                loaded = loadedObservable.get();
            } else {
                loaded = false;
            }
        } else {
            loadedObservable = null;
            loaded = false;
        }
        // Bottom list visibility needs the adapter to have items and isLoaded true; e.g. two
        // adapter items with isLoaded false keep it hidden.
        boolean adapterVisible = (dirtyFlags & 0x310L) != 0L && adapterHasItems ? loaded : false;
        long readyMask = dirtyFlags & 0x319L;
        if (readyMask != 0L) {
            // A section that is loading never counts as ready, whatever isEmpty says.
            if (!notLoading) {
                readyForList = false;
            }
            if (readyMask != 0L) {
                if (readyForList) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            readyForList = false;
        }
        boolean hasListItems;
        if ((dirtyFlags & 0x80000L) != 0L) {
            List<ListItem2> items;
            if (itemViewModel != null) {
                items = itemViewModel.getItems();
            } else {
                items = null;
            }
            // As with the adapter, a null item list counts as having items; only a non-null empty
            // list clears the flag.
            hasListItems = !(items != null ? items.isEmpty() : false);
        } else {
            hasListItems = false;
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            if (itemViewModel != null) {
                loadedObservable = itemViewModel.isLoaded();
            }
            updateRegistration(4, loadedObservable);
            if (loadedObservable != null) {
                loaded = loadedObservable.get();
            }
        }
        // The retry container shows only when isEmpty and isLoaded are both true, for instance an
        // empty section whose load has finished.
        boolean retryVisible = (dirtyFlags & 0x318L) != 0L && empty ? loaded : false;
        long listMask = dirtyFlags & 0x319L;
        if (listMask != 0L) {
            if (!readyForList) {
                hasListItems = false;
            }
            if (listMask != 0L) {
                if (hasListItems) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            hasListItems = false;
        }
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (itemViewModel != null) {
                loadedObservable = itemViewModel.isLoaded();
            }
            updateRegistration(4, loadedObservable);
            if (loadedObservable != null) {
                loaded = loadedObservable.get();
            }
        }
        long listVisibleMask = dirtyFlags & 0x319L;
        // From here loaded means the top list is visible. Trace: not loading, not empty, one item
        // and isLoaded true pass through 0x8000, 0x80000 and 0x20000 and leave loaded true; any
        // failed step leaves hasListItems false and hides the list.
        if (listVisibleMask == 0L || !hasListItems) {
            loaded = false;
        }
        if ((0x301L & dirtyFlags) != 0L) {
            // The emptyContainer view is shown exactly while isLoading is true.
            ViewBindingAdapters.setVisibleIfTrue(emptyContainer, loading);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(mainLayout, contentVisible);
        }
        // Values with no observable behind them are applied only on a new view model or a full
        // rebind; headerBanner receives the retry item and renders it when its bindings run at the
        // end.
        if ((dirtyFlags & 0x300L) != 0L) {
            ViewBindingAdapters.setAdapterWithOffset(bottomRecyclerView, adapter);
            ImageBindingAdapter.setEndlessWrapScrollListener(topRecyclerView, layoutConfig);
            ViewBindingAdapters.setAdapterWithOffset(topRecyclerView, containerSize);
            topRecyclerView.setEnableHorizontalScroll(horizontalScrollEnabled);
            headerBanner.setItem(tapToRetryItem);
            ViewBindingAdapters.setVisibleIfTrue(bannerContainer, seeAllVisible);
            ViewBindingAdapters.setVisibleIfTrue(subtitleText, actionTextVisible);
            titleText.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(bottomRecyclerView, adapterVisible);
        }
        if (listVisibleMask != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(topRecyclerView, loaded);
        }
        // The listeners are fixed, so they are attached once, on a full rebind.
        if ((0x200L & dirtyFlags) != 0L) {
            loadingContainer.setOnClickListener(clickListener4);
            bannerContainer.setOnClickListener(clickListener3);
            subtitleText.setOnClickListener(clickListener2);
            titleText.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x318L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(loadingContainer, retryVisible);
        }
        if ((0x340L & dirtyFlags) != 0L) {
            TextBindings.setText(subtitleText, actionLabel);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            TextBindings.setText(titleText, title);
        }
        // The included bindings run last so values handed to them in this pass, such as the retry
        // item, appear in the same pass.
        ViewDataBinding.executeBindingsOn(loadingSection);
        ViewDataBinding.executeBindingsOn(headerBanner);
    }

    @Override
    public final void clickItem(int viewId, View view) {
        switch(viewId) {
            case 1: {
                BaseHomeViewModel variableListPresenter = this.presenter;
                HomeRecyclerViewHorizontalTagAndItemsViewModel itemViewModel1 = this.listPresenter;

                // Each click needs both a presenter and a view model; if either is unset the tap
                // is ignored. Indexes 1 and 3 both open the full list for the section's item type.
                if (variableListPresenter != null && itemViewModel1 != null) {
                    variableListPresenter.onClickSeeAll(itemViewModel1.getItemType());
                }
                break;
            }
            case 2: {
                BaseHomeViewModel variableListPresenter = this.presenter;
                HomeRecyclerViewHorizontalTagAndItemsViewModel itemViewModel = this.listPresenter;

                if (variableListPresenter != null && itemViewModel != null) {
                    // Only this case passes the tapped view on to the presenter.
                    variableListPresenter.onClickSectionMenu(view, itemViewModel.getItemType());
                }
                break;
            }
            case 3: {
                BaseHomeViewModel variableListPresenter = this.presenter;
                HomeRecyclerViewHorizontalTagAndItemsViewModel itemViewModel = this.listPresenter;

                if (variableListPresenter != null && itemViewModel != null) {
                    variableListPresenter.onClickSeeAll(itemViewModel.getItemType());
                }
                break;
            }
            case 4: {
                BaseHomeViewModel listPresenter = this.presenter;
                HomeRecyclerViewHorizontalTagAndItemsViewModel itemViewModel = this.listPresenter;

                if (listPresenter != null && itemViewModel != null) {
                    // Retry is tied to loadingContainer, which executeBindings shows only for an
                    // empty, loaded section.
                    listPresenter.onRetry(itemViewModel.getItemType());
                }
                break;
            }
        }
    }

    public void setPresenter(BaseHomeViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x80 is in none of the masks in executeBindings, so a new presenter triggers no
            // view update; clickItem reads it at tap time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setItemViewModel(HomeRecyclerViewHorizontalTagAndItemsViewModel itemViewModel) {
        this.listPresenter = itemViewModel;
        synchronized (this) {
            // 0x100 belongs to every mask except the listener one, so a new view model re-reads
            // all values and re-registers every observed slot.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
