/*
 * Abstract data-binding base for a settings layout with four switch-and-label pairs, a reset
 * button and four dividers, all exposed as public final views. It also holds a
 * SettingSwitchListener variable. Subclasses implement setReaderSettings, and getReaderSettings
 * returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.settings.SettingSwitchListener;

public abstract class ReaderSettingsBinding2 extends ViewDataBinding {

    public final SwitchButton firstSwitch;
    public final TextView firstLabel;
    public final SwitchButton secondSwitch;
    public final TextView secondLabel;
    public final SwitchButton thirdSwitch;
    public final TextView thirdLabel;
    public final RawButton resetButton;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final SwitchButton lastSwitch;
    public final TextView lastLabel;

    /**
     * Null until a subclass's setReaderSettings stores a value; getReaderSettings returns whatever
     * is held here.
     */
    protected SettingSwitchListener mReaderSettings;

    /**
     * The superclass constructor runs first with the observable count; each view argument is then
     * assigned unchanged to the field of the same name.
     */
    protected ReaderSettingsBinding2(Object bindingComponent, View root, int localFieldCount, SwitchButton firstSwitch, TextView firstLabel, SwitchButton secondSwitch, TextView secondLabel, SwitchButton thirdSwitch, TextView thirdLabel, RawButton resetButton, View divider1, View divider2, View divider3, View divider4, SwitchButton lastSwitch, TextView lastLabel) {
        super(bindingComponent, root, localFieldCount);

        this.firstSwitch = firstSwitch;
        this.firstLabel = firstLabel;
        this.secondSwitch = secondSwitch;
        this.secondLabel = secondLabel;
        this.thirdSwitch = thirdSwitch;
        this.thirdLabel = thirdLabel;
        this.resetButton = resetButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.lastSwitch = lastSwitch;
        this.lastLabel = lastLabel;
    }

    public abstract void setReaderSettings(SettingSwitchListener reader_settings);

    public SettingSwitchListener getReaderSettings() {
        return mReaderSettings;
    }
}
