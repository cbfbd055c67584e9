/*
 * Abstract holder for a voice settings layout built around a TextToSpeechViewModel: text views, an
 * input field, two number pickers, a switch button and a RawMockVoice view, all passed in by a
 * subclass. The view model reaches the layout only through the abstract setPublisherInfo, and
 * getPublisherInfo returns whatever value the field holds.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.mockvoice.TextToSpeechViewModel;

import com.dorvoza.readawrite.ui.view.RawMockVoice;
import com.dorvoza.readawrite.ui.view.button.RawSwitchTextButton;

public abstract class VoiceSettingsBinding2 extends androidx.databinding.ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText inputText;
    public final NumberPicker leftPicker;
    public final RawSwitchTextButton switchButton;
    public final RelativeLayout container;
    public final NumberPicker rightPicker;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final ConstraintLayout rootConstraint;
    public final RawMockVoice mockVoice;
    /**
     * Null until a subclass assigns it, so getPublisherInfo may return null.
     */
    protected TextToSpeechViewModel publisherInfo;

    public abstract void setPublisherInfo(TextToSpeechViewModel textToSpeechViewModel);

    /**
     * Each argument is stored unchanged; the parameter order must match the order in which a
     * subclass passes its mapped views.
     */
    protected VoiceSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, EditText inputText, NumberPicker leftPicker, RawSwitchTextButton switchButton, RelativeLayout container, NumberPicker rightPicker, TextView labelOne, TextView labelTwo, TextView labelThree, ConstraintLayout rootConstraint, RawMockVoice mockVoice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputText = inputText;
        this.leftPicker = leftPicker;
        this.switchButton = switchButton;
        this.container = container;
        this.rightPicker = rightPicker;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.rootConstraint = rootConstraint;
        this.mockVoice = mockVoice;
    }

    public TextToSpeechViewModel getPublisherInfo() {
        return publisherInfo;
    }
}
