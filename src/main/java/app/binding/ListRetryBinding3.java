/*
 * Binds a ShowAllChapterViewModel to a list layout with a close icon, a loading container, a retry
 * bottom bar and an included tap-to-retry row. setVariable or setTabViewModel raises bit 0x4, the
 * load-more item's enabled field raises 0x1, the visibility LiveData raises 0x2 and invalidateAll
 * raises 0x8. executeBindings takes the dirty bits under the lock and refreshes only the views
 * whose masks overlap them. Clicks on the icon and the bar come back through IndexedClickListener
 * into clickItem, which forwards them to the view model.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.TapToRetryItem;
import app.peldero.ShowAllChapterViewModel;

public class ListRetryBinding3 extends RelativeListBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all; the layout at slot 3 includes the tap_to_retry layout, whose binding
        // lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3,
            new String[] {"tap_to_retry"},
            new int[] {4},
            new int[] {2131559511});
        sViewsWithIds = new SparseIntArray();
        // Three views found only by resource id take slots 5 to 7.
        sViewsWithIds.put(2131362944, 5);
        sViewsWithIds.put(2131364384, 6);
        sViewsWithIds.put(2131363862, 7);
    }
    private final RelativeLayout rootLayout;
    private final FrameLayout loadingContainer;
    private final AbstractSettingItemBinding tapToRetry;
    /**
     * Their ids, 1 and 2, select the branch in clickItem; the close listener goes on tabIcon and
     * the retry listener on bottomLayout.
     */
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener retryClickListener;

    public ListRetryBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListRetryBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used here: slot 0 for the enabled field and slot
        // 1 for the visibility LiveData.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            );
        this.tabIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingContainer = (FrameLayout) bindings[2];
        this.loadingContainer.setTag(null);
        this.tapToRetry = (AbstractSettingItemBinding) bindings[4];
        // Marks tapToRetry as a child of this binding; the overrides below also invalidate, query
        // and execute it explicitly.
        setContainedBinding(this.tapToRetry);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        closeClickListener = new IndexedClickListener(this, 1);
        retryClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-refresh bit and lies in every mask executeBindings tests, so the
            // next pass rewires both listeners and re-reads both observables.
            this.mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full refresh also redraws the retry row.
        tapToRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row counts as pending for this binding as well.
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 135 is the only variable id this layout accepts; any other id returns false without
        // storing anything.
        if (135 == variableId) {
            setTabViewModel((ShowAllChapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabViewModel(ShowAllChapterViewModel TabViewModel) {
        this.tabViewModel = TabViewModel;
        synchronized(this) {
            // Bit 0x4 alone re-reads both observables and hands the item to the retry row, but
            // leaves the click listeners as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included row gets the same owner, so any LiveData it binds is observed on the same
        // lifecycle.
        tapToRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; only fieldId 0, a change of the whole object, marks a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTabViewModelLoadMoreItemEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeTabViewModelVisibility((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabViewModelLoadMoreItemEnabled(ObservableField<Boolean> TabViewModelLoadMoreItemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabViewModelVisibility(androidx.lifecycle.LiveData<Boolean> TabViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShowAllChapterViewModel tabViewModel = this.tabViewModel;
        Boolean tabViewModelVisibilityGetValue = null;
        TapToRetryItem tabViewModelLoadMoreItem;
        Boolean tabViewModelLoadMoreItemEnabledGet;
        // Example: if only the enabled field fired, dirtyFlags is 0x1. 0x1 & 0xd re-reads the
        // enabled value and updates bottomLayout, while 0x1 & 0xe and 0x1 & 0xc are 0, so the
        // loading container and the retry row are left as they were.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                if (tabViewModel != null) {
                    tabViewModelLoadMoreItem = tabViewModel.getLoadMoreItem();
                } else {
                    tabViewModelLoadMoreItem = null;
                }
                ObservableField<Boolean> tabViewModelLoadMoreItemEnabled;
                if (tabViewModelLoadMoreItem != null) {
                    tabViewModelLoadMoreItemEnabled = tabViewModelLoadMoreItem.getEnabled();
                } else {
                    tabViewModelLoadMoreItemEnabled = null;
                }
                // Registering again on each pass moves the observer to the current item's field,
                // so after the view model or item is replaced, the new field is the one observed.
                updateRegistration(0, tabViewModelLoadMoreItemEnabled);
                tabViewModelLoadMoreItemEnabledGet = tabViewModelLoadMoreItemEnabled != null ? tabViewModelLoadMoreItemEnabled.get() : null;
            } else {
                tabViewModelLoadMoreItem = null;
                tabViewModelLoadMoreItemEnabledGet = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                androidx.lifecycle.LiveData<Boolean> tabViewModelVisibility;
                if (tabViewModel != null) {
                    tabViewModelVisibility = tabViewModel.getVisibility();
                } else {
                    tabViewModelVisibility = null;
                }
                // Slot 1 is a LiveData registration, which is only observed once a lifecycle owner
                // has been set.
                updateLiveDataRegistration(1, tabViewModelVisibility);
                if (tabViewModelVisibility != null) {
                    tabViewModelVisibilityGetValue = tabViewModelVisibility.getValue();
                }
            }
        } else {
            tabViewModelLoadMoreItem = null;
            tabViewModelLoadMoreItemEnabledGet = null;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.tabIcon.setOnClickListener(closeClickListener);
            this.bottomLayout.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // A null view model or LiveData value leaves tabViewModelVisibilityGetValue null, and
            // that null is what setVisibleIfTrue receives.
            ViewBindingAdapters.setVisibleIfTrue(this.loadingContainer, tabViewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Only bit 0x4 or 0x8 hands the item to the row; a change in the enabled field or the
            // visibility alone does not pass it again.
            this.tapToRetry.setItem(tabViewModelLoadMoreItem);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.bottomLayout, tabViewModelLoadMoreItemEnabledGet);
        }
        // The child's pending work runs after setItem, so the row binds the new item within this
        // same pass.
        ViewDataBinding.executeBindingsOn(tapToRetry);
    }

    @Override
    public final void clickItem(int i, View view) {
        // Case 1 comes from tabIcon and case 2 from bottomLayout; with no view model set, either
        // click does nothing.
        switch(i) {
            case 1: {
                // localize variables for thread safety
                ShowAllChapterViewModel tabViewModel = this.tabViewModel;
                boolean tabViewModelJavaLangObjectNull = false;
                tabViewModelJavaLangObjectNull = (tabViewModel) != (null);
                if (tabViewModelJavaLangObjectNull) {
                        tabViewModel.emitCloseEvent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ShowAllChapterViewModel tabViewModel = this.tabViewModel;
                boolean tabViewModelJavaLangObjectNull = false;
                tabViewModelJavaLangObjectNull = (tabViewModel) != (null);
                if (tabViewModelJavaLangObjectNull) {
                        tabViewModel.onClickTapToRetry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
