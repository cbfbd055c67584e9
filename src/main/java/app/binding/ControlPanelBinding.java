/*
 * Binds a chapter-editing form to two objects: CreateChapterViewModel2 (mViewState) supplies
 * observable flags, fields and plain getters, and CreateChapterViewModel (mViewModel) receives the
 * actions of eight click callbacks routed through clickItem. Changes from observed fields, from
 * the two setters or from invalidateAll set bits in mDirtyFlags. executeBindings takes a snapshot
 * of those bits, re-reads only the groups whose masks match, and writes the matching views. Text
 * edits and checkbox toggles flow back into the view state through inverse-binding listeners,
 * which mark bits again and cause another pass. An included retry binding is carried along for
 * lifecycle, invalidation, pending checks and execution.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.briderix.CreateChapterViewModel;
import app.briderix.CreateChapterViewModel2;
import format.BackgroundBindingAdapter;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import app.model3.TapToRetryItem;

public class ControlPanelBinding extends EditFormBinding implements IndexedClickListener.ClickHandler {

    /**
     * Layout metadata shared by all instances, built once in the static block before mapBindings
     * reads it.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // Slot 32 is the host view (mRetryContainer) and slot 33 receives the included
        // tap_to_retry binding, which is later cast to AbstractSettingItemBinding.
        sIncludes.setIncludes(32, new String[]{"tap_to_retry"}, new int[]{33}, new int[]{2131559511});
        sViewsWithIds = new SparseIntArray();
        // A view found by id rather than by binding tag goes into slot 34, which the private
        // constructor passes as the last super argument.
        sViewsWithIds.put(2131364513, 34);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    @NonNull
    private final LinearLayout mHeaderLayout;

    @NonNull
    private final ImageView mActionIcon;

    @NonNull
    private final LinearLayout mFirstOptionRow;

    @NonNull
    private final CheckBox mFirstCheckBox;

    @NonNull
    private final TextView mFirstOptionLabel;

    @NonNull
    private final LinearLayout mSecondOptionRow;

    @NonNull
    private final CheckBox mSecondCheckBox;

    @NonNull
    private final TextView mSecondOptionLabel;

    @NonNull
    private final LinearLayout mThirdOptionRow;

    @NonNull
    private final CheckBox mThirdCheckBox;

    /**
     * Shows one of two resource strings chosen by isEditMode; link movement is enabled once,
     * during the one-time setup pass.
     */
    @NonNull
    private final TextView mStatusText;

    @NonNull
    private final TextView mThirdOptionLabel;

    /**
     * Shown only while the saving flag is true, together with the disabled inputs.
     */
    @NonNull
    private final RelativeLayout mLockOverlay;

    @NonNull
    private final RelativeLayout mRetryContainer;

    /**
     * Binding of the included retry layout: executeBindings gives it its item and then runs it,
     * and lifecycle, invalidation and pending checks are forwarded to it by hand.
     */
    @NonNull
    private final AbstractSettingItemBinding mRetryBinding;

    @NonNull
    private final TextView mActionText;

    /**
     * Positioned with a top margin from getCoverHeight and an end margin from getCoverWidth, both
     * refreshed only on item passes.
     */
    @NonNull
    private final RelativeLayout mProgressContainer;

    @NonNull
    private final RelativeLayout mOverlayLayout;

    @NonNull
    private final ProgressBar mProgressBar;

    /**
     * Click callbacks are created once in the constructor. Each wraps this binding with a source
     * id from 1 to 8 that clickItem switches on, and the number in the field name matches that id.
     */
    @Nullable
    private final View.OnClickListener mCallback5;

    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private final View.OnClickListener mCallback6;

    @Nullable
    private final View.OnClickListener mCallback2;

    @Nullable
    private final View.OnClickListener mCallback7;

    @Nullable
    private final View.OnClickListener mCallback3;

    @Nullable
    private final View.OnClickListener mCallback8;

    @Nullable
    private final View.OnClickListener mCallback4;

    /**
     * Two-way path for edit1: on a text change the current text is pushed into the view state's
     * title field, and with no view state or no field the edit is dropped. Setting the field
     * notifies slot 9, which marks bit 512 and rebinds edit1 with the same text.
     */
    private androidx.databinding.InverseBindingListener mTextListener1 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String data;
            data = TextBindingAdapter.getTextString(edit1);
            CreateChapterViewModel2 vm = mViewState;
            // vm != null
            if (vm != null) {
                androidx.databinding.ObservableField<String> property = vm.getTitleField();
                // property != null
                if(property != null) {
                    property.set(data);
                }
            }
        }
    };
    /**
     * Pushes edit2's text into the view state's subtitle field. Setting it marks bit 32, and the
     * next pass writes the subtitle to both edit2 and edit3.
     */
    private androidx.databinding.InverseBindingListener mTextListener2 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String data;
            data = TextBindingAdapter.getTextString(edit2);
            CreateChapterViewModel2 vm = mViewState;
            // vm != null
            if (vm != null) {
                androidx.databinding.ObservableField<String> property = vm.getSubtitleObservable();
                // property != null
                if(property != null) {
                    property.set(data);
                }
            }
        }
    };
    /**
     * Writes to the same subtitle field as edit2, so both editors share one value; which of the
     * two is visible follows isPaid in executeBindings.
     */
    private androidx.databinding.InverseBindingListener mTextListener3 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String data;
            data = TextBindingAdapter.getTextString(edit3);

            CreateChapterViewModel2 vm = mViewState;
            // vm != null
            if (vm != null) {
                androidx.databinding.ObservableField<String> property = vm.getSubtitleObservable();
                // property != null
                if(property != null) {
                    property.set(data);
                }
            }
        }
    };
    /**
     * Copies the first checkbox state into the comment-enabled flag (slot 1). That flag also
     * decides whether the second and third option rows and checkboxes are enabled.
     */
    private androidx.databinding.InverseBindingListener mCheckListener1 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mFirstCheckBox.isChecked();

            CreateChapterViewModel2 vm = mViewState;
            // vm != null
            if (vm != null) {
                ObservableBoolean property = vm.getCommentEnabledFlag();
                // property != null
                if(property != null) {
                    property.set(checked);
                }
            }
        }
    };
    /**
     * Copies the second checkbox state into the sticker flag, which is observed in slot 7.
     */
    private androidx.databinding.InverseBindingListener mCheckListener2 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mSecondCheckBox.isChecked();

            CreateChapterViewModel2 vm = mViewState;
            // vm != null
            if (vm != null) {
                ObservableBoolean property = vm.getStickerFlag();
                // property != null
                if(property != null) {
                    property.set(checked);
                }
            }
        }
    };
    /**
     * Copies the third checkbox state into the option flag, which is observed in slot 8.
     */
    private androidx.databinding.InverseBindingListener mCheckListener3 = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mThirdCheckBox.isChecked();

            CreateChapterViewModel2 vm = mViewState;
            // vm != null
            if (vm != null) {
                ObservableBoolean property = vm.getOptionFlag();
                // property != null
                if(property != null) {
                    property.set(checked);
                }
            }
        }
    };
    /**
     * Pending-change bits: bits 0–9 follow the ten observed fields in registration slots 0–9, 1024
     * the view model setter, 2048 the view state setter and 4096 a full invalidation. The starting
     * value -1 sets every bit until the constructor's invalidateAll replaces it with 4096. All
     * reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1;

    /**
     * Builds the 35-slot array of views and included bindings from the root layout using the
     * static metadata, then hands it to the private constructor.
     */
    public ControlPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));

    }

    /**
     * Views are cast by slot index, so the order here must match the layout's slot assignment; a
     * slot holding another view type throws ClassCastException during construction.
     */
    private ControlPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 10 passed here is the number of observable slots, matching the updateRegistration
        // ids 0–9 and the cases in onFieldChange.
        super(bindingComponent, root, 10
                , (ImageView) bindings[17]
                , (ImageView) bindings[20]
                , (ImageView) bindings[6]
                , (TextView) bindings[16]
                , (EditText) bindings[12]
                , (EditText) bindings[10]
                , (EditText) bindings[14]
                , (TextView) bindings[19]
                , (View) bindings[15]
                , (View) bindings[18]
                , (View) bindings[21]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[34]
        );
        // Clears the binding markers the layout placed on these views once the views have been
        // collected.
        image.setTag(null);
        image2.setTag(null);
        image3.setTag(null);
        label1.setTag(null);
        edit1.setTag(null);
        edit2.setTag(null);
        edit3.setTag(null);
        label2.setTag(null);
        divider1.setTag(null);
        divider2.setTag(null);
        divider3.setTag(null);
        mRootLayout = (RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        mHeaderLayout = (LinearLayout) bindings[1];
        mHeaderLayout.setTag(null);
        mActionIcon = (ImageView) bindings[2];
        mActionIcon.setTag(null);
        mFirstOptionRow = (LinearLayout) bindings[22];
        mFirstOptionRow.setTag(null);
        mFirstCheckBox = (CheckBox) bindings[23];
        mFirstCheckBox.setTag(null);
        mFirstOptionLabel = (TextView) bindings[24];
        mFirstOptionLabel.setTag(null);
        mSecondOptionRow = (LinearLayout) bindings[25];
        mSecondOptionRow.setTag(null);
        mSecondCheckBox = (CheckBox) bindings[26];
        mSecondCheckBox.setTag(null);
        mSecondOptionLabel = (TextView) bindings[27];
        mSecondOptionLabel.setTag(null);
        mThirdOptionRow = (LinearLayout) bindings[28];
        mThirdOptionRow.setTag(null);
        mThirdCheckBox = (CheckBox) bindings[29];
        mThirdCheckBox.setTag(null);
        mStatusText = (TextView) bindings[3];
        mStatusText.setTag(null);
        mThirdOptionLabel = (TextView) bindings[30];
        mThirdOptionLabel.setTag(null);
        mLockOverlay = (RelativeLayout) bindings[31];
        mLockOverlay.setTag(null);
        mRetryContainer = (RelativeLayout) bindings[32];
        mRetryContainer.setTag(null);
        mRetryBinding = (AbstractSettingItemBinding) bindings[33];
        // Marks the retry binding as contained in this one; its item and execution still come from
        // executeBindings.
        setContainedBinding(mRetryBinding);
        mActionText = (TextView) bindings[4];
        mActionText.setTag(null);
        mProgressContainer = (RelativeLayout) bindings[5];
        mProgressContainer.setTag(null);
        mOverlayLayout = (RelativeLayout) bindings[7];
        mOverlayLayout.setTag(null);
        mProgressBar = (ProgressBar) bindings[8];
        mProgressBar.setTag(null);
        label4.setTag(null);
        label5.setTag(null);
        label6.setTag(null);
        setRootTag(root);
        // Ids 1–3 go to views whose click handling takes inputsEnabled, ids 4–7 to views whose
        // visibility follows item getters, and id 8 to the retry container.
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback7 = new IndexedClickListener(this, 7);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback8 = new IndexedClickListener(this, 8);
        mCallback4 = new IndexedClickListener(this, 4);
        // Sets the 4096 bit and schedules the first pass, in which every mask matches and the
        // one-time listener block runs.
        invalidateAll();
    }

    /**
     * Slot 8 (option flag): only field id 0, the id an observable reports for a change of its
     * whole value, sets bit 256. Returning true asks the base class to rebind; any other id
     * returns false and schedules nothing.
     */
    private boolean onChangeFlagBit8(ObservableBoolean observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, the title field, maps to bit 512; mask 0x1a00 picks it up for edit1.
     */
    private boolean onChangeFlagBit9(androidx.databinding.ObservableField<String> observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the subtitle field, maps to bit 32 and refreshes edit2 and edit3 under mask 0x1820.
     */
    private boolean onChangeFlagBit5(androidx.databinding.ObservableField<String> observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the cover image field, maps to bit 8 and reloads image3 under mask 0x1808.
     */
    private boolean onChangeFlagBit3(androidx.databinding.ObservableField<ImageItem> observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the comment-enabled flag, maps to bit 2. Masks 0x1802 and 0x1806 both include it,
     * because the flag drives the first option and the enabled state of the other two options.
     */
    private boolean onChangeFlagBit1(ObservableBoolean observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, the sticker flag, maps to bit 128 (mask 0x1880).
     */
    private boolean onChangeFlagBit7(ObservableBoolean observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the comment flag, maps to bit 64 and drives the visibility of mActionText (mask
     * 0x1840).
     */
    private boolean onChangeFlagBit6(ObservableBoolean observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the saving flag, maps to bit 4 and feeds the lock masks 0x1804 and 0x1806.
     */
    private boolean onChangeFlagBit2(ObservableBoolean observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the loading flag, maps to bit 1 and swaps image3 with the progress bar (mask
     * 0x1801).
     */
    private boolean onChangeFlagBit0(ObservableBoolean observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the credit flag, maps to bit 16 and shows or hides the header (mask 0x1810).
     */
    private boolean onChangeFlagBit4(ObservableBoolean observable, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches a change from registration slot localFieldId to its bit handler. The casts rely
     * on each slot holding the type registered for it in executeBindings; unknown slots report no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFlagBit0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFlagBit1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFlagBit2((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeFlagBit3((androidx.databinding.ObservableField<ImageItem>) object, fieldId);
            case 4:
                return onChangeFlagBit4((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeFlagBit5((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onChangeFlagBit6((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeFlagBit7((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeFlagBit8((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeFlagBit9((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner to the included retry binding as well, so both bindings use the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable ids 69 (view model) and 135 (view state), the same ids the setters
     * announce, and returns false for any other id. A value of the wrong class for either id
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((CreateChapterViewModel) variable);
        } else if (135 == variableId) {
            setViewState((CreateChapterViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the action target for clickItem. Bit 1024 lies outside every mask in executeBindings,
     * so a new view model changes no view; it only changes which object later clicks reach.
     */
    @Override
    public void setViewModel(@Nullable CreateChapterViewModel targetItem) {
        this.mViewModel = targetItem;
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Stores the state source and sets bit 2048, which every state mask includes. The next pass
     * therefore re-reads all ten observables, re-registers them on the new object and rewrites
     * every state-driven view.
     */
    @Override
    public void setViewState(@Nullable CreateChapterViewModel2 sourceItem) {
        this.mViewState = sourceItem;
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the bits under the lock. Bits set by a change that arrives
        // during this pass land in mDirtyFlags again and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so every group in this pass uses the same view state even if setViewState
        // runs meanwhile.
        CreateChapterViewModel2 sourceItem = this.mViewState;
        boolean headerVisible;
        String titleText;
        ImageItem cover;
        boolean inputsEnabled;
        boolean defaultLayout;
        int thirdButtonVisibility;
        boolean alternateLayout;
        int checkBoxTint;
        int actionTextVisibility;
        boolean secondButtonVisible;
        boolean overlayVisible;
        boolean thirdOptionChecked;
        TapToRetryItem retryItem;
        float marginEnd;
        boolean playVisible;
        int progressVisibility;
        float marginTop;
        boolean secondOptionChecked;
        boolean locked;
        String statusText;
        String subtitleText;
        ObservableBoolean firstOption;
        boolean firstOptionChecked;
        ObservableBoolean secondOption;
        ObservableBoolean thirdOption;
        // 0x1bff covers bits 0–9 and the 2048/4096 bits but not 1024, so a change of the view
        // model alone skips all value lookups. The defaults in the else branches are never written
        // to views, because each write below is guarded by the mask that computed its value.
        if ((dirtyFlags & 0x1bffL) != 0) {
            // Covers bit 1 plus the setter and invalidate bits. updateRegistration(0, …) then
            // observes the current loading flag and drops the old one when the object changes or
            // becomes null.
            long loadingDirty = dirtyFlags & 0x1801L;
            if (loadingDirty != 0) {
                ObservableBoolean loading;
                if (sourceItem != null) {
                    loading = sourceItem.getLoadingFlag();
                } else {
                    loading = null;
                }
                updateRegistration(0, loading);
                boolean isLoading;
                if (loading != null) {
                    isLoading = loading.get();
                } else {
                    isLoading = false;
                }
                if (loadingDirty != 0) {
                    // These branch bits are ORed only into the local copy, above bit 12, so they
                    // never reach mDirtyFlags.
                    dirtyFlags |= isLoading ? 4210688L : 2105344L;
                }
                // Loading hides image3 (8, View.GONE) and shows the progress bar (0,
                // View.VISIBLE); not loading does the reverse, and a null flag counts as not
                // loading.
                if (isLoading) {
                    thirdButtonVisibility = 8;
                } else {
                    thirdButtonVisibility = 0;
                }
                if (isLoading) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            } else {
                progressVisibility = 0;
                thirdButtonVisibility = 0;
            }
            // Plain getters on the view state are not observable, so these values refresh only
            // when the view state is replaced or everything is invalidated (0x1800).
            long itemDirty = dirtyFlags & 0x1800L;
            if (itemDirty != 0) {
                boolean statusAlternate;
                if (sourceItem != null) {
                    // retryItem comes from getDraftState and goes to the included retry binding;
                    // getFontSize supplies the tint value for all three checkboxes.
                    retryItem = sourceItem.getDraftState();
                    checkBoxTint = sourceItem.getFontSize();
                    playVisible = sourceItem.isSticker();
                    overlayVisible = sourceItem.isCreditEnabled();
                    marginTop = sourceItem.getCoverHeight();
                    statusAlternate = sourceItem.isEditMode();
                    alternateLayout = sourceItem.isPaid();
                    marginEnd = sourceItem.getCoverWidth();
                    secondButtonVisible = sourceItem.isAnonymous();
                } else {
                    retryItem = null;
                    checkBoxTint = 0;
                    playVisible = false;
                    overlayVisible = false;
                    marginTop = 0f;
                    statusAlternate = false;
                    alternateLayout = false;
                    marginEnd = 0f;
                    secondButtonVisible = false;
                }
                if (itemDirty != 0) {
                    dirtyFlags |= statusAlternate ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x1800L) != 0) {
                    dirtyFlags |= secondButtonVisible ? 16777216L : 8388608L;
                }
                // isEditMode selects between two string resources for mStatusText; with no view
                // state the false branch is used.
                statusText = mStatusText.getResources().getString(statusAlternate ? 2131951667 : 2131951659);
                // edit1, edit2, label4 and label5 show when isPaid is false, and edit3 and label6
                // show when it is true, so one of the two sets is visible on each item pass.
                defaultLayout = !alternateLayout;
            } else {
                statusText = null;
                defaultLayout = false;
                retryItem = null;
                checkBoxTint = 0;
                playVisible = false;
                overlayVisible = false;
                marginTop = 0f;
                alternateLayout = false;
                marginEnd = 0f;
                secondButtonVisible = false;
            }
            // Reads the comment-enabled flag (slot 1) both as the observable, for the row's
            // selected state, and as its boolean value.
            if ((dirtyFlags & 0x1802L) != 0) {
                if (sourceItem != null) {
                    firstOption = sourceItem.getCommentEnabledFlag();
                } else {
                    firstOption = null;
                }
                updateRegistration(1, firstOption);
                if (firstOption != null) {
                    firstOptionChecked = firstOption.get();
                } else {
                    firstOptionChecked = false;
                }
            } else {
                firstOption = null;
                firstOptionChecked = false;
            }
            // The lock group runs for bit 1 as well as bit 2, so optionsEnabled below can combine
            // both flags. Example: saving true gives locked true and inputsEnabled false and sets
            // 0x20000; saving false sets 0x40000, which triggers the refetch after this block.
            long lockDirty = dirtyFlags & 0x1806L;
            if (lockDirty != 0) {
                ObservableBoolean lockedField;
                if (sourceItem != null) {
                    lockedField = sourceItem.getSavingFlag();
                } else {
                    lockedField = null;
                }
                updateRegistration(2, lockedField);
                if (lockedField != null) {
                    locked = lockedField.get();
                } else {
                    locked = false;
                }
                inputsEnabled = !locked;
                if (lockDirty != 0) {
                    if (!locked) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                locked = false;
                inputsEnabled = false;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                androidx.databinding.ObservableField<ImageItem> coverField;
                if (sourceItem != null) {
                    coverField = sourceItem.getCoverField();
                } else {
                    coverField = null;
                }
                updateRegistration(3, coverField);
                if (coverField != null) {
                    cover = coverField.get();
                } else {
                    cover = null;
                }
            } else {
                cover = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableBoolean headerHidden;
                if (sourceItem != null) {
                    headerHidden = sourceItem.getCreditFlag();
                } else {
                    headerHidden = null;
                }
                updateRegistration(4, headerHidden);
                // A missing credit flag counts as false, so the header is shown; the header hides
                // only while the flag is true.
                headerVisible = !(headerHidden != null ? headerHidden.get() : false);
            } else {
                headerVisible = false;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                androidx.databinding.ObservableField<String> subtitle;
                if (sourceItem != null) {
                    subtitle = sourceItem.getSubtitleObservable();
                } else {
                    subtitle = null;
                }
                updateRegistration(5, subtitle);
                if (subtitle != null) {
                    subtitleText = subtitle.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            long actionDirty = dirtyFlags & 0x1840L;
            if (actionDirty != 0) {
                ObservableBoolean actionField;
                if (sourceItem != null) {
                    actionField = sourceItem.getCommentFlag();
                } else {
                    actionField = null;
                }
                updateRegistration(6, actionField);
                boolean actionVisible;
                if (actionField != null) {
                    actionVisible = actionField.get();
                } else {
                    actionVisible = false;
                }
                if (actionDirty != 0) {
                    dirtyFlags |= actionVisible ? 1048576L : 524288L;
                }
                // The action text shows only while the comment flag is true; a null flag counts as
                // false, which gives 8, so the text is GONE.
                if (!actionVisible) {
                    actionTextVisibility = 8;
                } else {
                    actionTextVisibility = 0;
                }
            } else {
                actionTextVisibility = 0;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (sourceItem != null) {
                    secondOption = sourceItem.getStickerFlag();
                } else {
                    secondOption = null;
                }
                updateRegistration(7, secondOption);
                if (secondOption != null) {
                    secondOptionChecked = secondOption.get();
                } else {
                    secondOptionChecked = false;
                }
            } else {
                secondOption = null;
                secondOptionChecked = false;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (sourceItem != null) {
                    thirdOption = sourceItem.getOptionFlag();
                } else {
                    thirdOption = null;
                }
                updateRegistration(8, thirdOption);
                if (thirdOption != null) {
                    thirdOptionChecked = thirdOption.get();
                } else {
                    thirdOptionChecked = false;
                }
            } else {
                thirdOption = null;
                thirdOptionChecked = false;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                androidx.databinding.ObservableField<String> title;
                if (sourceItem != null) {
                    title = sourceItem.getTitleField();
                } else {
                    title = null;
                }
                updateRegistration(9, title);
                if (title != null) {
                    titleText = title.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
            retryItem = null;
            marginTop = 0f;
            subtitleText = null;
            marginEnd = 0f;
            progressVisibility = 0;
            thirdButtonVisibility = 0;
            secondOption = null;
            statusText = null;
            defaultLayout = false;
            inputsEnabled = false;
            locked = false;
            firstOption = null;
            actionTextVisibility = 0;
            thirdOptionChecked = false;
            thirdOption = null;
            secondOptionChecked = false;
            checkBoxTint = 0;
            playVisible = false;
            overlayVisible = false;
            alternateLayout = false;
            secondButtonVisible = false;
            headerVisible = false;
            firstOptionChecked = false;
            cover = null;
        }
        // the first option is needed again when the lock state turns off
        if ((dirtyFlags & 0x40000L) != 0) {
            if (sourceItem != null) {
                firstOption = sourceItem.getCommentEnabledFlag();
            }
            updateRegistration(1, firstOption);
            if (firstOption != null) {
                firstOptionChecked = firstOption.get();
            }
        }
        long itemDirtyFlags = dirtyFlags & 0x1800L;
        // True when isAnonymous or isSticker is true; for example, anonymous false and sticker
        // true shows divider1. It is written only under the same item mask.
        boolean badgeVisible = itemDirtyFlags != 0 ? secondButtonVisible ? true : playVisible : false;
        long lockDirtyFlags = dirtyFlags & 0x1806L;
        // Options two and three are usable only when inputs are unlocked and the first option is
        // checked. For example, locked false with first checked true gives true, while locked true
        // gives false whatever the checkbox shows.
        boolean optionsEnabled = lockDirtyFlags != 0 ? inputsEnabled ? firstOptionChecked : false : false;
        // Only invalidateAll sets 0x1000, so listeners and one-time styling are attached at
        // construction or on an explicit invalidation, not on every view state change.
        if ((dirtyFlags & 0x1000L) != 0) {
            image.setOnClickListener(mCallback5);
            image2.setOnClickListener(mCallback7);
            label1.setOnClickListener(mCallback4);
            TextBindingAdapter.setTextWatcher(edit1, null, null, null, mTextListener1);
            TextBindingAdapter.setTextWatcher(edit2, null, null, null, mTextListener2);
            TextBindingAdapter.setTextWatcher(edit3, null, null, null, mTextListener3);
            label2.setOnClickListener(mCallback6);
            ViewBindingAdapters.applyColorFilterButton(mFirstCheckBox, true);
            CheckedBindingAdapter.setListeners(mFirstCheckBox, null, mCheckListener1);
            ViewBindingAdapters.applyColorFilterButton(mSecondCheckBox, true);
            CheckedBindingAdapter.setListeners(mSecondCheckBox, null, mCheckListener2);
            ViewBindingAdapters.applyColorFilterButton(mThirdCheckBox, true);
            CheckedBindingAdapter.setListeners(mThirdCheckBox, null, mCheckListener3);
            ImageBindingAdapter.setLinkMovementMethod(mStatusText, true);
            mRetryContainer.setOnClickListener(mCallback8);
        }
        // Applies the item-derived values from plain getters when the view state is replaced or
        // everything is invalidated.
        if (itemDirtyFlags != 0) {
            ViewAdapters.setVisible(image, playVisible);
            ViewAdapters.setVisible(image2, secondButtonVisible);
            ViewAdapters.setVisible(label1, playVisible);
            ViewAdapters.setVisible(edit1, defaultLayout);
            ViewAdapters.setVisible(edit2, defaultLayout);
            ViewAdapters.setVisible(edit3, alternateLayout);
            ViewAdapters.setVisible(label2, secondButtonVisible);
            ViewAdapters.setVisible(divider1, badgeVisible);
            ViewAdapters.setVisible(divider2, playVisible);
            ViewAdapters.setVisible(divider3, secondButtonVisible);
            ImageBindingAdapter.setCheckTint(mFirstCheckBox, checkBoxTint);
            ImageBindingAdapter.setCheckTint(mSecondCheckBox, checkBoxTint);
            ImageBindingAdapter.setCheckTint(mThirdCheckBox, checkBoxTint);
            TextBindingAdapter.setText(mStatusText, statusText);
            // The retry item is handed to the included binding here and rendered by
            // executeBindingsOn at the end of this pass.
            mRetryBinding.setItem(retryItem);
            ViewAdapters.setMarginTop(mProgressContainer, marginTop);
            ViewAdapters.setMarginEnd(mProgressContainer, marginEnd);
            ViewAdapters.setVisible(mOverlayLayout, overlayVisible);
            ViewAdapters.setVisible(label4, defaultLayout);
            ViewAdapters.setVisible(label5, defaultLayout);
            ViewAdapters.setVisible(label6, alternateLayout);
        }
        // While the saving flag is true, the editors, image3 and the action views are disabled,
        // their click callbacks are passed with inputsEnabled false, and mLockOverlay is shown.
        if ((dirtyFlags & 0x1804L) != 0) {
            image3.setEnabled(inputsEnabled);
            BackgroundBindingAdapter.setOnClick(image3, mCallback3, inputsEnabled);
            edit1.setClickable(inputsEnabled);
            edit1.setEnabled(inputsEnabled);
            edit2.setClickable(inputsEnabled);
            edit2.setEnabled(inputsEnabled);
            edit3.setClickable(inputsEnabled);
            edit3.setEnabled(inputsEnabled);
            BackgroundBindingAdapter.setOnClick(mActionIcon, mCallback1, inputsEnabled);
            mFirstCheckBox.setClickable(inputsEnabled);
            mFirstCheckBox.setEnabled(inputsEnabled);
            mFirstOptionLabel.setClickable(inputsEnabled);
            mFirstOptionLabel.setEnabled(inputsEnabled);
            ViewAdapters.setVisible(mLockOverlay, locked);
            mActionText.setEnabled(inputsEnabled);
            BackgroundBindingAdapter.setOnClick(mActionText, mCallback2, inputsEnabled);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            image3.setVisibility(thirdButtonVisibility);
            mProgressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // Loads the current cover into image3; a null cover, from a missing field or view
            // state, is passed on as null.
            ImageBindingAdapter.setImage(image3, cover, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextBindingAdapter.setText(edit1, titleText);
        }
        // Both subtitle editors get the same text, matching the two listeners that write the same
        // field.
        if ((dirtyFlags & 0x1820L) != 0) {
            TextBindingAdapter.setText(edit2, subtitleText);
            TextBindingAdapter.setText(edit3, subtitleText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            ViewAdapters.setVisible(mHeaderLayout, headerVisible);
        }
        // Row two follows the first checkbox in both clickable and enabled state, while row three
        // gets only its enabled state here.
        if ((dirtyFlags & 0x1802L) != 0) {
            ViewAdapters.bindSelected(mFirstOptionRow, firstOption);
            CheckedBindingAdapter.setChecked(mFirstCheckBox, firstOptionChecked);
            ViewAdapters.bindSelected(mFirstOptionLabel, firstOption);
            mSecondOptionRow.setClickable(firstOptionChecked);
            mSecondOptionRow.setEnabled(firstOptionChecked);
            mThirdOptionRow.setEnabled(firstOptionChecked);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            ViewAdapters.bindSelected(mSecondOptionRow, secondOption);
            CheckedBindingAdapter.setChecked(mSecondCheckBox, secondOptionChecked);
            ViewAdapters.bindSelected(mSecondOptionLabel, secondOption);
        }
        // Uses optionsEnabled, so these writes depend on both the lock bit and the first-option
        // bit; the 0x40000 refetch above keeps them correct when only the saving flag changed.
        if (lockDirtyFlags != 0) {
            mSecondCheckBox.setClickable(optionsEnabled);
            mSecondCheckBox.setEnabled(optionsEnabled);
            mSecondOptionLabel.setClickable(optionsEnabled);
            mSecondOptionLabel.setEnabled(optionsEnabled);
            mThirdCheckBox.setClickable(optionsEnabled);
            mThirdCheckBox.setEnabled(optionsEnabled);
            mThirdOptionLabel.setClickable(optionsEnabled);
            mThirdOptionLabel.setEnabled(optionsEnabled);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            ViewAdapters.bindSelected(mThirdOptionRow, thirdOption);
            CheckedBindingAdapter.setChecked(mThirdCheckBox, thirdOptionChecked);
            ViewAdapters.bindSelected(mThirdOptionLabel, thirdOption);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            mActionText.setVisibility(actionTextVisibility);
        }
        // Runs the included binding after its item was set above, so the retry view updates in the
        // same pass.
        executeBindingsOn(mRetryBinding);
    }

    /**
     * Reports pending work if any own bit is set or the included binding still has work; the flags
     * are checked under the lock and the child outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces all pending bits with 4096, which every state mask includes, then invalidates the
     * child and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4096L;
        }
        mRetryBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Routes the eight callbacks to view model actions by source id: 1 (mActionIcon) closes, 2
     * (mActionText) publishes, 3 (image3) saves, 4 (label1) and 5 (image) save a draft, 6 (label2)
     * and 7 (image2) clear the image, and 8 (mRetryContainer) loads the draft. With no view model,
     * or an unknown id, the click does nothing.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                CreateChapterViewModel targetItem = this.mViewModel;
                // targetItem != null
                if (targetItem != null) {
                    targetItem.requestClose();
                }
                break;
            }
            case 2: {
                CreateChapterViewModel targetItem = this.mViewModel;
                // targetItem != null
                if (targetItem != null) {
                    targetItem.publish();
                }
                break;
            }
            case 3: {
                CreateChapterViewModel targetItem = this.mViewModel;
                // targetItem != null
                if (targetItem != null) {
                    targetItem.save();
                }
                break;
            }
            case 4: {
                CreateChapterViewModel targetItem = this.mViewModel;
                // targetItem != null
                if (targetItem != null) {
                    targetItem.saveDraft();
                }
                break;
            }
            case 5: {

                CreateChapterViewModel targetItem = this.mViewModel;
                // targetItem != null
                if (targetItem != null) {
                    targetItem.saveDraft();
                }
                break;
            }
            case 6: {

                CreateChapterViewModel targetItem = this.mViewModel;
                // targetItem != null
                if (targetItem != null) {
                    targetItem.clearImage();
                }
                break;
            }
            case 7: {

                CreateChapterViewModel targetItem = this.mViewModel;
                if (targetItem != null) {
                    targetItem.clearImage();
                }
                break;
            }
            case 8: {

                CreateChapterViewModel targetItem = this.mViewModel;
                if (targetItem != null) {
                    targetItem.loadDraft();
                }
                break;
            }
            default:
                break;
        }
    }
}
