/*
 * Binds a section to a horizontal list, a loading container, a footer and a clickable retry area,
 * using a header model that supplies a loading flag, a list of items and a status object. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits under the lock. It then re-reads only the model parts
 * whose bits are set, re-registers the observables it reads, and pushes the values into the views
 * and the two included bindings. Clicks on the retry area go through one IndexedClickListener to
 * clickItem, which asks the view model to refresh.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.banner.BannerSectionItem;
import app.banner.BannerView2;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

/**
 * Dirty bits are 1 for loading, 2 for the item list, 4 for the included binding reported at slot
 * 2, 8 for retry visibility, 16 for the view model, 32 for the header model and 64 for a full
 * refresh.
 */
public class ChapterListBinding3 extends HorizontalListBinding5 implements IndexedClickListener.ClickHandler {

    private static final SparseIntArray sViewsWithIds;
    private static final IncludedLayouts sIncludes;

    private final RelativeLayout rootLayout;
    private final LinearTextBinding4 tapToRetryBinding;
    private final View.OnClickListener retryClickListener;
    /**
     * Read and written only inside synchronized (this), because change callbacks and setters may
     * arrive while a binding pass is running.
     */
    private long mDirtyFlags;

    static {
        // There are six bound slots. Slot 2 includes one layout whose binding lands at slot 4,
        // slot 3 includes one whose binding lands at slot 5, and no views are located by id.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[]{"loading_section"}, new int[]{4}, new int[]{2131558890});
        sIncludes.setIncludes(3, new String[]{"tap_to_retry",}, new int[]{5}, new int[]{2131559511});
        sViewsWithIds = null;
    }

    public ChapterListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChapterListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots the base class tracks, matching the four cases
        // in onFieldChange.
        super(bindingComponent, root, 4
                , (FrameLayout) bindings[2]
                , (HorizontalRecyclerView) bindings[1]
                , (AbstractSettingItemBinding) bindings[5]
                , (FrameLayout) bindings[3]
        );
        // Starts all-dirty. invalidateAll at the end of the constructor replaces this with the
        // full-refresh bit and schedules the first bind.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to find this view.
        this.containerLayout.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tapToRetryBinding = (LinearTextBinding4) bindings[4];
        // Marking the included bindings as contained routes their rebind requests through this
        // binding.
        this.setContainedBinding(this.tapToRetryBinding);
        this.recyclerView.setTag((Object) null);
        this.setContainedBinding(this.footerView);
        this.loadingLayout.setTag((Object) null);
        this.setRootTag(root);
        // This is the only listener and it carries id 1, which is why clickItem does not look at
        // the id.
        this.retryClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeTapToRetry(AbstractSettingItemBinding localFieldTapToRetry, int mDirtyFlagsLocal) {
        // Only a whole-object change (property id 0) marks the bit and returns true. A change
        // reported for any other property id is ignored, so no rebind follows.
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChapterList(ObservableField<List<ListItem2>> localFieldList, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean localFieldIsLoading, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRetryVisible(ObservableBoolean localFieldIsVisible, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObservable, int mDirtyFlagsLocal) {
        // The index is the slot passed to updateRegistration in executeBindings: 0 for loading, 1
        // for the list, 2 for the included binding and 3 for retry visibility.
        switch (index) {
            case 0:
                return this.onChangeIsLoading((ObservableBoolean) localFieldObservable, mDirtyFlagsLocal);
            case 1:
                return this.onChangeChapterList((ObservableField<List<ListItem2>>) localFieldObservable, mDirtyFlagsLocal);
            case 2:
                return this.onChangeTapToRetry((AbstractSettingItemBinding) localFieldObservable, mDirtyFlagsLocal);
            case 3:
                return this.onChangeIsRetryVisible((ObservableBoolean) localFieldObservable, mDirtyFlagsLocal);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableID, Object variable) {
        // Returns false for any id it does not handle, so the caller can tell the variable was not
        // taken.
        boolean _result = true;
        if (85 == variableID) {
            this.setViewModel((BannerView2) variable);
        } else if (135 == variableID) {
            this.setPresenter((BannerSectionItem) variable);
        } else if (com.dorvoza.readawrite.BR.callback == variableID && variable instanceof BannerView2) {
            // The store's list hands its presenter, the banners' handler, to each row as its callback.
            this.setViewModel((BannerView2) variable);
        } else {
            _result = false;
        }
        return _result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean isLoadingState = false;
        ObservableField<List<ListItem2>> chapterListLive = null;
        List<ListItem2> chapterList = null;
        ObservableBoolean isLoadingLive = null;
        BannerView2 viewModel = this.itemModel;
        ObservableBoolean isRetryLive = null;
        BannerSectionItem header = this.headerModel;
        TapToRetryItem tapToRetry = null;
        Boolean retryVisible = null;

        // Dirty-flag bits select which bindings are refreshed.
        if ((dirtyFlagsLocal & 123L) != 0L) {
            // 97 = 64 | 32 | 1, meaning a full refresh, a new header model or a changed loading
            // flag. With no header the registration is cleared and the container is bound with
            // false.
            if ((dirtyFlagsLocal & 97L) != 0L) {
                if (header != null) {
                    isLoadingLive = header.getLoading();
                }
                // updateRegistration moves the slot 0 listener to the new observable, or drops it
                // for null, so an old header's observable stops triggering rebinds.
                this.updateRegistration(0, isLoadingLive);
                if (isLoadingLive != null) {
                    isLoadingState = isLoadingLive.get();
                }
            }
            // 114 = 64 | 32 | 16 | 2. The list is also re-read when only the view model changes,
            // because setItems below takes the view model as well.
            if ((dirtyFlagsLocal & 114L) != 0L) {
                if (header != null) {
                    chapterListLive = header.getItems();
                }
                this.updateRegistration(1, chapterListLive);
                if (chapterListLive != null) {
                    chapterList = chapterListLive.get();
                }
            }
            // 104 = 64 | 32 | 8. retryVisible stays null when the header, its status or the
            // status's observable is absent.
            if ((dirtyFlagsLocal & 104L) != 0L) {
                if (header != null) {
                    tapToRetry = header.getStatus();
                }
                if (tapToRetry != null) {
                    isRetryLive = tapToRetry.getRetryVisible();
                }
                this.updateRegistration(3, isRetryLive);
                if (isRetryLive != null) {
                    retryVisible = isRetryLive.get();
                }
            }
        }
        if ((dirtyFlagsLocal & 97L) != 0L) {
            ViewBindingAdapters.setVisible(this.containerLayout, isLoadingState);
        }
        if ((dirtyFlagsLocal & 114L) != 0L) {
            ViewBindingAdapters.setItems(this.recyclerView, chapterList, viewModel);
        }
        // 96 = 64 | 32: the footer is handed the status object only on a new header model or a
        // full refresh.
        if ((dirtyFlagsLocal & 96L) != 0L) {
            // api via method : setItem
            this.footerView.setItem(tapToRetry);
        }
        // The listener is final, so it is attached only on the full-refresh bit.
        if ((dirtyFlagsLocal & 64L) != 0L) {
            // api via method : setOnClickListener
            this.loadingLayout.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlagsLocal & 104L) != 0L) {
            ViewBindingAdapters.setVisible(this.loadingLayout, retryVisible);
        }
        // The included bindings run their own pending work after this binding's values have been
        // written.
        ViewDataBinding.executeBindingsOn(this.tapToRetryBinding);
        ViewDataBinding.executeBindingsOn(this.footerView);
    }

    /**
     * For example, bit 16 alone fails masks 97, 104, 96 and 64 and passes only 114, so the next
     * pass rebinds just the list adapter with the new view model.
     */
    public void setViewModel(BannerView2 viewModel) {
        this.itemModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Bit 32 is in every value mask, so a new header rebinds loading, the list, the footer and
     * retry visibility, but not the click listener.
     */
    public void setPresenter(BannerSectionItem presenter) {
        this.headerModel = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 64 alone already matches every mask and any other
            // pending bit would add nothing.
            this.mDirtyFlags = 64L;
        }
        this.tapToRetryBinding.invalidateAll();
        this.footerView.invalidateAll();
        this.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void clickItem(int id, View viewer) {
        // The view model is read at click time, so one set after binding is used; with none set,
        // the click does nothing.
        var param = this.itemModel;
        if (param != null) {
            param.refreshBanners();
        }
    }
}
