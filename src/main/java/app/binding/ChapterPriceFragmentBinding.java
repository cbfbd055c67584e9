/*
 * Binds a chapter-pricing form to a ManageChapterPriceDialogViewModel. Eight LiveData values from
 * the model are observed in slots 0 to 7, and each change sets one bit in mDirtyFlags before a
 * rebind is requested. executeBindings later takes those bits, reads only the values whose bits
 * are set, derives checked, enabled and visibility states, and pushes them to the views. Clicks
 * and text edits go the other way: each listener carries an id, and clickItem or acceptString
 * turns that id into a call on the current model, skipped when no model is set. Bit 0x100 marks a
 * new model and 0x200 a full pass that also attaches listeners.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialogViewModel;
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.FlexiblePricingSetting;
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.SchedulePriceSetting;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.QueryListener;
import app.adapters.ViewAdapters;
import app.schedule.SchedulePriceContent;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedStringListener;

public class ChapterPriceFragmentBinding extends ChapterPriceDialogBinding4 implements IndexedClickListener.ClickHandler, IndexedStringListener.InputChangeHandler {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions, each keyed to its slot (31 to 38) in the 39-entry
     * bindings array; mapBindings uses this to place them so the constructor can hand them to the
     * superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView10, 31);
        sViewsWithIds.put(R.id.topFiveBlock, 32);
        sViewsWithIds.put(R.id.empty_top, 33);
        sViewsWithIds.put(R.id.top0, 34);
        sViewsWithIds.put(R.id.top1, 35);
        sViewsWithIds.put(R.id.top2, 36);
        sViewsWithIds.put(R.id.top3, 37);
        sViewsWithIds.put(R.id.top4, 38);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Views held only by this class; the constructor casts each from a fixed slot of the bindings
     * array, for example imageInfo from slot 11 and rootLayout from slot 0.
     */
    @NonNull
    private final ImageView imageInfo;
    @NonNull
    private final SwitchButton switchEnable;
    @NonNull
    private final ConstraintLayout layoutSchedule;
    @NonNull
    private final EditText editFlexiblePricing;
    @NonNull
    private final TextView textFlexibleLabel;
    @NonNull
    private final FrameLayout frameFlexible;
    @NonNull
    private final TextView textWarning;
    @NonNull
    private final TextView textAction;
    @NonNull
    private final FrameLayout frameSchedule;
    @NonNull
    private final TextView textScheduleInfo;
    @NonNull
    private final ImageView imageSchedule;
    // listeners
    @Nullable
    private final View.OnClickListener listenerCurrency;
    @Nullable
    private final View.OnClickListener listenerTitle;
    @Nullable
    private final View.OnClickListener listenerFreeLayout;
    @Nullable
    private final View.OnClickListener listenerSwitch;
    @Nullable
    private final View.OnClickListener listenerDiscountCheckBox;
    /**
     * The three text listeners forward the edited string with their id to acceptString; the click
     * listeners forward their id to clickItem.
     */
    @Nullable
    private final QueryListener inverseEditText;
    @Nullable
    private final View.OnClickListener listenerPrice;
    @Nullable
    private final QueryListener inversePrimary;
    @Nullable
    private final View.OnClickListener listenerImageInfo;
    @Nullable
    private final View.OnClickListener listenerDescription;
    @Nullable
    private final View.OnClickListener listenerFrameFlexible;
    @Nullable
    private final QueryListener inverseDiscount;
    @Nullable
    private final View.OnClickListener listenerFrameSchedule;
    /**
     * Pending-change bits, always read and written under synchronized(this). Bits 0x1 to 0x80
     * match LiveData slots 0 to 7 as numbered in onFieldChange, 0x100 a new model and 0x200 a full
     * pass. The -1 start value is overwritten by invalidateAll in the constructor before any pass
     * runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps the inflated root into a 39-slot view array, using sViewsWithIds for the views that
     * have no expressions, then delegates to the private constructor.
     */
    public ChapterPriceFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot index and cast must match the layout's mapping; a wrong cast fails with
     * ClassCastException here. The 8 passed to super is the number of LiveData slots, matching
     * cases 0 to 7 of onFieldChange.
     */
    private ChapterPriceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                // views
                , (CheckBox) bindings[27]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[4]
                , (EditText) bindings[7]
                , (LinearLayout) bindings[33]
                , (EditText) bindings[30]
                , (TextView) bindings[37]
                , (CheckBox) bindings[20]
                , (TextView) bindings[21]
                , (LinearLayout) bindings[28]
                , (ConstraintLayout) bindings[26]
                , (TextView) bindings[38]
                , (ConstraintLayout) bindings[25]
                , (TextView) bindings[31]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[35]
                , (View) bindings[6]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[34]
                , (LinearLayout) bindings[36]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[24]
                , (TextView) bindings[32]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
        );
        // views
        this.selectFreeCheckBox.setTag(null);
        // Each tag is cleared once the view is held in a field, so the layout tag used for mapping
        // no longer stays on the view.
        this.selectRadioButton.setTag(null);
        this.selectPaidRadioButton.setTag(null);
        this.priceInput.setTag(null);
        this.discountInput.setTag(null);
        this.discountCheckBox.setTag(null);
        this.discountValueView.setTag(null);
        this.discountLayout.setTag(null);
        this.freeLayout.setTag(null);
        this.paidLayout.setTag(null);
        this.previewLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageInfo = (ImageView) bindings[11];
        this.imageInfo.setTag(null);
        this.switchEnable = (SwitchButton) bindings[13];
        this.switchEnable.setTag(null);
        this.layoutSchedule = (ConstraintLayout) bindings[14];
        this.layoutSchedule.setTag(null);
        this.editFlexiblePricing = (EditText) bindings[15];
        this.editFlexiblePricing.setTag(null);
        this.textFlexibleLabel = (TextView) bindings[16];
        this.textFlexibleLabel.setTag(null);
        this.frameFlexible = (FrameLayout) bindings[2];
        this.frameFlexible.setTag(null);
        this.textWarning = (TextView) bindings[23];
        this.textWarning.setTag(null);
        this.textAction = (TextView) bindings[29];
        this.textAction.setTag(null);
        this.frameSchedule = (FrameLayout) bindings[5];
        this.frameSchedule.setTag(null);
        this.textScheduleInfo = (TextView) bindings[8];
        this.textScheduleInfo.setTag(null);
        this.imageSchedule = (ImageView) bindings[9];
        this.imageSchedule.setTag(null);
        this.divider.setTag(null);
        this.summaryLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.priceView.setTag(null);
        this.currencyView.setTag(null);
        this.totalView.setTag(null);
        this.noteView.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view.
        setRootTag(root);
        // listeners
        listenerCurrency = new IndexedClickListener(this, 11);
        listenerTitle = new IndexedClickListener(this, 7);
        listenerFreeLayout = new IndexedClickListener(this, 12);
        listenerSwitch = new IndexedClickListener(this, 5);
        listenerDiscountCheckBox = new IndexedClickListener(this, 9);
        inverseEditText = new IndexedStringListener(this, 6);
        listenerPrice = new IndexedClickListener(this, 10);
        inversePrimary = new IndexedStringListener(this, 3);
        listenerImageInfo = new IndexedClickListener(this, 4);
        listenerDescription = new IndexedClickListener(this, 8);
        listenerFrameFlexible = new IndexedClickListener(this, 1);
        inverseDiscount = new IndexedStringListener(this, 13);
        listenerFrameSchedule = new IndexedClickListener(this, 2);
        // Schedules the first pass, which attaches the listeners and binds every view, with
        // default values while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x200 falls inside every mask
        // executeBindings tests (0x301, 0x302 and so on), so this one bit makes every block run.
        synchronized (this) {
            // 0x200 requests the one-time setup of listeners and static attributes
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, even a lone 0x100 from setViewModel, means a pass is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index i is the slot number given to updateLiveDataRegistration in executeBindings, for
     * example 3 for the schedule setting and 6 for the isRemovingPrice LiveData. An index outside
     * 0 to 7 returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int fieldId) {
        switch (i) {
            case 0:
                return onFlexiblePricingChanged((MutableLiveData<FlexiblePricingSetting>) o, fieldId);
            case 1:
                return onStringOneChanged((LiveData<String>) o, fieldId);
            case 2:
                return onStringTwoChanged((LiveData<String>) o, fieldId);
            case 3:
                return onScheduleChanged((MutableLiveData<SchedulePriceSetting>) o, fieldId);
            case 4:
                return onBooleanFourChanged((MutableLiveData<Boolean>) o, fieldId);
            case 5:
                return onBooleanFiveChanged((MutableLiveData<Boolean>) o, fieldId);
            case 6:
                return onBooleanSixChanged((MutableLiveData<Boolean>) o, fieldId);
            case 7:
                return onStringFieldSevenChanged((LiveData<String>) o, fieldId);
        }
        return false;
    }

    /**
     * Like the handlers below, reacts only to BR._all, the whole-value change a LiveData reports,
     * and sets this slot's bit. Here that is 0x80, which rewrites the text of priceInput and
     * textScheduleInfo. Any other field id returns false and leaves the flags alone.
     */
    private boolean onStringFieldSevenChanged(LiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 redraws selectFreeCheckBox's checked state, discountInput's text and
     * discountLayout's visibility.
     */
    private boolean onFlexiblePricingChanged(MutableLiveData<FlexiblePricingSetting> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 reruns the 0x340 block, which recomputes both radio buttons, priceInput, paidLayout
     * and the schedule-info views.
     */
    private boolean onBooleanSixChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 redraws the end-date check box and the three end-date views.
     */
    private boolean onBooleanFourChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 redraws only switchEnable's checked state.
     */
    private boolean onBooleanFiveChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 reformats noteView's text.
     */
    private boolean onStringOneChanged(LiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 reformats totalView's text.
     */
    private boolean onStringTwoChanged(LiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 redraws every view that shows schedule dates, times, price or warning.
     */
    private boolean onScheduleChanged(MutableLiveData<SchedulePriceSetting> liveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 135, the same id setViewModel reports through
     * notifyPropertyChanged. Other ids return false so the caller knows this binding does not use
     * that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((ManageChapterPriceDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManageChapterPriceDialogViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x100 is in every model mask, so the next pass rereads each getter on the new model.
        // That pass also hands each slot the new LiveData, or null, so the old model's LiveData
        // stop being observed.
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and zeroes them under the lock, so a change that arrives while views are
        // being set starts a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into this local and used for the whole pass; a setViewModel
        // during the pass is picked up by the next one.
        ManageChapterPriceDialogViewModel viewModel = this.viewModel;
        String chapterPriceText = null;
        boolean isFlexiblePricingSet = false;
        String flexibleDescription = null;
        boolean removingPrice = false;
        boolean isFree = false;
        boolean scheduleLocked = false;
        boolean notScheduleLocked = false;
        boolean isFlexiblePricingChecked = false;
        boolean hasWarningText = false;
        boolean isScheduleReady = false;
        String warningText = null;
        String schedulePriceText = null;
        String startDayText = null;
        String startTimeText = null;
        String endDayText = null;
        String endTimeText = null;
        Drawable startDayBackground = null;
        Drawable startTimeBackground = null;
        Drawable endDayBackground = null;
        Drawable endTimeBackground = null;
        String totalTemplate = null;
        String priceNoteTemplate = null;
        Boolean endDateEnabled = null;
        boolean isEndDateChecked = false;
        boolean schedulePriceEnabled = false;
        int maxLength = 0;
        LiveData<FlexiblePricingSetting> flexiblePricingSettingLiveData = null;
        FlexiblePricingSetting flexiblePricingSetting = null;
        LiveData<String> sharedPriceLiveData = null;
        String sharedPriceText = null;
        LiveData<String> schedulePriceLiveData = null;
        String schedulePrice = null;
        LiveData<Boolean> scheduleLockedLiveData = null;
        LiveData<SchedulePriceSetting> schedulePriceSettingLiveData = null;
        SchedulePriceSetting schedulePriceSetting = null;
        kotlin.Pair<SchedulePriceContent, SchedulePriceContent> startEndSchedule = null;
        SchedulePriceContent startSchedule = null;
        SchedulePriceContent endSchedule = null;
        LiveData<Boolean> endDateEnabledLiveData = null;
        LiveData<Boolean> schedulePriceEnabledLiveData = null;
        LiveData<String> chapterPriceLiveData = null;
        // 0x3ff covers every stored bit. Bits from 0x400 upward are never stored in mDirtyFlags;
        // they are set only on this local copy to record which branch a value took.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is the slot's own bit plus 0x300, so a new model or a full pass also
            // reruns the block. With no model the LiveData stays null, which still goes to
            // updateLiveDataRegistration and clears that slot's observer.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.flexiblePricingSetting
                    flexiblePricingSettingLiveData = viewModel.getFlexiblePricingSetting();
                }
                updateLiveDataRegistration(0, flexiblePricingSettingLiveData);

                if (flexiblePricingSettingLiveData != null) {
                    // read viewModel.flexiblePricingSetting.value
                    flexiblePricingSetting = flexiblePricingSettingLiveData.getValue();
                }

                // A missing setting leaves selectFreeCheckBox unchecked, discountLayout hidden and
                // discountInput empty.
                isFlexiblePricingSet = flexiblePricingSetting != null;
                if (flexiblePricingSetting != null) {
                    flexibleDescription = flexiblePricingSetting.getFlexiblePricingDescription();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sharedPriceText
                    sharedPriceLiveData = viewModel.getSharedPriceText();
                }
                updateLiveDataRegistration(1, sharedPriceLiveData);

                if (sharedPriceLiveData != null) {
                    // read viewModel.sharedPriceText.value
                    sharedPriceText = sharedPriceLiveData.getValue();
                }

                // Formatted here but applied to noteView only under the same 0x302 mask at the
                // end, so this block and that setter always run together.
                priceNoteTemplate = this.noteView.getResources().getString(2131953580, sharedPriceText);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.schedulePriceText
                    schedulePriceLiveData = viewModel.getSchedulePriceText();
                }
                updateLiveDataRegistration(2, schedulePriceLiveData);

                if (schedulePriceLiveData != null) {
                    // read viewModel.schedulePriceText.value
                    schedulePrice = schedulePriceLiveData.getValue();
                }

                totalTemplate = this.totalView.getResources().getString(2131953580, schedulePrice);
            }
            // removingPrice comes from the plain getter getScheduleLocked() and has no observer. A
            // change to it therefore shows only when this block reruns: for a slot-6 change, a new
            // model or a full pass. The LiveData from isRemovingPrice() sits in slot 6 and drives
            // scheduleLocked.
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    removingPrice = viewModel.getScheduleLocked();
                    scheduleLockedLiveData = viewModel.isRemovingPrice();
                }
                updateLiveDataRegistration(6, scheduleLockedLiveData);

                if ((dirtyFlags & 0x340L) != 0) {
                    if (removingPrice) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                isFree = !removingPrice;
                if ((dirtyFlags & 0x340L) != 0) {
                    if (isFree) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // 0x20000 marks isFree during a 0x300 pass; further down it triggers the editable
                // lookup that feeds notEditable.
                if ((dirtyFlags & 0x300L) != 0) {
                    if (isFree) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // safeUnbox turns a null LiveData or null value into false. Example:
                // getScheduleLocked() false and a null slot-6 value give removingPrice false,
                // isFree true, scheduleLocked false and notScheduleLocked true.
                scheduleLocked = safeUnbox(scheduleLockedLiveData != null ? scheduleLockedLiveData.getValue() : null);
                notScheduleLocked = !scheduleLocked;
                // This value equals notScheduleLocked and goes to selectPaidRadioButton, while
                // selectRadioButton takes scheduleLocked.
                isFlexiblePricingChecked = safeUnbox(notScheduleLocked);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.schedulePriceSetting
                    schedulePriceSettingLiveData = viewModel.getSchedulePriceSetting();
                }
                updateLiveDataRegistration(3, schedulePriceSettingLiveData);

                if (schedulePriceSettingLiveData != null) {
                    // read viewModel.schedulePriceSetting.value
                    schedulePriceSetting = schedulePriceSettingLiveData.getValue();
                }

                // With no setting, every schedule string and drawable stays null. The views then
                // get empty text and null backgrounds, and layoutSchedule is hidden.
                if (schedulePriceSetting != null) {
                    warningText = schedulePriceSetting.getErrorMessage();
                    startEndSchedule = schedulePriceSetting.getDisplayPair();
                    schedulePriceText = schedulePriceSetting.getSchedulePriceString();
                }

                isScheduleReady = schedulePriceSetting != null;
                // hasWarningText only means the message is non-null; an empty message is filtered
                // out later by its length.
                hasWarningText = warningText != null;
                if ((dirtyFlags & 0x308L) != 0) {
                    if (hasWarningText) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // The pair's first value is the start and the second the end. Each side is filled
                // on its own, so a pair with one null side still sets the other side's views.
                if (startEndSchedule != null) {
                    endSchedule = startEndSchedule.getSecond();
                    startSchedule = startEndSchedule.getFirst();
                }

                if (endSchedule != null) {
                    // Both backgrounds are built with the root view's context: getDrawable for the
                    // time view and createDrawable for the day view.
                    endTimeBackground = endSchedule.getDrawable(getRoot().getContext());
                    endDayBackground = endSchedule.createDrawable(getRoot().getContext());
                    endDayText = endSchedule.getFormattedDate();
                    endTimeText = endSchedule.getFormattedTime();
                }

                if (startSchedule != null) {
                    startTimeBackground = startSchedule.getDrawable(getRoot().getContext());
                    startDayBackground = startSchedule.createDrawable(getRoot().getContext());
                    startDayText = startSchedule.getFormattedDate();
                    startTimeText = startSchedule.getFormattedTime();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.endDateEnabled
                    endDateEnabledLiveData = viewModel.getEndDateEnabled();
                }
                updateLiveDataRegistration(4, endDateEnabledLiveData);

                if (endDateEnabledLiveData != null) {
                    // read viewModel.endDateEnabled.value
                    endDateEnabled = endDateEnabledLiveData.getValue();
                }

                // A null value unboxes to false for the check box, while the raw Boolean goes to
                // setVisibleIfTrue for the three end-date views.
                isEndDateChecked = safeUnbox(endDateEnabled);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.schedulePriceEnabled
                    schedulePriceEnabledLiveData = viewModel.getSchedulePriceEnabled();
                }
                updateLiveDataRegistration(5, schedulePriceEnabledLiveData);

                schedulePriceEnabled = safeUnbox(schedulePriceEnabledLiveData != null ? schedulePriceEnabledLiveData.getValue() : null);
            }
            // maxLength comes from a plain getter with no LiveData, so it is read only on a new
            // model or a full pass.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    maxLength = viewModel.getMaxLength();
                }
            }
            // The chapter price text feeds both priceInput and textScheduleInfo, and at most one
            // of them is visible, depending on removingPrice.
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chapterPriceText
                    chapterPriceLiveData = viewModel.getChapterPriceText();
                }
                updateLiveDataRegistration(7, chapterPriceLiveData);

                if (chapterPriceLiveData != null) {
                    // read viewModel.chapterPriceText.value
                    chapterPriceText = chapterPriceLiveData.getValue();
                }
            }
        }

        // Example: isFree true and notScheduleLocked true give showPriceInput true and
        // showScheduleInfo false. Once the slot-6 value turns true, both become false, hiding the
        // price input and the schedule info text.
        boolean showPriceInput = false;
        boolean showScheduleInfo = false;
        if ((dirtyFlags & 0x340L) != 0) {
            showPriceInput = isFree ? notScheduleLocked : false;
            showScheduleInfo = removingPrice ? notScheduleLocked : false;
            if ((dirtyFlags & 0x340L) != 0) {
                if (showPriceInput) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        boolean isEditable = false;
        boolean notEditable = false;
        // Runs only when 0x20000 was set, that is, when isFree held during a 0x300 pass. It calls
        // getScheduleLocked() again instead of reusing removingPrice, and notEditable is the
        // negation of that result.
        if ((dirtyFlags & 0x20000L) != 0) {

            if (viewModel != null) {
                // read viewModel.editable
                isEditable = !viewModel.getScheduleLocked();
            }

            notEditable = !isEditable;
        }

        // Needs bit 0x2000 (a non-null warning) and a non-empty string. Example: a message of ""
        // sets hasWarningText, but its length of 0 keeps textWarning hidden, although its text is
        // still set.
        boolean showWarning = (dirtyFlags & 0x2000L) != 0 && (warningText != null ? warningText.length() : 0) > 0;
        if ((dirtyFlags & 0x308L) == 0 || !hasWarningText) {
            showWarning = false;
        }
        // notEditable survives only a 0x300 pass with isFree; otherwise it is false, which hides
        // selectPaidRadioButton, previewLayout and divider.
        if ((dirtyFlags & 0x300L) == 0 || !isFree) {
            notEditable = false;
        }
        // The same getter recomputes isEditable when the price input is shown (bit 0x80000). The
        // next check clears it unless the 0x340 block ran with showPriceInput true, so paidLayout
        // can appear only alongside priceInput.
        if ((dirtyFlags & 0x80000L) != 0 && viewModel != null) {
            isEditable = !viewModel.getScheduleLocked();
        }
        if ((dirtyFlags & 0x340L) == 0 || !showPriceInput) {
            isEditable = false;
        }

        // Each view block below uses the same mask as the block that computed its values, so a
        // view is written only when its inputs were read in this pass.
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectFreeCheckBox, isFlexiblePricingSet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountInput, flexibleDescription);
            ViewBindingAdapters.setVisibleIfTrue(this.discountLayout, isFlexiblePricingSet);
        }
        // Runs only on a full pass from invalidateAll. setViewModel sets 0x100, not 0x200, so a
        // model change does not add the listeners and text watchers again.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewBindingAdapters.applyColorFilterButton(this.selectFreeCheckBox, true);
            ViewBindingAdapters.applyColorFilterButton(this.selectRadioButton, true);
            ViewBindingAdapters.applyColorFilterButton(this.selectPaidRadioButton, true);
            // Edits to priceInput, discountInput and editFlexiblePricing reach acceptString with
            // ids 3, 13 and 6.
            ImageBindingAdapter.addTextWatcher(this.priceInput, inversePrimary);
            ImageBindingAdapter.addTextWatcher(this.discountInput, this.inverseDiscount);
            this.discountCheckBox.setOnClickListener(listenerDiscountCheckBox);
            this.freeLayout.setOnClickListener(listenerFreeLayout);
            ViewBindingAdapters.applyColorFilterImage(this.imageInfo, true);
            this.imageInfo.setOnClickListener(listenerImageInfo);
            this.switchEnable.setOnClickListener(listenerSwitch);
            ImageBindingAdapter.addTextWatcher(this.editFlexiblePricing, inverseEditText);
            this.frameFlexible.setOnClickListener(listenerFrameFlexible);
            ListBindingAdapters.setUnderlined(this.textAction, true);
            this.frameSchedule.setOnClickListener(listenerFrameSchedule);
            this.titleView.setOnClickListener(listenerTitle);
            this.descriptionView.setOnClickListener(listenerDescription);
            this.priceView.setOnClickListener(listenerPrice);
            this.currencyView.setOnClickListener(listenerCurrency);
        }
        // Enabled states follow isFree. When removingPrice is true, discountCheckBox, switchEnable
        // and the four date and time views stop taking input, editFlexiblePricing and
        // frameSchedule are hidden, and textFlexibleLabel is shown.
        if ((dirtyFlags & 0x300L) != 0) {
            ListBindingAdapters.setMaxLength(this.selectFreeCheckBox, maxLength);
            ViewBindingAdapters.setVisibleIfTrue(this.selectPaidRadioButton, notEditable);
            this.discountCheckBox.setEnabled(isFree);
            ListBindingAdapters.setMaxLength(this.discountCheckBox, maxLength);
            ViewBindingAdapters.setVisibleIfTrue(this.previewLayout, notEditable);
            this.switchEnable.setEnabled(isFree);
            ViewBindingAdapters.setVisibleIfTrue(this.editFlexiblePricing, isFree);
            ViewBindingAdapters.setVisibleIfTrue(this.textFlexibleLabel, removingPrice);
            ViewBindingAdapters.setVisibleIfTrue(this.frameSchedule, isFree);
            ViewBindingAdapters.setVisibleIfTrue(this.divider, notEditable);
            this.titleView.setEnabled(isFree);
            this.descriptionView.setEnabled(isFree);
            this.priceView.setEnabled(isFree);
            this.currencyView.setEnabled(isFree);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The two radio buttons take opposite values, so exactly one is checked after this
            // block.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectRadioButton, scheduleLocked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectPaidRadioButton, isFlexiblePricingChecked);
            ViewBindingAdapters.setVisibleIfTrue(this.priceInput, showPriceInput);
            ViewBindingAdapters.setVisibleIfTrue(this.paidLayout, isEditable);
            // imageInfo, imageSchedule, summaryLayout and noteView are all hidden once the slot-6
            // value is true.
            ViewBindingAdapters.setVisibleIfTrue(this.imageInfo, notScheduleLocked);
            ViewBindingAdapters.setVisibleIfTrue(this.textScheduleInfo, showScheduleInfo);
            ViewBindingAdapters.setVisibleIfTrue(this.imageSchedule, notScheduleLocked);
            ViewBindingAdapters.setVisibleIfTrue(this.summaryLayout, notScheduleLocked);
            ViewBindingAdapters.setVisibleIfTrue(this.noteView, notScheduleLocked);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Both views get the same chapter price string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceInput, chapterPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScheduleInfo, chapterPriceText);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // When the end date is off, priceView and currencyView, which show the end day and
            // time, are hidden together with discountValueView.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.discountCheckBox, isEndDateChecked);
            ViewBindingAdapters.setVisibleIfTrue(this.discountValueView, endDateEnabled);
            ViewBindingAdapters.setVisibleIfTrue(this.priceView, endDateEnabled);
            ViewBindingAdapters.setVisibleIfTrue(this.currencyView, endDateEnabled);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The switch's checked state is taken from schedulePriceEnabled whenever bit 0x20 is
            // processed.
            this.switchEnable.setCheckedImmediately(schedulePriceEnabled);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The start schedule goes to titleView and descriptionView and the end schedule to
            // priceView and currencyView. editFlexiblePricing and textFlexibleLabel both show the
            // schedule price string.
            ViewBindingAdapters.setVisibleIfTrue(this.layoutSchedule, isScheduleReady);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editFlexiblePricing, schedulePriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFlexibleLabel, schedulePriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWarning, warningText);
            ViewBindingAdapters.setVisibleIfTrue(this.textWarning, showWarning);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, startDayText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, startDayBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, startTimeText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.descriptionView, startTimeBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, endDayText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.priceView, endDayBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyView, endTimeText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.currencyView, endTimeBackground);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, totalTemplate);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, priceNoteTemplate);
        }
    }

    /**
     * Routes text by the id given in the constructor: 3 from priceInput to onChapterPriceChanged,
     * 6 from editFlexiblePricing to onSchedulePriceChanged, and 13 from discountInput to
     * onFlexiblePricingDescriptionChanged. With no model, or an id outside these, the text is
     * dropped.
     */
    @Override
    public final void acceptString(int id, String text) {
        switch (id) {
            case 3: {
                // The model is read once per call; viewModelJavaLangObjectNull becomes true when
                // it is present, and only then is the model called.
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    vm.onChapterPriceChanged(text);
                }
                break;
            }
            case 6: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    vm.onSchedulePriceChanged(text);
                }
                break;
            }
            case 13: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    vm.onFlexiblePricingDescriptionChanged(text);
                }
                break;
            }
        }
    }

    /**
     * Routes clicks by id: 1 frameFlexible to onPriceSaveRequested, 2 frameSchedule to
     * clearRemovingPrice, 4 imageInfo, 5 switchEnable, 7 titleView, 8 descriptionView, 9
     * discountCheckBox, 10 priceView, 11 currencyView and 12 freeLayout. Nothing happens with no
     * model or an unknown id, and the view argument is not read.
     */
    @Override
    public final void clickItem(int id, View view) {
        switch (id) {
            case 1: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    vm.onPriceSaveRequested();
                }
                break;
            }
            case 2: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    vm.clearRemovingPrice();
                }
                break;
            }
            case 4: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // The only case that passes a Context, taken from the root view.
                    vm.openRevenueSharingPage(getRoot().getContext());
                }
                break;
            }
            case 5: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // This binding does not set the switch here; it sets the switch from
                    // schedulePriceEnabled the next time bit 0x20 is processed.
                    vm.toggleSchedulePrice();
                }
                break;
            }
            case 7: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // titleView's click selects the start time, even though titleView shows the
                    // start day text.
                    vm.selectStartTime();
                }
                break;
            }
            case 8: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // descriptionView's click selects the end time.
                    vm.selectEndTime();
                }
                break;
            }
            case 9: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // The check box's checked state is rewritten from endDateEnabled when slot 4
                    // next changes.
                    vm.toggleEndDate();
                }
                break;
            }
            case 10: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    vm.selectStartDate();
                }
                break;
            }
            case 11: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    vm.selectEndDate();
                }
                break;
            }
            case 12: {
                ManageChapterPriceDialogViewModel vm = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                if (vm != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    // freeLayout's click toggles flexible pricing; the discount views then follow
                    // the slot-0 setting on the next pass.
                    vm.toggleFlexiblePricing();
                }
                break;
            }
        }
    }
}
