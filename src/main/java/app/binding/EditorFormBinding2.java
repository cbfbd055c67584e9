/*
 * Abstract base that holds two EditTexts, a CheckBox and two TextViews, and carries a
 * ScheduleSettingsViewModel and a ScheduleSettingListener as variables. A subclass implements both
 * setters and performs the binding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.createnovel.schedule.ScheduleSettingListener;
import app.createnovel.schedule.ScheduleSettingsViewModel;

public abstract class EditorFormBinding2 extends ViewDataBinding {

    @NonNull
    public final EditText dateEditText;
    @NonNull
    public final EditText timeEditText;
    /**
     * Unlike the two EditTexts, these three views may be null, so callers must check them before
     * use.
     */
    @Nullable
    public final CheckBox scheduleCheckBox;
    @Nullable
    public final TextView scheduleLabelText;
    @Nullable
    public final TextView errorText;
    @Nullable
    protected ScheduleSettingsViewModel editorFormModel;
    @Nullable
    protected ScheduleSettingListener editorFormListener;

    /**
     * Views are stored in argument order. The two EditTexts share a type, as do the two trailing
     * TextViews, so swapping either pair still compiles but wires the wrong view.
     */
    protected EditorFormBinding2(Object _bindingComponent, View _root, int _localFieldCount, EditText dateEditText, EditText timeEditText, CheckBox scheduleCheckBox, TextView scheduleLabelText, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateEditText = dateEditText;
        this.timeEditText = timeEditText;
        this.scheduleCheckBox = scheduleCheckBox;
        this.scheduleLabelText = scheduleLabelText;
        this.errorText = errorText;
    }

    @Nullable
    public ScheduleSettingsViewModel getEditorFormModel() {
        return this.editorFormModel;
    }

    public abstract void setEditorFormListener(@Nullable ScheduleSettingListener listener);

    public abstract void setEditorFormModel(@Nullable ScheduleSettingsViewModel model);

    /**
     * Returns null until a subclass setter has stored a listener.
     */
    public ScheduleSettingListener getEditorFormListener() {
        return editorFormListener;
    }
}
