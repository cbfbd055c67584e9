/*
 * Drives a location-sharing edit screen from a ShareLocationViewModel whose seven LiveData values
 * (description, selected map, loading, confirm-enabled, switch state, name, selected pin) fill two
 * text inputs with "n/30" counters, two images with progress bars, two frames' visibility and a
 * switch button. Setting the presenter or a change in any observed LiveData sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings then reads only the groups whose bits are
 * set. Edits flow back through three InverseBindingListener callbacks into the presenter's
 * MutableLiveData. Taps reach clickItem through three IndexedClickListener instances, and an
 * included reader_view layout is bound alongside.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import app.sharelocation.MapImageItem;
import app.sharelocation.PinImageItem;
import app.sharelocation.ShareLocationViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.view.button.RawSwitchTextButtonBindings;
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton;
import format.TextBindingAdapter;

public class PostEditBinding2 extends ContentBinding8 implements IndexedClickListener.ClickHandler {

    /**
     * The capacity of 22 matches the slot count given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private final TextView mLabelView;
    private final FrameLayout mFirstFrame;
    private final FrameLayout mSecondFrame;
    private final RelativeLayout mClickableContainer;
    private final TapToRetryBinding mTapToRetryBinding;
    private final View.OnClickListener mFirstClickListener;
    private final View.OnClickListener mSecondClickListener;
    private final View.OnClickListener mThirdClickListener;

    static {
        // The reader_view layout included inside the container in slot 15 is bound into slot 16,
        // which the constructor casts to TapToRetryBinding.
        sIncludes.setIncludes(15, new String[]{"reader_view"}, new int[]{16}, new int[]{com.dorvoza.readawrite.R.layout.reader_view});
        sViewsWithIds = new SparseIntArray();
        // Views found through this table rather than by tag fill slots 17 to 21, which the
        // constructor hands to the superclass as a scroll view, two progress bars, a constraint
        // layout and a relative layout.
        sViewsWithIds.put(2131363529, 17);
        sViewsWithIds.put(2131363751, 18);
        sViewsWithIds.put(2131363752, 19);
        sViewsWithIds.put(2131362398, 20);
        sViewsWithIds.put(2131363885, 21);
    }

    /**
     * Runs when the switch button reports a change and copies its selected state into the
     * presenter's switch-state MutableLiveData, doing nothing if the presenter or that LiveData is
     * null; the write returns through slot 4 as bit 0x10.
     */
    private InverseBindingListener mSwitchStateCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            SwitchIconButton.State switchState = RawSwitchTextButtonBindings.getIconSelectedState(PostEditBinding2.this.actionButton);
            ShareLocationViewModel presenterModel = PostEditBinding2.this.presenterModel;
            MutableLiveData<SwitchIconButton.State> presenterModelSwitchState = null;
            boolean presenterModelJavaLangObjectNull = false;

            presenterModelJavaLangObjectNull = (presenterModel) != (null);
            if (presenterModelJavaLangObjectNull) {
                presenterModelSwitchState = presenterModel.getSwitchState();
                if (presenterModelSwitchState != null) {
                    presenterModelSwitchState.setValue(switchState);
                }
            }
        }
    };
    /**
     * Copies keywordInput text into the presenter's location-name LiveData, which is watched in
     * slot 5 (bit 0x20), so the next pass writes the value and its counter back to keywordInput
     * and pinCountText.
     */
    private InverseBindingListener mTitleTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nullableLocationName = TextBindingAdapter.getText(PostEditBinding2.this.keywordInput);
            ShareLocationViewModel presenterModel = PostEditBinding2.this.presenterModel;
            MutableLiveData<String> presenterModelLocationName = null;
            boolean presenterModelJavaLangObjectNull = false;

            presenterModelJavaLangObjectNull = (presenterModel) != (null);
            if (presenterModelJavaLangObjectNull) {
                presenterModelLocationName = presenterModel.getLocationName();
                if (presenterModelLocationName != null) {
                    presenterModelLocationName.setValue(nullableLocationName);
                }
            }
        }
    };
    /**
     * Copies addressInput text into the location-description LiveData, which is watched in slot 0
     * (bit 0x1), so the next pass refreshes addressInput and the counter in emptyMessage.
     */
    private InverseBindingListener mBodyTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nullableLocationDescription = TextBindingAdapter.getText(PostEditBinding2.this.addressInput);
            ShareLocationViewModel presenterModel = PostEditBinding2.this.presenterModel;
            MutableLiveData<String> presenterModelLocationDescription = null;
            boolean presenterModelJavaLangObjectNull = false;

            presenterModelJavaLangObjectNull = (presenterModel) != (null);
            if (presenterModelJavaLangObjectNull) {
                presenterModelLocationDescription = presenterModel.getLocationDescription();
                if (presenterModelLocationDescription != null) {
                    presenterModelLocationDescription.setValue(nullableLocationDescription);
                }
            }
        }
    };

    public PostEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private PostEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed LiveData slots, one for each case in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (com.dorvoza.readawrite.ui.view.button.RawSwitchTextButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            );
        this.headerText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabelView = (android.widget.TextView) bindings[11];
        this.mLabelView.setTag(null);
        this.mFirstFrame = (android.widget.FrameLayout) bindings[13];
        this.mFirstFrame.setTag(null);
        this.mSecondFrame = (android.widget.FrameLayout) bindings[14];
        this.mSecondFrame.setTag(null);
        this.mClickableContainer = (android.widget.RelativeLayout) bindings[15];
        this.mClickableContainer.setTag(null);
        // setContainedBinding ties the child to this binding; setLifecycleOwner,
        // hasPendingBindings, invalidateAll and executeBindings below also reach it directly.
        this.mTapToRetryBinding = (TapToRetryBinding) bindings[16];
        setContainedBinding(this.mTapToRetryBinding);
        this.actionButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.emptyMessage.setTag(null);
        this.pinCountText.setTag(null);
        this.keywordInput.setTag(null);
        this.addressInput.setTag(null);
        setRootTag(root);
        // The index picks the case in clickItem: executeBindings attaches 1 to headerText, 2 to
        // subtitleText and 3 to mClickableContainer.
        mFirstClickListener = new IndexedClickListener(this, 1);
        mSecondClickListener = new IndexedClickListener(this, 2);
        mThirdClickListener = new IndexedClickListener(this, 3);
        // The mDirtyFlags initializer runs before this body, so invalidateAll leaves exactly
        // 0x100, which every group mask in executeBindings tests.
        invalidateAll();
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change a LiveData reports, sets its
     * own bit and returns true so a rebind is requested.
     */
    private boolean onChangeMediaState(LiveData<MapImageItem> MediaState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeFooterState(LiveData<PinImageItem> FooterState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchState(MutableLiveData<SwitchIconButton.State> switchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabledFlag(LiveData<Boolean> EnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleFlag(LiveData<Boolean> VisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 is registered in executeBindings with getLocationDescription, so bit 0x1 marks a
     * description change.
     */
    private boolean onChangeTitleText(MutableLiveData<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 is registered with getLocationName, so bit 0x20 marks a name change.
     */
    private boolean onChangeBodyText(MutableLiveData<String> BodyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 description, 1 map, 2
        // loading, 3 confirm-enabled, 4 switch, 5 name, 6 pin; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeMediaState((LiveData<MapImageItem>) object, fieldId);
            case 2 :
                return onChangeVisibleFlag((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeEnabledFlag((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSwitchState((MutableLiveData<SwitchIconButton.State>) object, fieldId);
            case 5 :
                return onChangeBodyText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeFooterState((LiveData<PinImageItem>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so its LiveData observations follow the same
        // lifecycle.
        this.mTapToRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 135 is accepted; any other id returns false.
        if (135 == variableId) {
            setPresenter((ShareLocationViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(ShareLocationViewModel Presenter) {
        this.presenterModel = Presenter;
        synchronized(this) {
            // 0x80 is in every group mask, so a new presenter makes executeBindings re-read and
            // re-register all seven LiveData values.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change that arrives during this pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareLocationViewModel presenterModel = this.presenterModel;
        LiveData<Boolean> presenterModelConfirmEnabled;
        String presenterModelLocationNameLength30;
        String presenterModelLocationNameValue;
        ImageItem presenterModelSelectedMapImage;
        String presenterModelLocationDescriptionValue;
        ImageItem presenterModelSelectedPinImage;
        boolean switchStateIsRight;
        String presenterModelLocationDescriptionLength30;
        boolean notLoading;
        boolean switchStateIsLeft;
        Boolean presenterModelLoadingValue;
        Boolean presenterModelConfirmEnabledValue;
        SwitchIconButton.State presenterModelSwitchStateValue;

        // 0x1ff covers every source bit; with none set, for example when only the child changed,
        // each value stays null or false and only the child binding runs at the end.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> presenterModelLocationDescription = (presenterModel != null) ? presenterModel.getLocationDescription() : null;
                // Registering on each read lets a new presenter's LiveData take over slot 0 from
                // the previous one.
                updateLiveDataRegistration(0, presenterModelLocationDescription);
                presenterModelLocationDescriptionValue = (presenterModelLocationDescription != null) ? presenterModelLocationDescription.getValue() : null;
                // The counter is the length followed by "/30": "Park" gives "4/30" and a null
                // value gives "0/30".
                presenterModelLocationDescriptionLength30 = (presenterModelLocationDescriptionValue != null ? presenterModelLocationDescriptionValue.length() : 0) + "/30";
            } else {
                presenterModelLocationDescriptionValue = null;
                presenterModelLocationDescriptionLength30 = null;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<MapImageItem> presenterModelSelectedMap = (presenterModel != null) ? presenterModel.getSelectedMap() : null;
                updateLiveDataRegistration(1, presenterModelSelectedMap);
                MapImageItem presenterModelSelectedMapUiState = (presenterModelSelectedMap != null) ? presenterModelSelectedMap.getValue() : null;
                presenterModelSelectedMapImage = (presenterModelSelectedMapUiState != null) ? presenterModelSelectedMapUiState.getUiState() : null;
            } else {
                presenterModelSelectedMapImage = null;
            }

            // The mask holds 0x8 as well as 0x4 because the subtitle's enabled state below depends
            // on both loading and confirm-enabled.
            long loadingDirtyFlags = dirtyFlags & 0x18cL;
            if (loadingDirtyFlags != 0) {
                LiveData<Boolean> presenterModelLoading = (presenterModel != null) ? presenterModel.getLoading() : null;
                updateLiveDataRegistration(2, presenterModelLoading);
                presenterModelLoadingValue = (presenterModelLoading != null) ? presenterModelLoading.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing loading value counts as
                // not loading.
                boolean loading = ViewDataBinding.safeUnbox(presenterModelLoadingValue);
                notLoading = !loading;
                // The derived bits 0x200 and 0x400 lie above 0x1ff and live only in this local
                // copy, never in mDirtyFlags.
                if (loadingDirtyFlags != 0) {
                    if (!loading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                presenterModelLoadingValue = null;
                notLoading = false;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                presenterModelConfirmEnabled = (presenterModel != null) ? presenterModel.getConfirmEnabled() : null;
                updateLiveDataRegistration(3, presenterModelConfirmEnabled);
                presenterModelConfirmEnabledValue = (presenterModelConfirmEnabled != null) ? presenterModelConfirmEnabled.getValue() : null;
            } else {
                presenterModelConfirmEnabled = null;
                presenterModelConfirmEnabledValue = null;
            }

            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<SwitchIconButton.State> presenterModelSwitchState = (presenterModel != null) ? presenterModel.getSwitchState() : null;
                updateLiveDataRegistration(4, presenterModelSwitchState);
                presenterModelSwitchStateValue = (presenterModelSwitchState != null) ? presenterModelSwitchState.getValue() : null;
                // A null switch state leaves both flags false.
                switchStateIsRight = presenterModelSwitchStateValue == SwitchIconButton.State.RIGHT;
                switchStateIsLeft = presenterModelSwitchStateValue == SwitchIconButton.State.LEFT;
            } else {
                presenterModelSwitchStateValue = null;
                switchStateIsRight = false;
                switchStateIsLeft = false;
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> presenterModelLocationName = (presenterModel != null) ? presenterModel.getLocationName() : null;
                updateLiveDataRegistration(5, presenterModelLocationName);
                presenterModelLocationNameValue = (presenterModelLocationName != null) ? presenterModelLocationName.getValue() : null;
                presenterModelLocationNameLength30 = (presenterModelLocationNameValue != null ? presenterModelLocationNameValue.length() : 0) + "/30";
            } else {
                presenterModelLocationNameLength30 = null;
                presenterModelLocationNameValue = null;
            }

            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<PinImageItem> presenterModelSelectedPin = (presenterModel != null) ? presenterModel.getSelectedPin() : null;
                updateLiveDataRegistration(6, presenterModelSelectedPin);
                PinImageItem presenterModelSelectedPinUiState = (presenterModelSelectedPin != null) ? presenterModelSelectedPin.getValue() : null;
                presenterModelSelectedPinImage = (presenterModelSelectedPinUiState != null) ? presenterModelSelectedPinUiState.getUiState() : null;
            } else {
                presenterModelSelectedPinImage = null;
            }
        } else {
            presenterModelLocationNameLength30 = null;
            presenterModelConfirmEnabledValue = null;
            presenterModelSelectedPinImage = null;
            notLoading = false;
            presenterModelConfirmEnabled = null;
            presenterModelSwitchStateValue = null;
            presenterModelLocationDescriptionValue = null;
            presenterModelLocationDescriptionLength30 = null;
            presenterModelLocationNameValue = null;
            presenterModelLoadingValue = null;
            switchStateIsRight = false;
            switchStateIsLeft = false;
            presenterModelSelectedMapImage = null;
        }
        // 0x400 is set above only while not loading; the confirm state then decides the second button
        boolean notConfirmEnabled;
        if ((dirtyFlags & 0x400L) != 0) {
            // With a null presenter the reference stays null, safeUnbox gives false and
            // notConfirmEnabled becomes true.
            if (presenterModel != null) {
                presenterModelConfirmEnabled = presenterModel.getConfirmEnabled();
            }
            updateLiveDataRegistration(3, presenterModelConfirmEnabled);
            if (presenterModelConfirmEnabled != null) {
                presenterModelConfirmEnabledValue = presenterModelConfirmEnabled.getValue();
            }
            notConfirmEnabled = !ViewDataBinding.safeUnbox(presenterModelConfirmEnabledValue);
        } else {
            notConfirmEnabled = false;
        }
        long secondButtonDirtyFlags = dirtyFlags & 0x18cL;
        // This parses as (dirty && notLoading) ? notConfirmEnabled : false: not loading with
        // confirm-enabled false gives true, loading gives false whatever the confirm value is, and
        // not loading with confirm-enabled true gives false.
        boolean secondButtonEnabled = secondButtonDirtyFlags != 0 && notLoading ? notConfirmEnabled : false;
        // 0x100 comes only from invalidateAll, so listeners, the one-line limit and the text
        // watchers are installed once per full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            this.headerText.setOnClickListener(mFirstClickListener);
            this.subtitleText.setOnClickListener(mSecondClickListener);
            ImageBindingAdapter.setMaxLines(this.mLabelView, 1);
            this.mClickableContainer.setOnClickListener(mThirdClickListener);
            // The watchers connect each input to the inverse callback that pushes typed text into
            // the presenter.
            TextBindingAdapter.setTextWatcher(this.keywordInput, null, null, null, mTitleTextCallback);
            TextBindingAdapter.setTextWatcher(this.addressInput, null, null, null, mBodyTextCallback);
        }
        if (secondButtonDirtyFlags != 0) {
            app.binding.adapters.ViewBindingAdapters.setEnabled(this.subtitleText, secondButtonEnabled);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The map image goes into leftIcon with loadingBar as its progress view; a null image
            // is passed through unchanged.
            ImageBindingAdapter.setImage(this.leftIcon, presenterModelSelectedMapImage, this.loadingBar, null, null, false, null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ImageBindingAdapter.setImage(this.rightIcon, presenterModelSelectedPinImage, this.progressBar, null, null, false, null);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // setVisible receives the raw Boolean, which is null when the presenter or its
            // LiveData is missing.
            ViewBindingAdapters.setVisible(this.mFirstFrame, presenterModelConfirmEnabledValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapters.setVisible(this.mSecondFrame, presenterModelLoadingValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Passing mSwitchStateCallback lets the button report user changes back through the
            // inverse listener.
            RawSwitchTextButtonBindings.bindIconSelectedState(this.actionButton, presenterModelSwitchStateValue, mSwitchStateCallback);
            ViewBindingAdapters.setVisibleIf(this.leftIcon, switchStateIsLeft);
            ViewBindingAdapters.setVisibleIf(this.rightIcon, switchStateIsRight);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // emptyMessage shows the description counter while addressInput receives the
            // description itself.
            TextBindingAdapter.setTextValue(this.emptyMessage, presenterModelLocationDescriptionLength30);
            TextBindingAdapter.setTextValue(this.addressInput, presenterModelLocationDescriptionValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextBindingAdapter.setTextValue(this.pinCountText, presenterModelLocationNameLength30);
            TextBindingAdapter.setTextValue(this.keywordInput, presenterModelLocationNameValue);
        }
        // The included layout's pending bindings run in the same pass, even when nothing here was
        // dirty.
        ViewDataBinding.executeBindingsOn(mTapToRetryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (mTapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        mTapToRetryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int callbackArg_0, View callbackArg_1) {
        // The presenter is read at tap time, and a tap with no presenter does nothing.
        boolean presenterModelJavaLangObjectNull = false;
        ShareLocationViewModel presenterModel = this.presenterModel;

        switch(callbackArg_0) {
            case 1: {
                presenterModelJavaLangObjectNull = (presenterModel) != (null);
                if (presenterModelJavaLangObjectNull) {
                    presenterModel.requestBack();
                }
                break;
            }
            case 2: {
                presenterModelJavaLangObjectNull = (presenterModel) != (null);
                if (presenterModelJavaLangObjectNull) {
                    presenterModel.postShareDraft();
                }
                break;
            }
            case 3: {
                presenterModelJavaLangObjectNull = (presenterModel) != (null);
                if (presenterModelJavaLangObjectNull) {
                    presenterModel.requestClose();
                }
                break;
            }
        }
    }
    // Bit mask of pending binding updates
    private  long mDirtyFlags = -1L;
}
