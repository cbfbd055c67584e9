/*
 * Binds a chapter-publishing dialog layout to a PublishChapterViewModel with the androidx data
 * binding library, including three nested bindings for a price option panel, a loading indicator
 * and a tap-to-retry item. setViewModel, or a change in any observed field, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits, reads
 * only the view model values the bits call for, re-registers the observables it reads and pushes
 * the results into views and nested bindings. The radio group is two-way: publishTypeId sets the
 * checked button, and checkedChangeListener writes the user's choice back. Taps on five views
 * reach clickItem through IndexedClickListener, and each is forwarded to one view model action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.briderix.PublishType;
import app.briderix.PublishChapterViewModel;
import app.briderix.SchedulePublishContent;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialogViewModel;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.model3.TapToRetryItem;
import app.binding.format.ListenerBindingAdapter;
import format.TextBindingAdapter;

/**
 * Extends RadioSettingsBinding, which holds the view fields and mViewModel. It implements
 * ClickHandler so that the five IndexedClickListener instances can call back into clickItem.
 */
public class ChapterPriceDialogBinding extends RadioSettingsBinding implements IndexedClickListener.ClickHandler {

    /**
     * Describes 18 binding slots in all; the static block records which slots hold included
     * layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Each setIncludes call says that the container in one slot (2, 11 or 12) includes a named
        // layout whose binding goes into another slot (13, 14 or 15). The constructor casts those
        // three slots to the nested binding types.
        INCLUDES.setIncludes(2, new String[]{"chapter_price_option"},
                        new int[]{13}, new int[]{2131558481});
        INCLUDES.setIncludes(11, new String[]{"loading_indicator"},
                        new int[]{14}, new int[]{2131558889});
        INCLUDES.setIncludes(12, new String[]{"tap_to_retry"},
                        new int[]{15}, new int[]{2131559511});
        // These two views are looked up by id into slots 16 and 17, which the superclass
        // constructor receives as its last and eighth view arguments.
        VIEW_ID_MAP.put(2131364477, 16);
        VIEW_ID_MAP.put(2131363765, 17);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout loadingContainer;
    @NonNull
    private final LoadingProgressBinding2 loadingIndicatorBinding;
    @NonNull
    private final RelativeLayout tapToRetryContainer;
    @NonNull
    private final AbstractSettingItemBinding tapToRetryBinding;
    @NonNull
    private final RelativeLayout optionContainer;
    @NonNull
    private final ChapterPriceDialogBinding4 chapterPriceOptionBinding;
    /**
     * The five click listeners are built in the constructor with source ids 3, 5, 1, 4 and 2 and
     * attached in executeBindings; clickItem maps each id to one view model call.
     */
    @NonNull
    private final View.OnClickListener scheduleClickListener;
    @NonNull
    private final View.OnClickListener closeClickListener;
    @NonNull
    private final View.OnClickListener confirmClickListener;
    @NonNull
    private final View.OnClickListener priceClickListener;
    @NonNull
    private final View.OnClickListener retryClickListener;
    // Writes the checked radio button id back into viewModel.publishTypeId
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the radio group's checked id changes. With no view model, or no
            // publishTypeId field, the user's choice is dropped silently.
            int callbackArg_0 = radioGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            ObservableField<Integer> publishTypeId = null;
            PublishChapterViewModel viewModel = ChapterPriceDialogBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                publishTypeId = viewModel.getPublishTypeId();

                boolean publishTypeIdJavaLangObjectNull = false;

                publishTypeIdJavaLangObjectNull = (publishTypeId) != (null);
                if (publishTypeIdJavaLangObjectNull) {
                    // Setting the field fires registration slot 2, which marks bit 0x4, and the
                    // next pass pushes the same id back through setCheckedId.
                    publishTypeId.set(((int) (callbackArg_0)));
                }
            }
        }
    };
    // We use a bitmask to identify dirty bindings.
    private long dirtyFlags = -1;

    /**
     * Scans root for the 18 slots described by INCLUDES and VIEW_ID_MAP, then hands the resulting
     * array to the private constructor.
     */
    public ChapterPriceDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_ID_MAP));
    }

    private ChapterPriceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable registration slots; executeBindings uses slots 0 to 5,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (TextView) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RawButton) bindings[10]
            , (NestedScrollView) bindings[1]
            , (RawButton) bindings[9]
            , (RadioGroup) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            );
        // Each view is captured from the bindings array and then has its tag cleared.
        this.titleText.setTag(null);
        this.radioOn.setTag(null);
        this.radioOff.setTag(null);
        this.saveButton.setTag(null);
        this.scrollView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingContainer = (RelativeLayout) bindings[11];
        this.loadingContainer.setTag(null);
        this.loadingIndicatorBinding = (LoadingProgressBinding2) bindings[14];
        // Registering the nested binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.loadingIndicatorBinding);
        this.tapToRetryContainer = (RelativeLayout) bindings[12];
        this.tapToRetryContainer.setTag(null);
        this.tapToRetryBinding = (AbstractSettingItemBinding) bindings[15];
        setContainedBinding(this.tapToRetryBinding);
        this.optionContainer = (RelativeLayout) bindings[2];
        this.optionContainer.setTag(null);
        this.chapterPriceOptionBinding = (ChapterPriceDialogBinding4) bindings[13];
        setContainedBinding(this.chapterPriceOptionBinding);
        this.cancelButton.setTag(null);
        this.radioGroup.setTag(null);
        this.hintText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        scheduleClickListener = new IndexedClickListener(this, 3);
        // Each listener carries the source id that clickItem switches on. Because it calls back
        // into this binding, a tap reads mViewModel at tap time rather than at bind time.
        closeClickListener = new IndexedClickListener(this, 5);
        confirmClickListener = new IndexedClickListener(this, 1);
        priceClickListener = new IndexedClickListener(this, 4);
        retryClickListener = new IndexedClickListener(this, 2);
        // Replaces the -1 from the field initializer with 0x80, so the first executeBindings pass
        // reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, leaving only 0x80, which every top-level mask in
        // executeBindings includes. The three nested bindings are invalidated too, so they also
        // fully rebind.
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        chapterPriceOptionBinding.invalidateAll();
        loadingIndicatorBinding.invalidateAll();
        tapToRetryBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding or any nested binding still has dirty bits. Its own flags
     * are checked under the lock; nested ones through their own methods.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (chapterPriceOptionBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 135 is accepted. Any other id changes nothing and returns false, and a
     * value that isn't a PublishChapterViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((PublishChapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40 so every block that depends on the view model reruns; the reads happen on the
     * next executeBindings, not here. Null is allowed: reads then fall back to null, 0 and false,
     * and the visibility adapters receive false.
     */
    public void setViewModel(@Nullable PublishChapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all three nested bindings, so their observations follow the
     * lifecycle used for the chapterPriceDialogState LiveData here.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chapterPriceOptionBinding.setLifecycleOwner(lifecycleOwner);
        loadingIndicatorBinding.setLifecycleOwner(lifecycleOwner);
        tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 release
     * date/time, 1 dialog-state LiveData, 2 publishTypeId, 3 chapterPriceViewModel.enabled, 4
     * loading, 5 publishType. Returning true tells the base class to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePriceInfo((ObservableField<SchedulePublishContent>) object, fieldId);
            case 1 :
                return onChangeDialogViewModel((androidx.lifecycle.MutableLiveData<ManageChapterPriceDialogViewModel>) object, fieldId);
            case 2 :
                return onChangeCheckedOption((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeEnabledFlag((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeScheduleFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeChapterStatus((ObservableField<PublishType>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks bit 0x1;
     * other ids return false and cause no rebind. The handlers below follow the same pattern with
     * bits 0x2 to 0x20.
     */
    private boolean onChangePriceInfo(ObservableField<SchedulePublishContent> ViewModelReleaseDateTimeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogViewModel(androidx.lifecycle.MutableLiveData<ManageChapterPriceDialogViewModel> ViewModelChapterPriceDialogState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedOption(ObservableField<Integer> ViewModelPublishTypeId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is chapterPriceViewModel.enabled; it is re-registered only on passes where loading
     * was false.
     */
    private boolean onChangeEnabledFlag(ObservableField<Boolean> DialogViewModelChapterPriceViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is viewModel.getLoading(); bit 0x10 feeds the loading container and the scroll view
     * visibility.
     */
    private boolean onChangeScheduleFlag(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is viewModel.getPublishType(); bit 0x20 reruns only the visibility of the date and
     * time texts.
     */
    private boolean onChangeChapterStatus(ObservableField<PublishType> ViewModelPublishType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 release date/time, 0x2 dialog state, 0x4 publishTypeId, 0x8 enabled, 0x10
     * loading, 0x20 publishType, 0x40 view model replaced, 0x80 full invalidation. 0x100 and 0x200
     * exist only inside a pass and record whether loading was false or true. Each block tests its
     * own bit together with 0x40 and 0x80; for example, 0xc4 rereads publishTypeId after its own
     * change, a new view model or invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while views are being
            // updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PublishChapterViewModel viewModel = this.mViewModel;
        java.lang.String viewModelReleaseDateTimeStateGetFormattedDate;
        java.lang.String viewModelReleaseDateTimeStateGetFormattedTime;
        TapToRetryItem dialogViewModelChapterPriceViewModel;
        int dialogViewModelChapterIndex;
        boolean dialogViewModelConfirmed;
        ManageChapterPriceDialogViewModel dialogViewModel;
        int viewModelPublishTypeIdValue;
        boolean viewModelLoadingBoolean;
        boolean viewModelPublishTypeIsSchedule;

        // When none of the eight input bits is set (only nested bindings were pending), the else
        // branch fills every local with its default. Every view block below then sees a zero mask
        // and skips.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.releaseDateTimeState
                ObservableField<SchedulePublishContent> viewModelReleaseDateTimeState = null;
                if ((viewModel) != (null)) {
                    viewModelReleaseDateTimeState = viewModel.getReleaseDateTimeState();
                }
                // updateRegistration moves slot 0 onto the current field, so a previous view
                // model's field stops triggering rebinds; a null field just clears the slot.
                updateRegistration(0, viewModelReleaseDateTimeState);
                SchedulePublishContent viewModelReleaseDateTimeStateGet = null;
                if ((viewModelReleaseDateTimeState) != (null)) {
                    viewModelReleaseDateTimeStateGet = viewModelReleaseDateTimeState.get();
                }
                if (viewModelReleaseDateTimeStateGet != null) {
                    viewModelReleaseDateTimeStateGetFormattedDate = viewModelReleaseDateTimeStateGet.getFormattedDate();
                    viewModelReleaseDateTimeStateGetFormattedTime = viewModelReleaseDateTimeStateGet.getFormattedTime();
                } else {
                    viewModelReleaseDateTimeStateGetFormattedTime = null;
                    viewModelReleaseDateTimeStateGetFormattedDate = null;
                }
            } else {
                viewModelReleaseDateTimeStateGetFormattedTime = null;
                viewModelReleaseDateTimeStateGetFormattedDate = null;
            }
            // chapterPriceViewModel, chapterIndex and isConfirmed are plain reads with no
            // registration. They refresh only when the view model is replaced or invalidateAll
            // runs.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                dialogViewModelChapterPriceViewModel = viewModel.getChapterPriceViewModel();
                dialogViewModelChapterIndex = viewModel.getChapterIndex();
                dialogViewModelConfirmed = viewModel.isConfirmed();
            } else {
                dialogViewModelChapterPriceViewModel = null;
                dialogViewModelChapterIndex = 0;
                dialogViewModelConfirmed = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.chapterPriceDialogState
                androidx.lifecycle.LiveData<ManageChapterPriceDialogViewModel> viewModelChapterPriceDialogStateLiveData = null;
                if ((viewModel) != (null)) {
                    viewModelChapterPriceDialogStateLiveData = viewModel.getChapterPriceDialogState();
                }
                // The LiveData's current value is read directly. A null LiveData, or one with no
                // value yet, yields a null dialogViewModel, which is still passed to the option
                // binding.
                updateLiveDataRegistration(1, viewModelChapterPriceDialogStateLiveData);

                dialogViewModel = null;
                if ((viewModelChapterPriceDialogStateLiveData) != (null)) {
                    dialogViewModel = viewModelChapterPriceDialogStateLiveData.getValue();
                }
            } else {
                dialogViewModel = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.publishTypeId
                ObservableField<Integer> viewModelPublishTypeId = null;
                if ((viewModel) != (null)) {
                    viewModelPublishTypeId = viewModel.getPublishTypeId();
                }
                updateRegistration(2, viewModelPublishTypeId);
                // safeUnbox turns a missing field or a null value into 0, which is then passed to
                // setCheckedId.
                viewModelPublishTypeIdValue = ViewDataBinding.safeUnbox(viewModelPublishTypeId != null ? viewModelPublishTypeId.get() : null);
            } else {
                viewModelPublishTypeIdValue = 0;
            }
            // 0xd8 combines loading (0x10), enabled (0x8), a new view model and invalidateAll,
            // because a change in enabled also needs loading reread to decide the scroll view.
            long loadingDirtyFlags = dirtyFlags & 0xd8L;
            if (loadingDirtyFlags != 0) {
                // read viewModel.loading
                ObservableBoolean viewModelLoading = null;
                if ((viewModel) != (null)) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(4, viewModelLoading);

                viewModelLoadingBoolean = false;
                if ((viewModelLoading) != (null)) {
                    viewModelLoadingBoolean = viewModelLoading.get();
                }
                if (loadingDirtyFlags != 0) {
                    // 0x100 means chapterPriceViewModel.enabled has to be read as well
                    if (viewModelLoadingBoolean) {
                        // While loading, enabled is not read and slot 3 keeps its previous
                        // registration; the scroll view is hidden below regardless.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelLoadingBoolean = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.publishType
                ObservableField<PublishType> viewModelPublishType = null;
                if ((viewModel) != (null)) {
                    viewModelPublishType = viewModel.getPublishType();
                }
                updateRegistration(5, viewModelPublishType);

                // A null field or null value compares unequal to PublishType.SCHEDULE, giving
                // false.
                viewModelPublishTypeIsSchedule = (viewModelPublishType != null ? viewModelPublishType.get() : null) == PublishType.SCHEDULE;
            } else {
                viewModelPublishTypeIsSchedule = false;
            }
        } else {
            viewModelReleaseDateTimeStateGetFormattedTime = null;
            viewModelReleaseDateTimeStateGetFormattedDate = null;
            viewModelLoadingBoolean = false;
            dialogViewModel = null;
            viewModelPublishTypeIsSchedule = false;
            dialogViewModelChapterPriceViewModel = null;
            viewModelPublishTypeIdValue = 0;
            dialogViewModelChapterIndex = 0;
            dialogViewModelConfirmed = false;
        }
        boolean scrollViewGone;
        // Entered only when loading was false. chapterPriceViewModel is fetched again because
        // above it is read only under 0xc0, so it is null when just 0x8 or 0x10 triggered this
        // pass.
        if ((dirtyFlags & 0x100L) != 0) {
            if ((viewModel) != (null)) {
                dialogViewModelChapterPriceViewModel = viewModel.getChapterPriceViewModel();
            }
            // read viewModel.chapterPriceViewModel.enabled
            ObservableField<Boolean> dialogViewModelChapterPriceViewModelEnabled = null;
            if ((dialogViewModelChapterPriceViewModel) != (null)) {
                dialogViewModelChapterPriceViewModelEnabled = dialogViewModelChapterPriceViewModel.getEnabled();
            }
            updateRegistration(3, dialogViewModelChapterPriceViewModelEnabled);
            // A null enabled field or null value unboxes to false, leaving the scroll view shown
            // unless loading overrides it.
            scrollViewGone = ViewDataBinding.safeUnbox(dialogViewModelChapterPriceViewModelEnabled != null ? dialogViewModelChapterPriceViewModelEnabled.get() : null);
        } else {
            scrollViewGone = false;
        }
        // Example: loading false and enabled true give gone = true; loading false and enabled
        // false give false; loading true gives true whatever enabled holds.
        long scrollViewDirtyFlags = 0xd8L & dirtyFlags;
        if (scrollViewDirtyFlags != 0) {
            if (viewModelLoadingBoolean) {
                scrollViewGone = true;
            }
        } else {
            scrollViewGone = false;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both radio buttons receive the same chapterIndex through
            // ImageBindingAdapter.setImageResource, and the confirmed flag drives both the title
            // and the option panel root.
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, dialogViewModelConfirmed);
            ImageBindingAdapter.setImageResource(this.radioOn, dialogViewModelChapterIndex);
            ImageBindingAdapter.setImageResource(this.radioOff, dialogViewModelChapterIndex);
            this.tapToRetryBinding.setItem(dialogViewModelChapterPriceViewModel);
            ViewBindingAdapters.setVisibleIfTrue(this.chapterPriceOptionBinding.getRoot(), dialogViewModelConfirmed);
        }
        // Wiring runs only on full invalidation, since the listener objects never change.
        // saveButton gets id 4 (requestDateTimeSelection), tapToRetryContainer id 5 (refresh),
        // cancelButton id 3 (publishChapter), hintText id 1 (openPublishFictionScheduleDialog),
        // valueText id 2 (openPublishFictionImmediateDialog).
        if ((dirtyFlags & 0x80L) != 0) {
            this.saveButton.setOnClickListener(priceClickListener);
            this.saveButton.setFlat(true);
            this.tapToRetryContainer.setOnClickListener(closeClickListener);
            this.cancelButton.setOnClickListener(scheduleClickListener);
            // Passes null as the plain change listener and attaches only the inverse listener, so
            // user checks reach publishTypeId.
            ListenerBindingAdapter.bindCheckedChange(this.radioGroup, (android.widget.RadioGroup.OnCheckedChangeListener)null, checkedChangeListener);
            this.hintText.setOnClickListener(confirmClickListener);
            this.valueText.setOnClickListener(retryClickListener);
        }
        if (scrollViewDirtyFlags != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.scrollView, scrollViewGone);
        }
        // 0xd0 leaves out the enabled bit, because the loading container depends only on loading.
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.loadingContainer, viewModelLoadingBoolean);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Null is handed on unchanged when the dialog-state LiveData has no value.
            this.chapterPriceOptionBinding.setViewModel(dialogViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ListenerBindingAdapter.setCheckedId(this.radioGroup, viewModelPublishTypeIdValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // hintText shows the formatted date and valueText the formatted time; both are set to
            // null when releaseDateTimeState or its value is null.
            TextBindingAdapter.setText(this.hintText, viewModelReleaseDateTimeStateGetFormattedDate);
            TextBindingAdapter.setText(this.valueText, viewModelReleaseDateTimeStateGetFormattedTime);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The date and time texts get true only for PublishType.SCHEDULE.
            ViewBindingAdapters.setVisibleIfTrue(this.hintText, viewModelPublishTypeIsSchedule);
            ViewBindingAdapters.setVisibleIfTrue(this.valueText, viewModelPublishTypeIsSchedule);
        }
        // Nested bindings are flushed last, and on every pass, so their own pending changes apply
        // even when no bit of this binding was set.
        executeBindingsOn(chapterPriceOptionBinding);
        executeBindingsOn(loadingIndicatorBinding);
        executeBindingsOn(tapToRetryBinding);
    }

    /**
     * sourceId comes from the IndexedClickListener that fired. Each case reads mViewModel at tap
     * time and does nothing when no view model is set; ids outside 1 to 5 are ignored.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        switch(sourceId) {
            // Id 5 comes from tapToRetryContainer.
            case 5: {
                // localize variables for thread safety
                PublishChapterViewModel viewModel = ChapterPriceDialogBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refresh();
                }
                break;
            }
            // Id 4 comes from saveButton.
            case 4: {
                // localize variables for thread safety
                PublishChapterViewModel viewModel = ChapterPriceDialogBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestDateTimeSelection();
                }
                break;
            }
            // Id 1 comes from hintText, the date text.
            case 1: {
                // localize variables for thread safety
                PublishChapterViewModel viewModel = ChapterPriceDialogBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPublishFictionScheduleDialog();
                }
                break;
            }
            // Id 3 comes from cancelButton.
            case 3: {
                // localize variables for thread safety
                PublishChapterViewModel viewModel = ChapterPriceDialogBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.publishChapter();
                }
                break;
            }
            // Id 2 comes from valueText, the time text.
            case 2: {
                // localize variables for thread safety
                PublishChapterViewModel viewModel = ChapterPriceDialogBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPublishFictionImmediateDialog();
                }
                break;
            }
        }
    }
}
