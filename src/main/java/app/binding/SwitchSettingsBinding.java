/*
 * Binds a date setting row to a DateItemViewModel and a DateItemListener. The view model's date
 * field and its time-visible, date-visible and has-date flags are registered on slots 0–3, and
 * their changes set dirty bits 0x1, 0x2, 0x4 and 0x8. executeBindings takes a snapshot of the bits
 * and refreshes the formatted date, the two switch labels, the switch states, a status text, and
 * whether the body or the footer layout is shown. The main switch writes back to the time-visible
 * flag through an inverse listener, which in turn rebinds its own label and state. Clicks on the
 * name text, the secondary layout and the action button reach clickItem as source ids 2, 1 and 3.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import format.CheckedBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.DateItemListener;
import app.chatnovel.create.DateItemViewModel;
import app.ui.listener.IndexedClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.Date;

/**
 * A {@link TextRowBinding} that shows a formatted date with switches for showing the time and the date
 */
public class SwitchSettingsBinding extends TextRowBinding implements IndexedClickListener.ClickHandler{
    /**
     * There are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two untagged views go to slots 12 and 13, which the private constructor passes to
        // the superclass.
        sViewsWithIds.put(2131363280, 12);
        sViewsWithIds.put(2131364361, 13);
    }

    // views
    private final LinearLayout headerLayout;
    private final RelativeLayout bodyLayout;
    private final TextView titleText;
    /**
     * mainSwitch is two-way, because switchListener writes its state back. secondSwitch is only
     * set from the view model.
     */
    private final SwitchButton mainSwitch;
    private final LinearLayout secondaryLayout;
    private final TextView subtitleText;
    private final SwitchButton secondSwitch;
    private final LinearLayout footerLayout;
    private final RawButton actionButton;

    // click listener
    private final View.OnClickListener firstClickListener;
    /**
     * Each listener carries its own source id. The mapping to views is set up in the constructor
     * and executeBindings.
     */
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    // writes the main switch state back to the view model
    private InverseBindingListener switchListener = new InverseBindingListener() {
        // Runs when the main switch's checked state changes and copies it into the view model's
        // time-visible flag. That flag is slot 1, so the write sets bit 0x2 and rebinds the label.
        // Nothing is written when the view model or the flag is null.
        @Override
        public void onChange() {
            boolean on = mainSwitch.isChecked();
            DateItemViewModel viewModel = detailModel;
            if (viewModel != null) {
                ObservableBoolean visibleObserver = viewModel.getTimeVisible();
                if (visibleObserver != null) {
                    visibleObserver.set(on);
                }
            }
        }
    };

    // variable
    private long dirtyFlags = -1;

    /**
     * mapBindings fills a 14-slot array from root for the private constructor.
     */
    public SwitchSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 7, 12, 9, 13 and 6 go to TextRowBinding with 4 observable local fields. The other nine
     * slots become this class's private views.
     */
    private SwitchSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (TextView) bindings[7]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
        );
        // inflation includes views
        this.nameText.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.bodyLayout = (RelativeLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.mainSwitch = (SwitchButton) bindings[11];
        this.mainSwitch.setTag(null);
        this.secondaryLayout = (LinearLayout) bindings[2];
        this.secondaryLayout.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.secondSwitch = (SwitchButton) bindings[4];
        this.secondSwitch.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.actionButton = (RawButton) bindings[8];
        this.actionButton.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Source ids are not in field order: the first listener is id 2 (name text), the second id
        // 1 (secondary layout) and the third id 3 (action button).
        this.firstClickListener = new IndexedClickListener(this, 2);
        this.secondClickListener = new IndexedClickListener(this, 1);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        // Sets 0x40, so the first pass attaches all listeners and binds every view.
        invalidateAll();
    }

    /**
     * Slot 0 (date) sets 0x1, slot 1 (time-visible) 0x2, slot 2 (date-visible) 0x4 and slot 3
     * (has-date) 0x8. Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDateChanged((ObservableField<Date>) object, fieldId);
            case 1:
                return onSecondaryChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onSwitchChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onFooterChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * on secondary boolean changed ('time visible')
     * @return ok
     */
    private boolean onSecondaryChanged(ObservableBoolean observable, int fieldId) {
        // Only the whole-value change (fieldId 0) counts. Bit 0x2 refreshes the main switch and
        // its label (mask 0x62).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * on footer boolean changed ('has date')
     * @return ok
     */
    private boolean onFooterChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 8 is the same bit as 0x8L. It drives the swap between body and footer (mask
                // 0x68).
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * switch observer ('date visible')
     * @param observable ObservableBoolean
     * @param fieldId the field interested id
     * @return ok
     */
    private boolean onSwitchChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 refreshes the date label, the second switch and the status text (mask
                // 0x64).
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Date changed
     * @param observable observable date field
     * @param fieldId the field interested id
     * @return ok
     */
    private boolean onDateChanged(ObservableField<Date> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 refreshes the formatted date text (mask 0x61).
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 69 is the listener and 135 the view model. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setEventHandler((DateItemListener) variable);
        } else if (135 == variableId) {
            setViewModel((DateItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives mid-bind schedules another
        // pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Without a view model, every flag is false and every text is null.
        String dateRawText = null, dateText = null, timeText = null, statusText = null;
        boolean hasDate = false, timeVisible = false, dateVisible = false;
        DateItemViewModel viewModel;
        ObservableField<Date> date;

        // has data based on view model
        viewModel = detailModel;
        // 0x6f covers 0x1–0x8, 0x20 and 0x40 but not 0x10, so a listener change alone reads no
        // view model data.
        if ((dirtyFlags & 0x6fL) != 0) {

            // date observable
            if ((dirtyFlags & 0x61L) != 0) {
                // When the view model exists but has no date field, formatDate is still called,
                // with null.
                date = viewModel != null ? viewModel.getDateValue(): null;
                updateRegistration(0, date);

                Date rawDate = date != null ? date.get(): null;
                if (viewModel != null) {
                    dateText = viewModel.formatDate(rawDate);
                }
            }
            // time observable
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean timeObserver;
                timeObserver = viewModel != null ? viewModel.getTimeVisible(): null;
                // Re-registering slot 1 moves observation to the current view model's flag.
                updateRegistration(1, timeObserver);
                if (timeObserver != null) {
                    timeVisible = timeObserver.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= timeVisible ? 0x100L: 0x80L;
                }
                // The label is one of two string resources, chosen by the time-visible flag.
                timeText = this.titleText.getResources().getString(timeVisible? 2131953945: 2131953947);
            }
            // date status
            if ((dirtyFlags & 0x64) != 0) {
                ObservableBoolean dateObserver;
                dateObserver = viewModel != null ? viewModel.getDateVisible(): null;
                // Slot 2 observes the date-visible flag, which drives the second switch and both
                // texts below.
                updateRegistration(2, dateObserver);
                if (dateObserver != null) {
                    dateVisible = dateObserver.get();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= dateVisible ? 0x400L: 0x200L;
                }

                // text
                dateRawText = dateVisible ? this.subtitleText.getResources().getString(2131953948): this.subtitleText.getResources().getString(2131953946);
                // The status text formats a string resource with the view model's label for the
                // current date-visible value. Without a view model, the format argument is null.
                String label = viewModel != null ? viewModel.labelFor(dateVisible): null;
                statusText = this.statusText.getResources().getString(2131953941, label);
            }

            // has date
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean hasDateObserver;
                hasDateObserver = viewModel != null? viewModel.getHasDate(): null;
                // Slot 3 observes the has-date flag, which only affects layout visibility.
                updateRegistration(3, hasDateObserver);
                if (hasDateObserver != null) {
                    hasDate = hasDateObserver.get();
                }
            }
        }

        // Only invalidateAll sets 0x40, so click and checked-change listeners are attached on the
        // first pass and after each full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            this.nameText.setOnClickListener(this.firstClickListener);
            // Only the inverse listener is passed. The plain listener argument is null.
            CheckedBindingAdapter.setCheckedChangeListener(this.mainSwitch, null, this.switchListener);
            this.secondaryLayout.setOnClickListener(this.secondClickListener);
            this.actionButton.setOnClickListener(this.thirdClickListener);
        }
        // When hasDate is true, both adapters receive true, which hides bodyLayout and shows
        // footerLayout.
        if ((dirtyFlags & 0x68L) != 0) {

            // body hidden and footer shown when there is a date
            ViewBindingAdapters.setGoneIfTrue(this.bodyLayout, hasDate);
            ViewBindingAdapters.setVisibleIfTrue(this.footerLayout, hasDate);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // 'time button' title and status
            BindingAdapters.setText(this.titleText, timeText);
            // Worked example: the user turns mainSwitch on, so switchListener sets time-visible
            // true. That reaches slot 1 and sets 0x2, and this branch then swaps the label and
            // checks the switch to match.
            CheckedBindingAdapter.setChecked(this.mainSwitch, timeVisible);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // 'date button' title and status
            BindingAdapters.setText(this.subtitleText, dateRawText);
            // The second switch gets no listener here, so its state never flows back to the view
            // model.
            this.secondSwitch.setCheckedImmediately(dateVisible);
            BindingAdapters.setText(this.statusText, statusText);
        }
        // The formatted date is shown in priceText.
        if ((dirtyFlags & 0x61L) != 0) {

            // display formatted date
            BindingAdapters.setText(this.priceText, dateText);
        }
    }

    /**
     * Bit 0x10 matches no view mask. The listener is read only in clickItem.
     */
    public void setEventHandler(DateItemListener viewModel) {
        this.rowModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is in every data mask, so a new view model re-reads and re-registers all four
     * observables.
     */
    public void setViewModel(DateItemViewModel viewModel) {
        this.detailModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x10, which updates no view.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches every mask in executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Each case reads rowModel at click time and does nothing when it is null. The view model
     * passed along may be null. Unknown source ids are ignored.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        DateItemViewModel viewModel;
        DateItemListener listener;
        switch (sourceId) {
            // secondary layout
            case 1:
                listener = rowModel;
                viewModel = detailModel;
                if (listener != null) {
                    listener.onDateSelected(viewModel);
                }
                break;
            // name text
            case 2:
                listener = rowModel;
                if (listener != null) {
                    listener.onDismissed();
                }
                break;
            // action button
            case 3:
                listener = rowModel;
                viewModel = detailModel;
                if (listener != null) {
                    listener.onDateCleared(viewModel);
                }
                break;
        }
    }
}
