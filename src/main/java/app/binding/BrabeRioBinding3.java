package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.braberio.create.VoiceSelectListener;

import com.dorvoza.readawrite.ui.braberio.BrabeRioVoiceMessageModel;

/**
 * Base for a voice message binding holding a character model, a voice select listener and an
 * enabled flag.
 */
public abstract class BrabeRioBinding3 extends ViewDataBinding {
    @Nullable
    protected BrabeRioVoiceMessageModel character;

    @Nullable
    protected VoiceSelectListener state;

    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    protected Boolean enabled;

    protected BrabeRioBinding3(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
    
    public abstract void setEnabled(@Nullable Boolean bool);

    public abstract void setState(@Nullable VoiceSelectListener voiceSelectListener);
    
    /**
     * Subclasses implement these to store the value and schedule a rebind.
     */
    public abstract void setCharacter(@Nullable BrabeRioVoiceMessageModel brabeRioVoiceMessageModel);

    public BrabeRioVoiceMessageModel getCharacter() {
        return character;
    }

    public VoiceSelectListener getState() {
        return state;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
