/*
 * Switches a list screen between four parts: a progress bar, the list, an empty-state retry panel
 * and a second retry panel. Three observed values drive the switch: the list model's loading and
 * empty LiveData and an observable enabled flag on its unchecked state. Setting either model, a
 * change in any watched value, or invalidateAll ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then reads only the values whose bits are set, re-registers those observables
 * and updates the affected visibilities. The two included retry layouts receive the model's
 * checked and unchecked states, share this binding's lifecycle owner and are executed at the end
 * of each pass. A click on the empty-state panel calls start on the separate item model, which is
 * read at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.IndexedClickListener;
import app.emailsetting.EmailNotificationViewModel;
import app.emailsetting.NotificationPresenter;
import app.model3.TapToRetryItem;

import com.dorvoza.readawrite.R;

public class ContentStateBinding extends ListItemBinding9 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final ProgressBar mboundView1;
    private final FrameLayout mboundView2;
    private final AbstractSettingItemBinding mboundView3;
    private final FrameLayout mboundView4;
    private final AbstractSettingItemBinding mboundView5;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The bits are: 0x1 loading LiveData, 0x2 empty LiveData, 0x4 unchecked-state enabled field,
     * 0x8 item model, 0x10 list model, 0x20 full rebind. Bits 0x40 and up are set only on the
     * local copy in executeBindings, to record which way a value went.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Each include sits inside a FrameLayout. The tap_to_retry include in view 3 is stored at
        // bindings[5] and the one in view 4 at bindings[6], which gives a seven-slot array.
        sIncludes.setIncludes(3, new String[]{"tap_to_retry"},
                new int[]{5}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(4, new String[]{"tap_to_retry"},
                new int[]{6}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = null;
    }

    public ContentStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observable slots match the three cases in onFieldChange; bindings[1] becomes the
        // inherited recyclerView.
        super(bindingComponent, root, 3
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The field names do not match the array indexes: mboundView1 is the progress bar at index
        // 2, and mboundView2 is the empty-state frame at index 3.
        this.mboundView1 = (android.widget.ProgressBar) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AbstractSettingItemBinding) bindings[5];
        setContainedBinding(this.mboundView3);

        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AbstractSettingItemBinding) bindings[6];
        setContainedBinding(this.mboundView5);

        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // invalidateAll replaces the all-ones start value with 0x20 and also invalidates both
        // includes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending for this binding.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every view mask tested in executeBindings, so this single bit
                // refreshes every view and reattaches the click listener.
                mDirtyFlags = 0x20L;
        }
        mboundView3.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 69 goes to the item model used for clicks, and id 135 to the list model that drives
        // visibility; any other id returns false.
        if (69 == variableId) {
            setItemModel((NotificationPresenter) variable);
        }
        else if (135 == variableId) {
            setListModel((EmailNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(NotificationPresenter ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 0x8 is in no mask in executeBindings, because the item model is read only inside
            // clickItem.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setListModel(EmailNotificationViewModel ListModel) {
        this.listItem = ListModel;
        synchronized(this) {
            // Bit 0x10 is in every view mask, because loading, empty and both retry states all
            // come from the list model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // updateLiveDataRegistration observes LiveData through this owner, so without one the
        // loading and empty values are not observed. The includes get the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to the registration calls in executeBindings: 0 is
        // loading, 1 is empty, and 2 is the unchecked state's enabled field.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeEmptyState((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLoginVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<Boolean> Observable, int fieldId) {
        // fieldId 0 means the whole value changed; other property ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginVisible(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshot and cleared under the lock, so bits set while this pass runs
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailNotificationViewModel listItem = this.listItem;
        // the recycler view is hidden while loading or empty
        boolean loadingOrEmpty = true;
        LiveData<Boolean> listItemEmptyLive = null;
        int mboundView4Visibility;
        boolean safeUnboxListItemLoadingLiveGet;
        int mboundView1Visibility;
        java.lang.Boolean listItemEmptyLiveGet;
        boolean safeUnboxListItemEmptyLiveGet;
        int mboundView2Visibility;
        TapToRetryItem listItemUncheckedState;
        TapToRetryItem listItemCheckedState;

        // 0x37 covers every bit except 0x8, so a pass caused only by setItemModel skips every
        // read. The zero defaults below are then never applied, because no view mask matches
        // either.
        if ((dirtyFlags & 0x37L) != 0) {
            // The unchecked panel depends on its enabled field (0x4), the list model (0x10) or a
            // full rebind (0x20).
            long loginVisibleFlags = dirtyFlags & 0x34L;
            if (loginVisibleFlags != 0) {
                if (listItem != null) {
                    // read listItem.uncheckedState
                    listItemUncheckedState = listItem.getUncheckedState();
                } else {
                    listItemUncheckedState = null;
                }
                ObservableField<Boolean> listItemUncheckedStateVisible;
                if (listItemUncheckedState != null) {
                    listItemUncheckedStateVisible = listItemUncheckedState.getEnabledField();
                } else {
                    listItemUncheckedStateVisible = null;
                }
                // Registering slot 2 moves the observer to the current field, or drops it when the
                // field is null, so changes on a replaced state stop arriving.
                updateRegistration(2, listItemUncheckedStateVisible);
                // safeUnbox turns a null Boolean into false, whether the null comes from a missing
                // model, state or value, and false hides the panel.
                boolean safeUnboxListItemUncheckedStateVisibleGet = ViewDataBinding.safeUnbox(listItemUncheckedStateVisible != null ? listItemUncheckedStateVisible.get() : null);
                if (loginVisibleFlags != 0) {
                    dirtyFlags |= safeUnboxListItemUncheckedStateVisibleGet ? 0x800L : 0x400L;
                }
                if (!safeUnboxListItemUncheckedStateVisibleGet) {
                    mboundView4Visibility = View.GONE;
                } else {
                    mboundView4Visibility = View.VISIBLE;
                }
            } else {
                listItemUncheckedState = null;
                // 0 is View.VISIBLE, but here it is never applied: the 0x34 mask that would apply
                // it is not set on this path.
                mboundView4Visibility = 0;
            }
            // Loading affects both the progress bar and the list. It is re-read when loading (0x1)
            // or empty (0x2) changed, and on model or full changes.
            if ((dirtyFlags & 0x33L) != 0) {
                LiveData<Boolean> listItemLoadingLive;
                if (listItem != null) {
                    // read listItem.loadingLive
                    listItemLoadingLive = listItem.getLoadingLive();
                } else {
                    listItemLoadingLive = null;
                }
                // Slot 0 observes this LiveData through the lifecycle owner; its changes come back
                // as local field 0 and set bit 0x1.
                updateLiveDataRegistration(0, listItemLoadingLive);
                safeUnboxListItemLoadingLiveGet = ViewDataBinding.safeUnbox(listItemLoadingLive != null ? listItemLoadingLive.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= safeUnboxListItemLoadingLiveGet ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    if (safeUnboxListItemLoadingLiveGet) {
                        // 0x4000 records that loading is false, which tells the later 0x4000 block
                        // to fetch the empty value as well.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // While the progress bar is being updated, it is visible when loading is true and
                // gone when loading is false.
                if ((dirtyFlags & 0x31L) != 0 && !safeUnboxListItemLoadingLiveGet) {
                    mboundView1Visibility = View.GONE;
                } else {
                    mboundView1Visibility = View.VISIBLE;
                }
            } else {
                safeUnboxListItemLoadingLiveGet = false;
                mboundView1Visibility = 0;
            }
            // The empty value is read here only when it changed, when the model changed or on a
            // full rebind. A loading-only change gets the value through the 0x4000 block below.
            long emptyFlags = dirtyFlags & 0x32L;
            if (emptyFlags != 0) {
                if (listItem != null) {
                    // read listItem.emptyLive
                    listItemEmptyLive = listItem.getEmptyLive();
                } else {
                    listItemEmptyLive = null;
                }
                updateLiveDataRegistration(1, listItemEmptyLive);
                if (listItemEmptyLive != null) {
                    // read listItem.emptyLive.get()
                    listItemEmptyLiveGet = listItemEmptyLive.getValue();
                } else {
                    listItemEmptyLiveGet = null;
                }
                safeUnboxListItemEmptyLiveGet = ViewDataBinding.safeUnbox(listItemEmptyLiveGet);
                if (emptyFlags != 0) {
                    if (safeUnboxListItemEmptyLiveGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // The empty-state frame is visible only when empty is true; a null value counts as
                // false.
                mboundView2Visibility = safeUnboxListItemEmptyLiveGet ? View.VISIBLE : View.GONE;
            } else {
                listItemEmptyLive = null;
                listItemEmptyLiveGet = null;
                mboundView2Visibility = 0;
                safeUnboxListItemEmptyLiveGet = false;
            }
            // read listItem.checkedState
            listItemCheckedState = (dirtyFlags & 0x30L) != 0 && listItem != null ? listItem.getCheckedState() : null;
        } else {
            listItemCheckedState = null;
            listItemUncheckedState = null;
            listItemEmptyLiveGet = null;
            mboundView4Visibility = 0;
            safeUnboxListItemLoadingLiveGet = false;
            mboundView1Visibility = 0;
            safeUnboxListItemEmptyLiveGet = false;
            mboundView2Visibility = 0;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // When loading is false, the list's visibility needs the empty value even if only
            // loading changed. So the LiveData is fetched again and re-registered, falling back to
            // the earlier value when the model is null.
            LiveData<Boolean> listItemEmptyLive1 = listItem != null ? listItem.getEmptyLive() : listItemEmptyLive;
            updateLiveDataRegistration(1, listItemEmptyLive1);
            safeUnboxListItemEmptyLiveGet = ViewDataBinding.safeUnbox(listItemEmptyLive1 != null ? listItemEmptyLive1.getValue() : listItemEmptyLiveGet);
            if ((dirtyFlags & 0x32L) != 0) {
                dirtyFlags |= !safeUnboxListItemEmptyLiveGet ? 0x1000L : 0x2000L;
            }
        }
        long recyclerViewFlags = dirtyFlags & 0x33L;
        int recyclerViewVisibility;
        if (recyclerViewFlags != 0) {
            // Example: loading false and empty false give loadingOrEmpty false and a visible list.
            // Loading true keeps the initial true and hides the list whatever empty holds.
            if (!safeUnboxListItemLoadingLiveGet) {
                loadingOrEmpty = safeUnboxListItemEmptyLiveGet;
            }
            if (recyclerViewFlags != 0) {
                dirtyFlags |= loadingOrEmpty ? 0x200L : 0x100L;
            }
            recyclerViewVisibility = loadingOrEmpty ? View.GONE : View.VISIBLE;
        } else {
            recyclerViewVisibility = 0;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView3.setItem(listItemCheckedState);
            this.mboundView5.setItem(listItemUncheckedState);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Both includes have their bindings executed at the end of every pass, after their items
        // may have been set above.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView5);
    }
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // There is only one listener, so sourceId is not checked; a null item model makes the
        // click do nothing.
        NotificationPresenter itemModel = this.itemModel;
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;

        itemModelJavaLangObjectNull = (itemModel) != (null);



        if (itemModelJavaLangObjectNull) {


            itemModel.start();
        }
    }

}
