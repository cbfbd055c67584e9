/*
 * Binds a ChatNovelVoiceMessageModel, an enabled flag and a VoiceSelectListener to one
 * RawMockVoice view that forms the whole layout. Setters and the model's playing-state
 * ObservableBoolean set dirty bits. executeBindings uses these bits to update the view's width,
 * its sound attributes, its callback and its playing state. Playing state is two-way: the model
 * value is pushed into the view, and changeListener writes the view's value back into the model.
 * When the view fires its callback, setItemChecked reports the bound model to the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.VoiceSelectListener;
import app.ui.listener.IndexedCheckedListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel;
import com.dorvoza.readawrite.ui.view.RawMockVoice;
import com.dorvoza.readawrite.ui.view.RawMockVoiceBindings;
import com.dorvoza.readawrite.ui.view.SoundPlaybackCallback;

/**
 * Binds a chat novel voice message model to a {@link RawMockVoice} view.
 */
public class ChatNovelVoiceBinding extends ChatNovelBinding3 implements
        IndexedCheckedListener.VoiceClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RawMockVoice voiceView;

    private final SoundPlaybackCallback clickCallback;

    // Writes the view's playing state back into the model.
    private InverseBindingListener changeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The value is read from the view first; with a null model or a null field it is
            // dropped.
            boolean isPlaying = voiceView.getIsPlaying();
            ChatNovelVoiceMessageModel model = character;
            if (model != null) {
                ObservableBoolean observableBoolean = model.getPlayingState();
                if (observableBoolean != null) {
                    observableBoolean.set(isPlaying);
                }
            }
        }
    };

    /**
     * Bits: 1 playing-state value, 2 listener, 4 enabled, 8 model, 16 full refresh; the
     * constructor's invalidateAll replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    public ChatNovelVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChatNovelVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the playing-state observable.
        super(bindingComponent, root, 1);
        this.voiceView = (RawMockVoice) bindings[0];
        this.voiceView.setTag(null);

        setRootTag(root);
        // The lambda forwards the view's playing flag as checked with position 1, but
        // setItemChecked uses neither value and only reports the model.
        this.clickCallback = isPlaying -> setItemChecked(1, isPlaying);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is assigned, not OR-ed, so the initial -1 becomes the single full-refresh bit,
            // which every mask in executeBindings includes.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 69, 52 and 135 map to state, enabled and character; others return false, and a value
        // of the wrong type fails its cast with ClassCastException.
        switch (variableId) {
            case 69:
                setState((VoiceSelectListener) variable);
                return true;
            case 52:
                setEnabled((Boolean) variable);
                return true;
            case 135:
                setCharacter((ChatNovelVoiceMessageModel) variable);
                return true;
        }
        return false;
    }

    @Override
    @UiThread
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    @UiThread
    public void setState(@Nullable VoiceSelectListener state) {
        this.state = state;
        synchronized (this) {
            // Bit 2 is not tested in executeBindings: setItemChecked reads state at callback time,
            // so a new listener needs no view update.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    @UiThread
    public void setCharacter(@Nullable ChatNovelVoiceMessageModel character) {
        this.character = character;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    private boolean onPlayingStateChanged(ObservableBoolean playingState, int fieldId) {
        // ObservableBoolean notifies with fieldId 0 on set, which marks bit 1, so only the
        // playing-state update (mask 25) runs on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onPlayingStateChanged((ObservableBoolean) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int widthPx = 0;
        Boolean hasBackground = this.enabled;
        ChatNovelVoiceMessageModel voiceModel = this.character;
        // hasState is true only when bit 16, 8 or 4 is set and enabled is true; safeUnbox turns a
        // null enabled into false.
        boolean hasState = (dirtyFlags & 28) != 0 && ViewDataBinding.safeUnbox(hasBackground);

        boolean isSilent = false;
        int duration = 0;
        int voiceCount = 0;
        boolean isPlaying = false;
        // 29 is 16|8|4|1. Example: setEnabled(true) alone sets 4, so the sound attributes and
        // playing state are skipped, but with a non-null model the width is recomputed through
        // getClampedWidth with hasState true.
        if ((dirtyFlags & 29) != 0) {
            if ((dirtyFlags & 24) != 0 && voiceModel != null) {
                duration = voiceModel.getVoiceDuration();
                isSilent = voiceModel.isSilent();
                voiceCount = voiceModel.getVoiceCount();
            }
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean observableBoolean = voiceModel != null ? voiceModel.getPlayingState() : null;
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    isPlaying = observableBoolean.get();
                }
            }
            // With a null model widthPx stays 0, and that 0 is still passed to setWidthPx below.
            if (((dirtyFlags & 28) != 0) && voiceModel != null) {
                widthPx = voiceModel.getClampedWidth(getRoot().getContext(), hasState);
            }
        }
        if ((dirtyFlags & 28) != 0) {
            ViewBindingAdapters.setWidthPx(voiceView, widthPx);
        }

        if ((dirtyFlags & 24) != 0) {
            // The view's sound flag is the inverse of isSilent; duration and voiceCount go to the
            // min and sec time setters.
            voiceView.setIsSound(!isSilent);
            voiceView.setMinSoundTime(duration);
            voiceView.setSecSoundTime(voiceCount);
        }
        if ((dirtyFlags & 16) != 0) {
            // The callback is attached only on full refresh, since it reads the listener and model
            // when it is fired.
            voiceView.setCallback(clickCallback);
        }
        if ((dirtyFlags & 25) != 0) {
            // changeListener goes along with the value so that the view's own playing changes flow
            // back into the model.
            RawMockVoiceBindings.setPlayingWithListener(voiceView, isPlaying, changeListener);
        }
    }

    // Passes the bound model to the listener.
    @Override
    public final void setItemChecked(int position, boolean checked) {
        VoiceSelectListener listener = this.state;
        ChatNovelVoiceMessageModel model = this.character;
        if (listener != null) {
            listener.onVoiceSelected(model);
        }
    }
}
