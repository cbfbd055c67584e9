/*
 * Binds a price and schedule form layout to a ScheduleSettingsViewModel and a
 * ScheduleSettingListener, using the data binding library's dirty-flag scheme. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads just the model values whose bits are set,
 * registers their observables, and pushes them into the views and the two included item bindings.
 * Edits in the two edit texts flow back into the model's price text fields through inverse
 * listeners. Clicks are routed by index through clickItem to the listener.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import app.binding.adapters.ViewBindingAdapters;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.schedule.SchedulePriceContent;
import app.createnovel.schedule.ReleaseDateItem;
import app.createnovel.schedule.ScheduleSettingListener;
import app.createnovel.schedule.ScheduleSettingsViewModel;

@SuppressWarnings("unchecked")
public class PriceScheduleBinding extends EditorFormBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Tells mapBindings that the views in slots 7 and 14 each host an included layout, and that
     * their bindings go into slots 16 and 17. The private constructor turns slot 16 into
     * mSecondInactiveScheduleBinding and slot 17 into mInactiveScheduleBinding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that are found by id rather than by tag; the single entry puts one view into
     * slot 18, the last of the 19 slots, which the constructor hands to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(7, new String[]{"dialog_chapter_price_schedule_inactive_layout"},
                new int[]{16}, new int[]{2131558579});
        sIncludes.setIncludes(14, new String[]{"dialog_chapter_price_schedule_inactive_layout"},
                new int[]{17}, new int[]{2131558579});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364368, 18);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mTitleListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // two-way binding: writes the edited text back to the view model
            String titleText = TextBindingAdapter.getTextString(PriceScheduleBinding.this.dateEditText);
            ScheduleSettingsViewModel editorFormModel = PriceScheduleBinding.this.editorFormModel;
            if (editorFormModel != null) {
                androidx.databinding.ObservableField<String> minPriceText = editorFormModel.getMinPriceText();
                if (minPriceText != null) {
                    minPriceText.set(titleText);
                }
            }
        }
    };
    /**
     * Mirror of mTitleListener for timeEditText: the text goes into the model's max price field,
     * whose change sets bit 64 through slot 6.
     */
    private androidx.databinding.InverseBindingListener mSubtitleListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // two-way binding: writes the edited text back to the view model
            String subtitleText = TextBindingAdapter.getTextString(PriceScheduleBinding.this.timeEditText);
            ScheduleSettingsViewModel editorFormModel = PriceScheduleBinding.this.editorFormModel;
            if (editorFormModel != null) {
                androidx.databinding.ObservableField<String> maxPriceText = editorFormModel.getMaxPriceText();
                if (maxPriceText != null) {
                    maxPriceText.set(subtitleText);
                }
            }
        }
    };
    /**
     * Bits: 1 every-day item state (slot 0), 2 enabled flag (slot 1), 4 icon (slot 2), 8
     * submit-enabled flag (slot 3), 16 same-time item state (slot 4), 32 min price text (slot 5),
     * 64 max price text (slot 6), 128 listener, 256 model, 512 full rebind. Starting at -1 marks
     * every bit dirty before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRoot;
    private final ImageView mImageView;
    private final TextView mTitleView;
    private final TextView mSubtitleView;
    private final FrameLayout mContainerFrame;
    /**
     * Item binding included inside mContainerFrame and fed the every-day release state.
     */
    private final IconTextBinding2 mInactiveScheduleBinding;
    private final TextView mPriceLabel;
    private final TextView mDateView;
    private final TextView mActionButton;
    private final LinearLayout mOptionLayout;
    private final FrameLayout mSelectorLayout;
    /**
     * Item binding included inside mSelectorLayout and fed the same-time release state.
     */
    private final IconTextBinding2 mSecondInactiveScheduleBinding;
    private final LinearLayout mFooterLayout;
    /**
     * Bound to the inverse of the enabled flag, so it is always checked opposite to
     * scheduleCheckBox.
     */
    private final CheckBox mCheckBox;
    // listeners
    private final View.OnClickListener mClickCallback2;
    /**
     * One IndexedClickListener per clickable view; the number in each field name is the id that
     * clickItem receives.
     */
    private final View.OnClickListener mClickCallback4;
    private final View.OnClickListener mClickCallback6;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback3;
    private final View.OnClickListener mClickCallback5;

    /**
     * mapBindings walks the root view once and fills 19 slots using sIncludes and sViewsWithIds;
     * the private constructor then casts each slot to its view or binding.
     */
    public PriceScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Every onChange handler reacts only to fieldId 0, the whole-value change an observable
     * reports. It sets its own bit and returns true so a rebind is scheduled; any other field id
     * is ignored and returns false.
     */
    private boolean onChangeTitleText(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescriptionText(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIcon(androidx.databinding.ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledState(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckedState(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedOption(androidx.databinding.ObservableField<SchedulePriceContent> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentOption(androidx.databinding.ObservableField<SchedulePriceContent> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Routes a change from the observable registered under localFieldId to the handler that sets
     * that slot's bit. The slots match the updateRegistration calls in executeBindings; for
     * example, slot 4 is the same-time item state and sets bit 16. Unknown slots return false, so
     * no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentOption((androidx.databinding.ObservableField<SchedulePriceContent>) object, fieldId);
            case 1 :
                return onChangeCheckedState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIcon((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSelectedOption((androidx.databinding.ObservableField<SchedulePriceContent>) object, fieldId);
            case 5 :
                return onChangeTitleText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeDescriptionText((androidx.databinding.ObservableField<String>) object, fieldId);
            default :
                return false;
        }
    }

    /**
     * The owner is handed to both included bindings as well, so their observers follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mSecondInactiveScheduleBinding.setLifecycleOwner(lifecycleOwner);
        this.mInactiveScheduleBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts variable id 69 as the listener and 135 as the model. Any other id returns false,
     * telling the caller the variable does not belong to this layout; a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setEditorFormListener((ScheduleSettingListener) variable);
        } else if (135 == variableId) {
            setEditorFormModel((ScheduleSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The stored listener is read only when a view is clicked. Bit 128 therefore lies outside the
     * 0x37f mask and every setter mask, so a listener change alone updates no views.
     */
    @Override
    public void setEditorFormListener(ScheduleSettingListener actions) {
        this.editorFormListener = actions;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 256 is part of every mask in executeBindings, so a new model makes the next pass reread
     * and re-register every model value.
     */
    @Override
    public void setEditorFormModel(ScheduleSettingsViewModel viewModel) {
        this.editorFormModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. Changes that arrive during the pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model may be null; every read below then falls back to null or false, which clears
        // the texts and unchecks both boxes.
        ScheduleSettingsViewModel viewModel = this.editorFormModel;
        SchedulePriceContent sameTimeContent;
        boolean enabled;
        boolean notEnabled;
        String priceLabel;
        SchedulePriceContent everyDayContent;
        Drawable icon;
        boolean submitEnabled;
        String minPrice;
        String maxPrice;
        String endLabel;
        String timeZoneOffset;
        String noteLabel;
        String startLabel;
        // 0x37f covers the seven field bits plus 256 and 512, so only bit 128 on its own skips all
        // reads. Each inner mask pairs one field bit with 0x300. A single field change therefore
        // rereads only that value: a min price edit sets 0x20, and only the 0x320 blocks run.
        if ((0x37fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x310L) != 0L) {
                ReleaseDateItem sameTimeRelease = viewModel != null ? viewModel.getSameTimeRelease() : null;
                androidx.databinding.ObservableField<SchedulePriceContent> sameTimeUiState = sameTimeRelease != null ? sameTimeRelease.getUiState() : null;
                // Moves the observer in slot 4 onto the current same-time state and drops any
                // earlier one, so later changes arrive at onFieldChange with local id 4.
                updateRegistration(4, sameTimeUiState);
                sameTimeContent = sameTimeUiState != null ? sameTimeUiState.get() : null;
            } else {
                sameTimeContent = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableBoolean enabledState = viewModel != null ? viewModel.getEnabled() : null;
                updateRegistration(1, enabledState);
                enabled = enabledState != null ? enabledState.get() : false;
                // With enabled true, scheduleCheckBox is checked and mCheckBox is unchecked; with
                // no model or no flag, both values become false.
                notEnabled = !enabled;
            } else {
                enabled = false;
                notEnabled = false;
            }
            // These plain getters are not observed; they are reread only when the model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0L) {
                String priceValue;
                if (viewModel != null) {
                    endLabel = viewModel.getEndLabel();
                    priceValue = viewModel.getPriceValue();
                    timeZoneOffset = viewModel.getTimeZoneOffset();
                    noteLabel = viewModel.getNoteLabel();
                    startLabel = viewModel.getStartLabel();
                } else {
                    endLabel = null;
                    priceValue = null;
                    timeZoneOffset = null;
                    noteLabel = null;
                    startLabel = null;
                }
                // Formats priceValue into a string resource. Because this runs even when the model
                // is null, the resource is then formatted with null as its argument.
                priceLabel = this.mPriceLabel.getResources().getString(2131954023, priceValue);
            } else {
                priceLabel = null;
                endLabel = null;
                timeZoneOffset = null;
                noteLabel = null;
                startLabel = null;
            }
            if ((dirtyFlags & 0x301L) != 0L) {
                ReleaseDateItem everyDayRelease = viewModel != null ? viewModel.getEveryDayRelease() : null;
                androidx.databinding.ObservableField<SchedulePriceContent> everyDayUiState = everyDayRelease != null ? everyDayRelease.getUiState() : null;
                updateRegistration(0, everyDayUiState);
                everyDayContent = everyDayUiState != null ? everyDayUiState.get() : null;
            } else {
                everyDayContent = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                androidx.databinding.ObservableField<Drawable> iconDrawable = viewModel != null ? viewModel.getIconDrawable() : null;
                updateRegistration(2, iconDrawable);
                icon = iconDrawable != null ? iconDrawable.get() : null;
            } else {
                icon = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableBoolean submitEnabledState = viewModel != null ? viewModel.getSubmitEnabled() : null;
                updateRegistration(3, submitEnabledState);
                submitEnabled = submitEnabledState != null ? submitEnabledState.get() : false;
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                androidx.databinding.ObservableField<String> minPriceText = viewModel != null ? viewModel.getMinPriceText() : null;
                updateRegistration(5, minPriceText);
                minPrice = minPriceText != null ? minPriceText.get() : null;
            } else {
                minPrice = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                androidx.databinding.ObservableField<String> maxPriceText = viewModel != null ? viewModel.getMaxPriceText() : null;
                updateRegistration(6, maxPriceText);
                maxPrice = maxPriceText != null ? maxPriceText.get() : null;
            } else {
                maxPrice = null;
            }
        } else {
            icon = null;
            maxPrice = null;
            sameTimeContent = null;
            enabled = false;
            priceLabel = null;
            notEnabled = false;
            everyDayContent = null;
            submitEnabled = false;
            minPrice = null;
            endLabel = null;
            timeZoneOffset = null;
            noteLabel = null;
            startLabel = null;
        }
        // Each setter block tests the same mask as its read, so a view is touched only when the
        // value computed for it is fresh in this pass.
        if ((dirtyFlags & 0x320L) != 0L) {
            TextBindingAdapter.setText(this.dateEditText, minPrice);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            // The same drawable becomes the background of both edit texts.
            ViewBindingAdapter.setBackground(this.dateEditText, icon);
            ViewBindingAdapter.setBackground(this.timeEditText, icon);
        }
        // Runs only on the first pass or after invalidateAll, attaching the inverse listeners and
        // click listeners once. Those callbacks read the current model and listener when they
        // fire, so they need no rebinding afterwards.
        if ((dirtyFlags & 0x200L) != 0L) {
            TextBindingAdapter.setTextWatcher(this.dateEditText, null, null, null, this.mTitleListener);
            TextBindingAdapter.setTextWatcher(this.timeEditText, null, null, null, this.mSubtitleListener);
            ViewBindingAdapters.applyColorFilterButton(this.scheduleCheckBox, true);
            this.mImageView.setOnClickListener(this.mClickCallback1);
            this.mContainerFrame.setOnClickListener(this.mClickCallback6);
            this.mActionButton.setOnClickListener(this.mClickCallback2);
            this.mOptionLayout.setOnClickListener(this.mClickCallback3);
            this.mSelectorLayout.setOnClickListener(this.mClickCallback4);
            this.mFooterLayout.setOnClickListener(this.mClickCallback5);
            ViewBindingAdapters.applyColorFilterButton(this.mCheckBox, true);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            TextBindingAdapter.setText(this.timeEditText, maxPrice);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // The two check boxes always show opposite states, so they act as a pair of exclusive
            // options.
            CheckedBindingAdapter.setChecked(this.scheduleCheckBox, enabled);
            CheckedBindingAdapter.setChecked(this.mCheckBox, notEnabled);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            TextBindingAdapter.setText(this.mTitleView, endLabel);
            TextBindingAdapter.setText(this.mSubtitleView, noteLabel);
            TextBindingAdapter.setText(this.mPriceLabel, priceLabel);
            TextBindingAdapter.setText(this.mDateView, timeZoneOffset);
            TextBindingAdapter.setText(this.scheduleLabelText, startLabel);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // The included bindings get their items before executeBindingsOn below, so the items
            // render in this same pass.
            this.mInactiveScheduleBinding.setItem(everyDayContent);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            // The action button follows submitEnabled; while the button is disabled, Android does
            // not deliver its clicks, so clickItem(2) and onSave are not reached.
            this.mActionButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            this.mSecondInactiveScheduleBinding.setItem(sameTimeContent);
        }
        // Flushes pending work in both included bindings now, rather than leaving it for a later
        // frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mSecondInactiveScheduleBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mInactiveScheduleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while this binding still has unconsumed bits or while either
        // include does.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mSecondInactiveScheduleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mInactiveScheduleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 512 rather than all bits. Every setter mask contains 0x200, so this
            // still rebinds every view and reattaches the listeners; the includes are invalidated
            // too.
            this.mDirtyFlags = 512L;
        }
        this.mSecondInactiveScheduleBinding.invalidateAll();
        this.mInactiveScheduleBinding.invalidateAll();
        requestRebind();
    }

    // callback impls
    @Override
    public final void clickItem(int id, View view) {
        // The id is the number given to each IndexedClickListener. 1 (image view) dismisses and 2
        // (action button) saves. 3 and 5 (option and footer layouts) turn the date on and off. 4
        // and 6 (selector frame and container frame) turn the time on and off. With no listener
        // set, a click does nothing.
        switch(id) {
            case 1: {
                ScheduleSettingListener editorFormListener = this.editorFormListener;
                if (editorFormListener != null) {
                    editorFormListener.onDismiss();
                }
                break;
            }
            case 2: {
                ScheduleSettingListener editorFormListener = this.editorFormListener;
                if (editorFormListener != null) {
                    editorFormListener.onSave();
                }
                break;
            }
            case 3: {
                ScheduleSettingListener editorFormListener = this.editorFormListener;
                if (editorFormListener != null) {
                    editorFormListener.setDateEnabled(true);
                }
                break;
            }
            case 4: {
                ScheduleSettingListener editorFormListener = this.editorFormListener;
                if (editorFormListener != null) {
                    editorFormListener.setTimeEnabled(true);
                }
                break;
            }
            case 5: {
                ScheduleSettingListener editorFormListener = this.editorFormListener;
                if (editorFormListener != null) {
                    editorFormListener.setDateEnabled(false);
                }
                break;
            }
            case 6: {
                ScheduleSettingListener editorFormListener = this.editorFormListener;
                if (editorFormListener != null) {
                    editorFormListener.setTimeEnabled(false);
                }
                break;
            }
            default:
                break;
        }
    }
    private PriceScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 7 is the count of observable slots and matches cases 0 to 6 in onFieldChange;
        // the five cast slots become the views the superclass holds.
        super(bindingComponent, root, 7
                , (EditText) bindings[12]
                , (EditText) bindings[13]
                , (CheckBox) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[18]
        );
        // Each setTag(null) clears the tag that mapBindings used to locate the view.
        this.dateEditText.setTag(null);
        this.timeEditText.setTag(null);
        this.scheduleCheckBox.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mImageView = (ImageView) bindings[1];
        this.mImageView.setTag(null);
        this.mTitleView = (TextView) bindings[10];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[11];
        this.mSubtitleView.setTag(null);
        this.mContainerFrame = (FrameLayout) bindings[14];
        this.mContainerFrame.setTag(null);
        this.mInactiveScheduleBinding = (IconTextBinding2) bindings[17];
        // Registers the include as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mInactiveScheduleBinding);
        this.mPriceLabel = (TextView) bindings[15];
        this.mPriceLabel.setTag(null);
        this.mDateView = (TextView) bindings[2];
        this.mDateView.setTag(null);
        this.mActionButton = (TextView) bindings[3];
        this.mActionButton.setTag(null);
        this.mOptionLayout = (LinearLayout) bindings[4];
        this.mOptionLayout.setTag(null);
        this.mSelectorLayout = (FrameLayout) bindings[7];
        this.mSelectorLayout.setTag(null);
        this.mSecondInactiveScheduleBinding = (IconTextBinding2) bindings[16];
        setContainedBinding(this.mSecondInactiveScheduleBinding);
        this.mFooterLayout = (LinearLayout) bindings[8];
        this.mFooterLayout.setTag(null);
        this.mCheckBox = (CheckBox) bindings[9];
        this.mCheckBox.setTag(null);
        this.scheduleLabelText.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickCallback2 = new IndexedClickListener(this, 2);
        this.mClickCallback4 = new IndexedClickListener(this, 4);
        this.mClickCallback6 = new IndexedClickListener(this, 6);
        this.mClickCallback1 = new IndexedClickListener(this, 1);
        this.mClickCallback3 = new IndexedClickListener(this, 3);
        this.mClickCallback5 = new IndexedClickListener(this, 5);
        // run bindings
        invalidateAll();
    }
}
