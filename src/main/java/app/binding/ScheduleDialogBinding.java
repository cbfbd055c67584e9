/*
 * Binds a schedule dialog. A SchedulePanelViewModel's observable flags and strings control the
 * calendar, time picker and time row visibility, the title and date texts and the checkbox state,
 * while a ReleaseTimeView receives the three clicks. Observable callbacks and setters OR bits into
 * dirtyFlags and request a rebind; executeBindings snapshots and clears them and updates only
 * views whose masks match. Bit 0x100 marks the full pass that attaches the click listeners routed
 * through clickItem by source id.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.createnovel.schedule.ReleaseTimeView;
import app.createnovel.schedule.SchedulePanelViewModel;
import app.ui.listener.IndexedClickListener;

/**
 * Implements ClickHandler so the three IndexedClickListener instances call back into clickItem
 * with their source ids.
 */
public class ScheduleDialogBinding extends CalendarTimeBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts, so mapBindings only locates the nine plain views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout contentLayout;
    private final TextView closeText;
    private final TextView dateText;
    private final TextView timeText;
    private final TextView titleText;
    private final LinearLayout timeRow;
    private final CheckBox alarmCheckBox;
    /**
     * Source ids set in the constructor: check 2, save 3, close 1; clickItem switches on them.
     */
    private final View.OnClickListener checkListener;
    private final View.OnClickListener saveListener;
    private final View.OnClickListener closeListener;
    // Bits of pending changes; 0x100 marks a full rebind.
    private long dirtyFlags;

    /**
     * Resolves the root into 9 slots; slots 7 and 8 go to the superclass as calendarView and
     * timePicker.
     */
    public ScheduleDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private ScheduleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (CalendarView) bindings[7],
                (TimePicker) bindings[8]);
        // Overwritten by invalidateAll at the end of this constructor, which sets exactly 0x100.
        this.dirtyFlags = -1L;
        this.calendarView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.closeText = (TextView) bindings[1];
        this.closeText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.timeRow = (LinearLayout) bindings[5];
        this.timeRow.setTag(null);
        this.alarmCheckBox = (CheckBox) bindings[6];
        this.alarmCheckBox.setTag(null);
        this.timePicker.setTag(null);
        this.setRootTag(root);
        this.checkListener = new IndexedClickListener(this, 2);
        this.saveListener = new IndexedClickListener(this, 3);
        this.closeListener = new IndexedClickListener(this, 1);
        // Schedules the first full pass, which attaches the listeners and reads every observable.
        this.invalidateAll();
    }

    /**
     * Bit 8 pairs with local field 3, the summary text shown in dateText. Like the other helpers
     * it accepts only fieldId 0, the id reported when the value is set, and returns false
     * otherwise.
     */
    private boolean onChangeDateText(ObservableField<String> observableField, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 pairs with local field 5, the loading flag that sets the checkbox.
     */
    private boolean onChangeIsChecked(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 pairs with local field 2, the all-day flag shown through calendarView.
     */
    private boolean onChangeIsAllDay(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 pairs with local field 4, the selected flag shown through timeRow.
     */
    private boolean onChangeIsOn(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 pairs with local field 0, the enabled flag shown through timePicker.
     */
    private boolean onChangeIsVisible(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 pairs with local field 1, the warning text shown in titleText.
     */
    private boolean onChangeTitleText(ObservableField<String> observableField, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = this.onChangeIsVisible((ObservableBoolean) object, fieldId);
                break;
            }
            case 1: {
                changed = this.onChangeTitleText((ObservableField) object, fieldId);
                break;
            }
            case 2: {
                changed = this.onChangeIsAllDay((ObservableBoolean) object, fieldId);
                break;
            }
            case 3: {
                changed = this.onChangeDateText((ObservableField) object, fieldId);
                break;
            }
            case 4: {
                changed = this.onChangeIsOn((ObservableBoolean) object, fieldId);
                break;
            }
            case 5: {
                changed = this.onChangeIsChecked((ObservableBoolean) object, fieldId);
                break;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (69 == variableId) {
            this.setDateState((ReleaseTimeView) variable);
        } else if (135 == variableId) {
            this.setTimeState((SchedulePanelViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setDateState(ReleaseTimeView viewModel) {
        this.dateState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setTimeState(SchedulePanelViewModel viewModel) {
        this.timeState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty = 0L;
        boolean visible = false;
        boolean visible2 = false;
        boolean visible3 = false;
        String visible4 = null;
        String visible5 = null;
        boolean visible6 = false;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SchedulePanelViewModel firstTabState = this.timeState;
        // Each block re-registers its slot on the current model's observable, so updates from a
        // replaced model stop arriving.
        if ((0x1bf & dirty) != 0L) {
            ObservableBoolean isVisible= null;
            ObservableField<String> titleText = null;
            ObservableBoolean isAllDay= null;
            ObservableField<String> dateText = null;
            ObservableBoolean isOn= null;
            ObservableBoolean isChecked= null;
            if ((0x181 & dirty) != 0L) {
                isVisible = firstTabState != null ? firstTabState.getEnabled() : null;
                this.updateRegistration(0, isVisible);
                if (isVisible != null) {
                    visible3 = isVisible.get();
                }
            }
            if ((0x182 & dirty) != 0L) {
                titleText = firstTabState != null ? firstTabState.getWarningText() : null;
                this.updateRegistration(1, titleText);
                if (titleText != null) {
                    visible4 = titleText.get();
                }
            }
            if ((0x184 & dirty) != 0L) {
                isAllDay = firstTabState != null ? firstTabState.getAllDay() : null;
                this.updateRegistration(2, isAllDay);
                if (isAllDay != null) {
                    visible = isAllDay.get();
                }
            }
            if ((0x188 & dirty) != 0L) {
                dateText = (firstTabState != null ? firstTabState.getSummaryText() : null);
                this.updateRegistration(3, dateText);
                if (dateText != null) {
                    visible5 = dateText.get();
                }
            }
            if ((0x190 & dirty) != 0L) {
                isOn = firstTabState != null ? firstTabState.getSelected() : null;
                this.updateRegistration(4, isOn);
                if (isOn != null) {
                    visible6 = isOn.get();
                }
            }
            if ((0x1a0 & dirty) != 0L) {
                isChecked = firstTabState != null ? firstTabState.getLoading() : null;
                this.updateRegistration(5, isChecked);
                if (isChecked != null) {
                    visible2 = isChecked.get();
                }
            }
        }
        // calendarView is visible exactly when the all-day flag is true; false or a missing model
        // hides it.
        if ((0x184 & dirty) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.calendarView, visible);
        }
        // Full-rebind only: attaches the three listeners and applies the color filter to the
        // checkbox; they persist through later partial passes.
        if ((0x100 & dirty) != 0L) {
            this.closeText.setOnClickListener(this.closeListener);
            this.timeText.setOnClickListener(this.checkListener);
            this.timeRow.setOnClickListener(this.saveListener);
            ViewBindingAdapters.applyColorFilterButton(this.alarmCheckBox, true);
        }
        if ((0x188 & dirty) != 0L) {
            // A missing model or field passes null text through to dateText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, visible5);
        }
        if ((0x182 & dirty) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, visible4);
        }
        if ((0x190 & dirty) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.timeRow, visible6);
        }
        if ((0x1a0 & dirty) != 0L) {
            // The checkbox's checked state mirrors the loading flag on every change to it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmCheckBox, visible2);
        }
        if ((0x181 & dirty) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.timePicker, visible3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                ReleaseTimeView dateState = this.dateState;
                if (dateState != null) {
                    dateState.showDatePicker();
                    break;
                }
                break;
            }
            case 2: {
                ReleaseTimeView dateState = this.dateState;
                SchedulePanelViewModel timeState = this.timeState;
                // Case 2, from timeText, copies the current loading flag into
                // dateState.setEnabled; nothing happens if either state or the flag object is
                // null.
                if (dateState != null && timeState != null) {
                    ObservableBoolean loading = timeState.getLoading();
                    if (loading != null) {
                        dateState.setEnabled(loading.get());
                    }
                }
                break;
            }
            case 3: {
                ReleaseTimeView dateState = this.dateState;
                if (dateState != null) {
                    dateState.showTimePicker();
                    break;
                }
                break;
            }
        }
    }
}
