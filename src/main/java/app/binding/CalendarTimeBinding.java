/*
 * Holds a calendar view and a time picker together with two bindable state objects. A subclass
 * implements both setters. The getters only return the protected fields as they stand, so they
 * give null until something has stored a value.
 */
package app.binding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.createnovel.schedule.ReleaseTimeView;
import app.createnovel.schedule.SchedulePanelViewModel;

public abstract class CalendarTimeBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final TimePicker timePicker;
    @Bindable
    protected SchedulePanelViewModel timeState;
    @Bindable
    protected ReleaseTimeView dateState;

    /**
     * Both views arrive already found by the subclass and are kept in final fields. They stay
     * fixed for the life of the binding.
     */
    protected CalendarTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CalendarView calendarView, TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.timePicker = timePicker;
    }

    public abstract void setDateState(@Nullable ReleaseTimeView dateState);

    public abstract void setTimeState(@Nullable SchedulePanelViewModel timeState);

    public SchedulePanelViewModel getTimeState() {
        return timeState;
    }

    public ReleaseTimeView getDateState() {
        return dateState;
    }
}
