/*
 * Abstract binding holding three variables for a voice message row: a character model, a voice
 * selection listener and an enabled flag. The setters are abstract, so each subclass defines how a
 * value is stored and rebound. The getters only return the protected fields, which stay null until
 * assigned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.VoiceSelectListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel;

public abstract class ChatNovelBinding3 extends ViewDataBinding {
    @Nullable
    protected ChatNovelVoiceMessageModel character;

    @Nullable
    protected VoiceSelectListener state;

    protected Boolean enabled;

    protected ChatNovelBinding3(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
    
    public abstract void setEnabled(@Nullable Boolean bool);

    public abstract void setState(@Nullable VoiceSelectListener voiceSelectListener);
    
    public abstract void setCharacter(@Nullable ChatNovelVoiceMessageModel chatNovelVoiceMessageModel);

    public ChatNovelVoiceMessageModel getCharacter() {
        return character;
    }

    public VoiceSelectListener getState() {
        return state;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
