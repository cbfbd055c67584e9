/*
 * Binds a text-to-speech voice settings panel to two view models. TextToSpeechAudioViewModel, set
 * through setSettings, supplies the pitch and rate flows, the selected voice and the voice list.
 * VoiceSettingsViewModel, set through setState, supplies a highlight text and navigation actions.
 * Four observables sit in slots 0 to 3, and each of their changes, like each setter, ORs a bit
 * into mDirtyFlags and requests a rebind; executeBindings then takes and clears the bits under the
 * lock and re-reads only the values those bits cover. The pitch and speed seek bars write back to
 * their flows through inverse listeners, and four click listeners route taps to clickItem.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.speech.tts.Voice;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import common.CommonBindingAdapters;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.reader.tts.TextToSpeechAudioViewModel;
import app.reader.tts.VoiceSettingsViewModel;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.RawSeekBar;

import java.util.List;

public class VoiceSettingsBinding extends ReaderSettingsBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView backButton;
    @NonNull
    private final View topDivider;
    @NonNull
    private final ConstraintLayout actionLayout;
    @NonNull
    private final View bottomDivider;
    /**
     * Callbacks 4, 5, 6 and 7 are built with ids 3, 1, 2 and 4; clickItem switches on that id.
     */
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback7;
    /**
     * Bits: 0x1 pitch flow, 0x2 selected voice, 0x4 rate flow, 0x8 voice list, 0x10 settings set,
     * 0x20 state set, 0x40 full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // There are no includes. Views at slots 11 to 24 are found by id, and slots 0 to 10 come
        // from layout tags.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.actionButton, 11);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.nextText, 12);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.previousText, 13);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.backButton, 14);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.descriptionText, 15);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.toneLayout, 16);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.toneText, 17);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.infoContainer, 18);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.headerText, 19);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.titleText, 20);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.voiceText, 21);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.voiceDescription, 22);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.dividerImage, 23);
        VoiceSettingsBinding.sViewsWithIds.put(R.id.guideLine, 24);
    }

    /**
     * These are the two-way hooks: when a seek bar moves, each copies the bar's progress into its
     * matching flow.
     */
    @NonNull
    private InverseBindingListener progressLeftListener;
    @NonNull
    private InverseBindingListener progressRightListener;

    public VoiceSettingsBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, VoiceSettingsBinding.sIncludes, VoiceSettingsBinding.sViewsWithIds));
    }

    private VoiceSettingsBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // There are 4 observable slots, one for each flow or LiveData. Array slots are handed to
        // the superclass in its parameter order, not in numeric order.
        super(dataBindingComponent, view, 4, (ImageView) array[7], (ImageView) array[2], (TextView) array[5], (ImageView) array[15], (TextView) array[19], (RelativeLayout) array[11], (LinearLayout) array[14], (ConstraintLayout) array[21], (TextView) array[23], (TextView) array[22], (RawSeekBar) array[9], (RawSeekBar) array[8], (ConstraintLayout) array[12], (TextView) array[18], (ConstraintLayout) array[17], (TextView) array[20], (TextView) array[16], (TextView) array[13], (TextView) array[10], (RecyclerView) array[24]);
        this.progressLeftListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The pitch bar's progress goes to getPitchLevel; nothing is written if the
                // settings or the flow is null.
                final int progress = VoiceSettingsBinding.this.mPitchSeekBar.getProgress();
                final TextToSpeechAudioViewModel mSettings = VoiceSettingsBinding.this.mSettings;
                if (mSettings != null) {
                    final MutableStateFlow<Integer> pitchLevel = mSettings.getPitchLevel();
                    if (pitchLevel != null) {
                        pitchLevel.setValue(progress);
                    }
                }
            }
        };
        this.progressRightListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The speed bar follows the same path, writing its progress to getRateLevel.
                final int progress = VoiceSettingsBinding.this.mSpeedSeekBar.getProgress();
                final TextToSpeechAudioViewModel mSettings = VoiceSettingsBinding.this.mSettings;
                if (mSettings != null) {
                    final MutableStateFlow<Integer> rateLevel = mSettings.getRateLevel();
                    if (rateLevel != null) {
                        rateLevel.setValue(progress);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.mArrowIcon.setTag((Object) null);
        this.mCloseIcon.setTag((Object) null);
        this.mDescriptionText.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0.setTag((Object) null);
        this.backButton = (ImageView) array[1];
        this.backButton.setTag((Object) null);
        this.topDivider = (View) array[3];
        this.topDivider.setTag((Object) null);
        this.actionLayout = (ConstraintLayout) array[4];
        this.actionLayout.setTag((Object) null);
        this.bottomDivider = (View) array[6];
        this.bottomDivider.setTag((Object) null);
        this.mPitchSeekBar.setTag((Object) null);
        this.mSpeedSeekBar.setTag((Object) null);
        this.mVoiceStatus.setTag((Object) null);
        this.setRootTag(view);
        // The ids map to actions in clickItem: 1 is back, 2 the previous voice, 3 show voices and
        // 4 the next voice.
        this.mCallback5 = (View.OnClickListener) new IndexedClickListener(this, 1);
        this.mCallback7 = (View.OnClickListener) new IndexedClickListener(this, 4);
        this.mCallback6 = (View.OnClickListener) new IndexedClickListener(this, 2);
        this.mCallback4 = (View.OnClickListener) new IndexedClickListener(this, 3);
        this.invalidateAll();
    }

    /**
     * Handles slot 0, the pitch flow. A propertyId of 0 sets bit 0x1 and asks for a rebind.
     */
    private boolean onProgressLeftChanged(final MutableStateFlow<Integer> mutableStateFlow, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the rate flow, and sets bit 0x4.
     */
    private boolean onProgressRightChanged(final MutableStateFlow<Integer> mutableStateFlow, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the selected voice, and sets bit 0x2.
     */
    private boolean onSelectedVoiceChanged(final LiveData<Voice> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, the voice list, and sets bit 0x8.
     */
    private boolean onVoiceListChanged(final LiveData<List<Voice>> list, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, and every mask tested in executeBindings includes it.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a change that arrives during binding
        // leaves fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TextToSpeechAudioViewModel settings = this.mSettings;
        final VoiceSettingsViewModel state = this.mState;
        int pitchLevelValue;
        boolean hasNextVoice;
        int nextVoiceIcon;
        boolean hasPreviousVoice;
        String voiceDescriptionText;
        boolean hasMultipleVoices;
        int rateLevelValue;
        int previousVoiceIcon;
        // Mask 0x5F is every bit except 0x20, covering everything that depends on settings.
        // Setting the settings (bit 0x10) therefore reruns all four sub-blocks and re-registers
        // all four observables.
        if ((0x5fL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x51L) != 0x0L) {
                MutableStateFlow<Integer> pitchLevel;
                if (settings != null) {
                    pitchLevel = settings.getPitchLevel();
                } else {
                    pitchLevel = null;
                }
                // Points slot 0 at the current pitch flow so its changes reach
                // onProgressLeftChanged.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, pitchLevel);
                // safeUnbox turns a null Integer into 0, so a missing flow leaves the bar at 0.
                pitchLevelValue = ViewDataBinding.safeUnbox(pitchLevel != null ? pitchLevel.getValue() : null);
            } else {
                pitchLevelValue = 0;
            }
            if ((dirtyFlags & 0x52L) != 0x0L) {
                LiveData<Voice> selectedVoiceLive;
                if (settings != null) {
                    selectedVoiceLive = settings.getSelectedVoiceLive();
                } else {
                    selectedVoiceLive = null;
                }
                this.updateLiveDataRegistration(1, selectedVoiceLive);
                Voice value;
                if (selectedVoiceLive != null) {
                    value = selectedVoiceLive.getValue();
                } else {
                    value = null;
                }
                // Each value is derived from the current voice, which is null when no voice is
                // selected. Null settings give false and icon 0.
                if (settings != null) {
                    hasNextVoice = settings.hasNextVoice(value);
                    nextVoiceIcon = settings.getNextVoiceIcon(value);
                    previousVoiceIcon = settings.getPreviousVoiceIcon(value);
                    hasPreviousVoice = settings.hasPreviousVoice(value);
                } else {
                    hasNextVoice = false;
                    nextVoiceIcon = 0;
                    previousVoiceIcon = 0;
                    hasPreviousVoice = false;
                }
                String name = value != null ? value.getName() : null;
                // getVoiceDescription receives null when no voice is selected.
                voiceDescriptionText = settings != null ? settings.getVoiceDescription(name) : null;
            } else {
                voiceDescriptionText = null;
                hasNextVoice = false;
                nextVoiceIcon = 0;
                previousVoiceIcon = 0;
                hasPreviousVoice = false;
            }
            if ((dirtyFlags & 0x54L) != 0x0L) {
                MutableStateFlow<Integer> rateLevel;
                if (settings != null) {
                    rateLevel = settings.getRateLevel();
                } else {
                    rateLevel = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, rateLevel);
                rateLevelValue = ViewDataBinding.safeUnbox(rateLevel != null ? rateLevel.getValue() : null);
            } else {
                rateLevelValue = 0;
            }
            if ((dirtyFlags & 0x58L) != 0x0L) {
                LiveData<List<Voice>> voiceListLive;
                if (settings != null) {
                    voiceListLive = settings.getVoiceListLive();
                } else {
                    voiceListLive = null;
                }
                this.updateLiveDataRegistration(3, voiceListLive);
                // hasMultipleVoices decides the visibility of the arrow and close icons and both
                // dividers further down.
                List<Voice> voices = voiceListLive != null ? voiceListLive.getValue() : null;
                if (settings != null) {
                    hasMultipleVoices = settings.hasMultipleVoices(voices);
                } else {
                    hasMultipleVoices = false;
                }
            } else {
                hasMultipleVoices = false;
            }
        } else {
            voiceDescriptionText = null;
            rateLevelValue = 0;
            pitchLevelValue = 0;
            previousVoiceIcon = 0;
            hasNextVoice = false;
            nextVoiceIcon = 0;
            hasPreviousVoice = false;
            hasMultipleVoices = false;
        }
        // Mask 0x60 means the state was set or a full refresh runs; the highlight text is read
        // only then.
        final long stateFlags = 0x60L & dirtyFlags;
        Spannable highlightText = stateFlags != 0x0L && state != null ? state.getHighlightText() : null;
        // Example: a new selected voice sets only bit 0x2, so among the settings blocks only this
        // one runs, and the pitch, rate and list views keep their values.
        if ((dirtyFlags & 0x52L) != 0x0L) {
            ImageBindingAdapter.setIconRes(this.mArrowIcon, nextVoiceIcon);
            ViewBindingAdapters.setEnabledIfSet(this.mArrowIcon, hasNextVoice);
            ImageBindingAdapter.setIconRes(this.mCloseIcon, previousVoiceIcon);
            ViewBindingAdapters.setEnabledIfSet(this.mCloseIcon, hasPreviousVoice);
            TextViewBindingAdapter.setText(this.mDescriptionText, voiceDescriptionText);
        }
        // Listeners and the status color filter are set only on a full refresh. The arrow icon
        // gets id 4 (next), the close icon id 2 (previous), the back button id 1 and the action
        // layout id 3.
        if ((0x40L & dirtyFlags) != 0x0L) {
            this.mArrowIcon.setOnClickListener(this.mCallback7);
            this.mCloseIcon.setOnClickListener(this.mCallback6);
            this.backButton.setOnClickListener(this.mCallback5);
            this.actionLayout.setOnClickListener(this.mCallback4);
            // A flow write from a bar sets bit 0x1 or 0x4 and triggers a rebind.
            // SeekBarBindingAdapter.setProgress leaves the bar alone when the value already
            // matches.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mPitchSeekBar, null, null, null, this.progressLeftListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mSpeedSeekBar, null, null, null, this.progressRightListener);
            ViewBindingAdapters.applyColorFilterText(this.mVoiceStatus, true);
        }
        if ((0x58L & dirtyFlags) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mArrowIcon, hasMultipleVoices);
            ViewBindingAdapters.setVisibleIfTrue(this.mCloseIcon, hasMultipleVoices);
            ViewBindingAdapters.setVisibleIfTrue(this.topDivider, hasMultipleVoices);
            ViewBindingAdapters.setVisibleIfTrue(this.bottomDivider, hasMultipleVoices);
        }
        if ((dirtyFlags & 0x51L) != 0x0L) {
            // Pitch progress follows the flow value, and is 0 when the flow is unset.
            SeekBarBindingAdapter.setProgress(this.mPitchSeekBar, pitchLevelValue);
        }
        if ((dirtyFlags & 0x54L) != 0x0L) {
            SeekBarBindingAdapter.setProgress(this.mSpeedSeekBar, rateLevelValue);
        }
        if (stateFlags != 0x0L) {
            // The status text shows the state's highlight text, or null when no state is set.
            TextViewBindingAdapter.setText(this.mVoiceStatus, highlightText);
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot given at registration, and n2 is the property id.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return this.onVoiceListChanged((LiveData<List<Voice>>)o, n2);
            }
            case 2: {
                return this.onProgressRightChanged((MutableStateFlow<Integer>)o, n2);
            }
            case 1: {
                return this.onSelectedVoiceChanged((LiveData<Voice>)o, n2);
            }
            case 0: {
                return this.onProgressLeftChanged((MutableStateFlow<Integer>)o, n2);
            }
        }
    }

    @Override
    public final void clickItem(int n, View view) {
        // Each view model is read at click time, and a null one makes the tap a no-op.
        switch (n) {
            case 4: {
                final TextToSpeechAudioViewModel mSettings = this.mSettings;
                if (mSettings != null) {
                    mSettings.skipToNextVoice();
                }
                break;
            }
            case 3: {
                final VoiceSettingsViewModel mState = this.mState;
                if (mState != null) {
                    mState.showVoices();
                }
                break;
            }
            case 2: {
                final TextToSpeechAudioViewModel mSettings2 = this.mSettings;
                if (mSettings2 != null) {
                    mSettings2.skipToPreviousVoice();
                }
                break;
            }
            case 1: {
                final VoiceSettingsViewModel mState2 = this.mState;
                if (mState2 != null) {
                    mState2.goBack();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Variable id 83 goes to setSettings and id 135 to setState; other ids return false.
        if (83 == n) {
            this.setSettings((TextToSpeechAudioViewModel) o);
        }
        else if (135 == n) {
            this.setState((VoiceSettingsViewModel) o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setSettings(@Nullable final TextToSpeechAudioViewModel mSettings) {
        this.mSettings = mSettings;
        synchronized (this) {
            // Bit 0x10 makes every settings-dependent block run in the next bind.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable final VoiceSettingsViewModel mState) {
        this.mState = mState;
        synchronized (this) {
            // Bit 0x20 refreshes only the status text.
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
}
