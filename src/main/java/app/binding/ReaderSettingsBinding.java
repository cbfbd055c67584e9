/*
 * Holds the views of a text-to-speech settings layout, including icons, labels, speed and pitch
 * seek bars, voice rows and a voice list, together with two view models, mState and mSettings.
 * Subclasses pass every view to the constructor by position and implement setSettings and
 * setState. getState and getSettings only return the stored fields, which are null until something
 * has assigned them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.RawSeekBar;

import app.reader.tts.TextToSpeechAudioViewModel;
import app.reader.tts.VoiceSettingsViewModel;

public abstract class ReaderSettingsBinding extends ViewDataBinding
{
    public final ImageView mArrowIcon;

    public final ImageView mCloseIcon;

    public final TextView mDescriptionText;

    public final ImageView mHelpIcon;

    public final TextView mLabelText;

    public final RecyclerView mVoiceList;

    public final LinearLayout mOptionLayout;

    public final RelativeLayout mSectionLayout;

    public final ConstraintLayout mContentLayout;

    public final TextView mTitleText;

    public final TextView mValueText;

    /**
     * Pitch and speed use the same RawSeekBar type, so only the argument position decides which
     * field gets which bar.
     */
    public final RawSeekBar mPitchSeekBar;

    public final RawSeekBar mSpeedSeekBar;

    public final ConstraintLayout mPitchLayout;

    public final TextView mPitchValue;

    /**
     * pitchLayout and voiceLayout are both ConstraintLayouts, as is contentLayout. An argument
     * swap among them compiles but binds the wrong container.
     */
    public final ConstraintLayout mVoiceLayout;

    public final TextView mVoiceName;

    public final TextView mVoiceLabel;

    public final TextView mVoiceDescription;

    public final TextView mVoiceStatus;
    /**
     * These two fields are protected so that subclass setters can assign them; the getters below
     * read them back unchanged.
     */
    protected VoiceSettingsViewModel mState;
    protected TextToSpeechAudioViewModel mSettings;

    /**
     * The parameter order differs from the field order: sectionLayout comes before optionLayout
     * and voiceList comes last. Callers must follow this list, and because many arguments share
     * the TextView type, a misplaced one would still compile.
     */
    protected ReaderSettingsBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowIcon,
                                  ImageView closeIcon, TextView descriptionText, ImageView helpIcon,
                                  TextView labelText, RelativeLayout sectionLayout, LinearLayout optionLayout,
                                  ConstraintLayout contentLayout, TextView titleText,
                                  TextView valueText, RawSeekBar pitchSeekBar, RawSeekBar speedSeekBar, ConstraintLayout pitchLayout,
                                  TextView pitchValue, ConstraintLayout voiceLayout, TextView voiceName,
                                  TextView voiceLabel, TextView voiceDescription, TextView voiceStatus, RecyclerView voiceList)
    {
        super(bindingComponent, root, localFieldCount);

        this.mArrowIcon = arrowIcon;
        this.mCloseIcon = closeIcon;
        this.mDescriptionText = descriptionText;
        this.mHelpIcon = helpIcon;
        this.mLabelText = labelText;
        this.mVoiceList = voiceList;
        this.mOptionLayout = optionLayout;
        this.mSectionLayout = sectionLayout;
        this.mContentLayout = contentLayout;
        this.mTitleText = titleText;
        this.mValueText = valueText;
        this.mPitchSeekBar = pitchSeekBar;
        this.mSpeedSeekBar = speedSeekBar;
        this.mPitchLayout = pitchLayout;
        this.mPitchValue = pitchValue;
        this.mVoiceLayout = voiceLayout;
        this.mVoiceName = voiceName;
        this.mVoiceLabel = voiceLabel;
        this.mVoiceDescription = voiceDescription;
        this.mVoiceStatus = voiceStatus;
    }

    public abstract void setSettings(TextToSpeechAudioViewModel settings);

    public abstract void setState(VoiceSettingsViewModel state);

    public VoiceSettingsViewModel getState() {
        return mState;
    }

    public TextToSpeechAudioViewModel getSettings() {
        return mSettings;
    }
}
